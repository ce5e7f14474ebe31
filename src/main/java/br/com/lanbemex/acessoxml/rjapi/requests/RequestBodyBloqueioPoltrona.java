/*
 * Mutable holder for a poltrona-blocking request body. It carries poltrona, origem and destino
 * ids, a data string, servico, categoriaId, clienteId and numOperacion, plus optional porcentagem,
 * pricingId, volta, gratuidadeCrianca and connection fields. The short constructor fills only the
 * first eight of these, and the full constructor fills all fifteen fields. No validation happens
 * anywhere; each field is read and written through a plain getter/setter pair.
 */
package br.com.lanbemex.acessoxml.rjapi.requests;

import java.math.BigDecimal;

public class RequestBodyBloqueioPoltrona {

	private Integer categoriaId;
	
	private Long clienteId;
	
	/**
	 * The date is kept as a String; this class neither parses it nor fixes a format.
	 */
	private String data;
	
	private Integer destino;
	
	private String numOperacion;
	
	private Integer origem;
	
	private String poltrona;
	
	private Long servico;
	
	/**
	 * Left null by the short constructor, along with pricingId, conexionCtrlId, conexionGrupo and
	 * sequencia.
	 */
	private BigDecimal porcentagem;
	
	private Long pricingId;
	
	/**
	 * Primitive, so it is false rather than null when a constructor does not set it. The same
	 * holds for gratuidadeCrianca.
	 */
	private boolean volta;
	
	private boolean gratuidadeCrianca;
	
	private Integer conexionCtrlId;
	
	private Integer conexionGrupo;
	
	private Integer sequencia;

	/**
	 * Construtor vazio
	 * 
	 */
	public RequestBodyBloqueioPoltrona() {
		
	}

	/**
	 * Construtor para bloqueio da poltrona
	 * 
	 */
	public RequestBodyBloqueioPoltrona(String poltrona, Integer origem, Integer destino, String data, Long servico,
			Integer categoriaId, Long clienteId, String numOperacion) {
		// Parameter order (poltrona, origem, destino, data, servico, categoriaId, clienteId,
		// numOperacion) differs from field order. origem and destino are both Integer, and
		// poltrona, data and numOperacion are all String. A swapped argument therefore still
		// compiles and is stored silently.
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
	 * Unlike the short constructor, these parameters follow the field declaration order one to
	 * one.
	 */
	public RequestBodyBloqueioPoltrona(Integer categoriaId, Long clienteId, String data, Integer destino,
			String numOperacion, Integer origem, String poltrona, Long servico, BigDecimal porcentagem, Long pricingId,
			boolean volta, boolean gratuidadeCrianca, Integer conexionCtrlId, Integer conexionGrupo, Integer sequencia) {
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
		// conexionCtrlId, conexionGrupo and sequencia are three adjacent Integer parameters, so
		// their order is not checked by the compiler.
		this.conexionCtrlId = conexionCtrlId;
		this.conexionGrupo = conexionGrupo;
		this.sequencia = sequencia;
	}

	public Integer getCategoriaId() {
		return categoriaId;
	}

	public void setCategoriaId(Integer categoriaId) {
		this.categoriaId = categoriaId;
	}

	public Long getClienteId() {
		return clienteId;
	}

	public void setClienteId(Long clienteId) {
		this.clienteId = clienteId;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public Integer getDestino() {
		return destino;
	}

	public void setDestino(Integer destino) {
		this.destino = destino;
	}

	public String getNumOperacion() {
		return numOperacion;
	}

	public void setNumOperacion(String numOperacion) {
		this.numOperacion = numOperacion;
	}

	public Integer getOrigem() {
		return origem;
	}

	public void setOrigem(Integer origem) {
		this.origem = origem;
	}

	public String getPoltrona() {
		return poltrona;
	}

	public void setPoltrona(String poltrona) {
		this.poltrona = poltrona;
	}

	public Long getServico() {
		return servico;
	}

	public void setServico(Long servico) {
		this.servico = servico;
	}

	public BigDecimal getPorcentagem() {
		return porcentagem;
	}

	public void setPorcentagem(BigDecimal porcentagem) {
		this.porcentagem = porcentagem;
	}

	public Long getPricingId() {
		return pricingId;
	}

	public void setPricingId(Long pricingId) {
		this.pricingId = pricingId;
	}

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

	public Integer getConexionCtrlId() {
		return conexionCtrlId;
	}

	public void setConexionCtrlId(Integer conexionCtrlId) {
		this.conexionCtrlId = conexionCtrlId;
	}

	public Integer getConexionGrupo() {
		return conexionGrupo;
	}

	public void setConexionGrupo(Integer conexionGrupo) {
		this.conexionGrupo = conexionGrupo;
	}

	public Integer getSequencia() {
		return sequencia;
	}

	public void setSequencia(Integer sequencia) {
		this.sequencia = sequencia;
	}
}
