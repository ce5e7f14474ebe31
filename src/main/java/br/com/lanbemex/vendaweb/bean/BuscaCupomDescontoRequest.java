/*
 * Builds the request for looking up a discount coupon: the coupon code plus the trip context
 * (origin, destination, sales point, brand, route, service class, travel date), all carried as
 * strings. It can be filled field by field, from nine explicit values, or straight from a
 * Passagem, which pulls each value out of the chosen trip.
 */
package br.com.lanbemex.vendaweb.bean;

public class BuscaCupomDescontoRequest {

	private String codigoCupom;
	private String origem;
	private String destino;
	private String usuario;
	private String puntoVentaId;
	private String marcaId;
	private String rutaId;
	private String classeServicioId;
	private String dataViagem;
	
	
	
	public BuscaCupomDescontoRequest() {}
	
	public BuscaCupomDescontoRequest(String codigoCupom, String origem, String destino, String usuario,
			String puntoVentaId, String marcaId, String rutaId, String classeServicioId, String dataViagem) {
		this.codigoCupom = codigoCupom;
		this.origem = origem;
		this.destino = destino;
		this.usuario = usuario;
		this.puntoVentaId = puntoVentaId;
		this.marcaId = marcaId;
		this.rutaId = rutaId;
		this.classeServicioId = classeServicioId;
		this.dataViagem = dataViagem;
	}
	/**
	 * Reads everything through the Passagem and its viagem, so passagem, its viagem and empresaId
	 * must be non-null or a NullPointerException is thrown; codigoCupom is stored as given, null
	 * included.
	 */
	public BuscaCupomDescontoRequest(Passagem passagem, String codigoCupom) {
		this.codigoCupom = codigoCupom;
		this.origem = passagem.getOrigemFromViagem().getCodigo();
		this.destino = passagem.getDestinoFromViagem().getCodigo();
		// The user is a fixed literal here, not read from the Passagem, so every request built
		// this way carries the same value.
		this.usuario = "99999";
		this.puntoVentaId = passagem.getAuxiliarTotalBusFromViagem().getAgencia();
		// The company id becomes text through toString, so marcaId holds its default string form.
		this.marcaId = passagem.getViagem().getEmpresaId().toString();
		this.rutaId = passagem.getViagem().getLinha();
		this.classeServicioId = passagem.getServicoFromViagem();
		this.dataViagem = passagem.getDataViagemFromViagem();
	}
	
	public String getCodigoCupom() {
		return codigoCupom;
	}

	public void setCodigoCupom(String codigoCupom) {
		this.codigoCupom = codigoCupom;
	}

	public String getOrigem() {
		return origem;
	}

	public void setOrigem(String origem) {
		this.origem = origem;
	}

	public String getDestino() {
		return destino;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getPuntoVentaId() {
		return puntoVentaId;
	}

	public void setPuntoVentaId(String puntoVentaId) {
		this.puntoVentaId = puntoVentaId;
	}

	public String getMarcaId() {
		return marcaId;
	}

	public void setMarcaId(String marcaId) {
		this.marcaId = marcaId;
	}

	public String getRutaId() {
		return rutaId;
	}

	public void setRutaId(String rutaId) {
		this.rutaId = rutaId;
	}

	public String getClasseServicioId() {
		return classeServicioId;
	}

	public void setClasseServicioId(String classeServicioId) {
		this.classeServicioId = classeServicioId;
	}

	public String getDataViagem() {
		return dataViagem;
	}

	public void setDataViagem(String dataViagem) {
		this.dataViagem = dataViagem;
	}
	
	
}
