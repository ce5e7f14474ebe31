/*
 * Carries the parameters of a seat-blocking request, which
 * BloquearPoltronaRjApiService.bloquearPoltrona hands to RjApiClient.post as the body. Callers can
 * build it in three ways. The eight-argument constructor fills only the basic trip data, leaving
 * porcentagem, pricingId and the connection fields null, and volta and gratuidadeCrianca false.
 * The fifteen-argument constructor fills every field. The no-argument constructor lets callers
 * fill the fields one by one through the setters.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.bloqueiopoltrona;

import java.math.BigDecimal;

/**
 * Objeto de requisição da API RJ para a execução do serviço de bloqueio da poltrona
 *
 */
public class RequestBodyBloqueioPoltrona {

	private Integer categoriaId;
	private Long clienteId;
	/**
	 * Kept as a String, so its format is whatever the caller supplies; nothing here parses or
	 * validates it.
	 */
	private String data;
	private Integer destino;
	private String numOperacion;
	private Integer origem;
	private String poltrona;
	private Long servico;
	private BigDecimal porcentagem;
	private Long pricingId;
	/**
	 * Primitive booleans default to false, so an unset flag reads as false rather than null.
	 */
	private boolean volta;
	private boolean gratuidadeCrianca;
	
	/**
	 * These three connection fields are set only by the full constructor or by their setters; the
	 * short constructor leaves them null.
	 */
	private Integer conexionCtrlId;
	private Integer conexionGrupo;
	private Integer sequencia;
	
	public RequestBodyBloqueioPoltrona() {
		super();
	}
	
	
	/**
	 * The parameter order here differs both from the field order and from the other constructor,
	 * starting with poltrona, origem, destino and data. origem and destino are both Integer, and
	 * poltrona and data are both String, so a swapped argument still compiles.
	 */
	public RequestBodyBloqueioPoltrona(String poltrona, Integer origem, Integer destino, String data, Long servico, 
			Integer categoriaId, Long clienteId, String numOperacion) {

		this.categoriaId = categoriaId;
		this.clienteId = clienteId;
		this.data = data;
		this.destino = destino;
		this.numOperacion = numOperacion;
		this.origem = origem;
		this.poltrona = poltrona;
		this.servico = servico;
	}
	
	/**
	 * Arguments follow the field declaration order. Several neighbours share a type, such as
	 * destino and origem (Integer) or volta and gratuidadeCrianca (boolean), so the compiler
	 * cannot catch a swap.
	 */
	public RequestBodyBloqueioPoltrona(Integer categoriaId, Long clienteId, String data, Integer destino, String numOperacion,
			Integer origem, String poltrona, Long servico, BigDecimal porcentagem, Long pricingId, boolean volta,
			boolean gratuidadeCrianca, Integer conexionCtrlId, Integer conexionGrupo, Integer sequencia) {
		super();
		this.categoriaId = categoriaId;
		this.clienteId = clienteId;
		this.data = data;
		this.destino = destino;
		this.numOperacion = numOperacion;
		this.origem = origem;
		this.poltrona = poltrona;
		this.servico = servico;
		this.porcentagem = porcentagem;
		this.pricingId = pricingId;
		this.volta = volta;
		this.gratuidadeCrianca = gratuidadeCrianca;
		this.conexionCtrlId = conexionCtrlId;
		this.conexionGrupo = conexionGrupo;
		this.sequencia = sequencia;
	}
	


	public Integer getCategoriaId() {	return categoriaId; }
	
	public void setCategoriaId(Integer categoriaId) {this.categoriaId = categoriaId; }
	
	public Long getClienteId() { return clienteId; }
	public void setClienteId(Long clienteId) { this.clienteId = clienteId; }
	public String getData() { return data; }
	public void setData(String data) { this.data = data; }
	
	public Integer getDestino() { return destino; }

	public void setDestino(Integer destino) {this.destino = destino;}

	public String getNumOperacion() {
		return numOperacion;
	}
	public void setNumOperacion(String numOperacion) {
		this.numOperacion = numOperacion;
	}

	public Integer getOrigem() { return origem; }
	public void setOrigem(Integer origem) { this.origem = origem; }
	

	public String getPoltrona() {
		return poltrona;
	}
	
	public void setPoltrona(String poltrona) {
		this.poltrona = poltrona;
	}
	public Long getServico() {return servico;}

	public void setServico(Long servico) {
		this.servico = servico;
	}
	public BigDecimal getPorcentagem() { return porcentagem; }
	public void setPorcentagem(BigDecimal porcentagem) { this.porcentagem = porcentagem; }
	public Long getPricingId() { return pricingId; }
	public void setPricingId(Long pricingId) { this.pricingId = pricingId; }
	public boolean isVolta() {
		return volta;
	}
	public void setVolta(boolean volta) {
		this.volta = volta;
	}
	public boolean isGratuidadeCrianca() {
		return gratuidadeCrianca;
	}
	public void setGratuidadeCrianca(boolean gratuidadeCrianca) {
		this.gratuidadeCrianca = gratuidadeCrianca;
	}
	public Integer getConexionCtrlId() { return conexionCtrlId; }
	public void setConexionCtrlId(Integer conexionCtrlId) { this.conexionCtrlId = conexionCtrlId; }
	public Integer getConexionGrupo() { return conexionGrupo; }
	public void setConexionGrupo(Integer conexionGrupo) { this.conexionGrupo = conexionGrupo; }
	public Integer getSequencia() { return sequencia; }
	public void setSequencia(Integer sequencia) { this.sequencia = sequencia; }

}
