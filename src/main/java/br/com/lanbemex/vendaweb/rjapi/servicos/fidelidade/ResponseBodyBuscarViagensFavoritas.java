/*
 * Holds one stored trip preference as read back: its own preferenciasDeViagemId and a
 * nomeClasseServico, plus the same customer, route, turno, seat, tipo and fecModif fields that
 * RequestBodyFavoritarViagem carries. With only the default constructor, every field starts null
 * until a setter fills it.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade;

public class ResponseBodyBuscarViagensFavoritas {

    private Long preferenciasDeViagemId;
	/**
	 * Long here, while RequestBodyFavoritarViagem declares clienteId and classeDeServicoId as
	 * Integer, so copying between the two classes needs an explicit conversion such as intValue().
	 */
	private Long clienteId;
	private Long classeDeServicoId;
	private String nomeClasseServico;
	private Long origemId;
	private Long destinoId;
	private String turno;
	private String localizacaoAssento;
	private String posicaoAssento;
	private String tipo;
	/**
	 * Kept as text and never parsed here, so sorting or comparing by it only orders correctly when
	 * every value has the same fixed-width layout, like the yyyy-MM-dd'T'HH:mm:ss strings
	 * RequestBodyFavoritarViagem builds.
	 */
	private String fecModif;
	
	public Long getPreferenciasDeViagemId() {
		return preferenciasDeViagemId;
	}
	public void setPreferenciasDeViagemId(Long preferenciasDeViagemId) {
		this.preferenciasDeViagemId = preferenciasDeViagemId;
	}
	public Long getClienteId() {
		return clienteId;
	}
	public void setClienteId(Long clienteId) {
		this.clienteId = clienteId;
	}
	public Long getClasseDeServicoId() {
		return classeDeServicoId;
	}
	public void setClasseDeServicoId(Long classeDeServicoId) {
		this.classeDeServicoId = classeDeServicoId;
	}
	public String getNomeClasseServico() {
		return nomeClasseServico;
	}
	public void setNomeClasseServico(String nomeClasseServico) {
		this.nomeClasseServico = nomeClasseServico;
	}
	public Long getOrigemId() {
		return origemId;
	}
	public void setOrigemId(Long origemId) {
		this.origemId = origemId;
	}
	public Long getDestinoId() {
		return destinoId;
	}
	public void setDestinoId(Long destinoId) {
		this.destinoId = destinoId;
	}
	public String getTurno() {
		return turno;
	}
	public void setTurno(String turno) {
		this.turno = turno;
	}
	public String getLocalizacaoAssento() {
		return localizacaoAssento;
	}
	public void setLocalizacaoAssento(String localizacaoAssento) {
		this.localizacaoAssento = localizacaoAssento;
	}
	public String getPosicaoAssento() {
		return posicaoAssento;
	}
	public void setPosicaoAssento(String posicaoAssento) {
		this.posicaoAssento = posicaoAssento;
	}
	public String getTipo() {
		return tipo;
	}
	public void setTipo(String tipo) {
		this.tipo = tipo;
	}
	public String getFecModif() {
		return fecModif;
	}
	public void setFecModif(String fecModif) {
		this.fecModif = fecModif;
	}
}
