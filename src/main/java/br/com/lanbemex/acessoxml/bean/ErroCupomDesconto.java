/*
 * Holds an error text in erroCupom together with context about the sale it concerns:
 * origemDestino, usuario, puntoVenta, empresa, ruta, dataViagem and dataVenda. All of these are
 * plain Strings.
 */
package br.com.lanbemex.acessoxml.bean;

public class ErroCupomDesconto {

	private String erroCupom;
	private String origemDestino;
	private String usuario;
	private String puntoVenta;
	private String empresa;
	private String ruta;
	private String dataViagem;
	private String dataVenda;

	/**
	 * Fills only erroCupom, through its setter; the seven context fields stay null until they are
	 * set separately.
	 */
	public ErroCupomDesconto(String erroCupom) {
		setErroCupom(erroCupom);
	}

	/**
	 * Leaves all eight fields null.
	 */
	public ErroCupomDesconto() {
	}

	public String getErroCupom() {
		return erroCupom;
	}

	public void setErroCupom(String erroCupom) {
		this.erroCupom = erroCupom;
	}

	public String getOrigemDestino() {
		return origemDestino;
	}

	public void setOrigemDestino(String origemDestino) {
		this.origemDestino = origemDestino;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getPuntoVenta() {
		return puntoVenta;
	}

	public void setPuntoVenta(String puntoVenta) {
		this.puntoVenta = puntoVenta;
	}

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public String getRuta() {
		return ruta;
	}

	public void setRuta(String ruta) {
		this.ruta = ruta;
	}

	public String getDataViagem() {
		return dataViagem;
	}

	public void setDataViagem(String dataViagem) {
		this.dataViagem = dataViagem;
	}

	public String getDataVenda() {
		return dataVenda;
	}

	public void setDataVenda(String dataVenda) {
		this.dataVenda = dataVenda;
	}

}
