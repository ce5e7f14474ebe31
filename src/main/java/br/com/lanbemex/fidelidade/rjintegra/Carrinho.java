/*
 * Plain mutable holder for one sold ticket: passenger, the two stops of the trip, the sale and
 * travel dates, seat, service and the amounts charged. It has no logic, validation or defaults, so
 * every field stays null until its setter runs, and callers fill and read it field by field.
 */
package br.com.lanbemex.fidelidade.rjintegra;

import java.math.BigDecimal;
import java.util.Date;

public class Carrinho {
	
	/**
	 * Boxed Integer, so an unset id reads as null rather than zero; callers that unbox it must
	 * check first.
	 */
	private Integer id;
	private String numOperacion;
	private String transacaoId;
	private String bilhete;
	private String nomePassageiro;
	private String documentoPassageiro;
	/**
	 * Origin and destination are held as Parada objects by reference; the setters store the passed
	 * object itself, so later changes to it show here.
	 */
	private Parada origem;
	private Parada destino;
	private String status;
	/**
	 * The four dates are mutable java.util.Date values kept by reference: a getter hands back the
	 * stored object, so changing a returned Date changes this cart too. Nothing checks their
	 * order, e.g. an arrival before departure is accepted.
	 */
	private Date dataVenda;
	private Date dataViagem;
	private Date dataChegada;
	private Date dataDevolucao;
	private String servico;
	/**
	 * Seat number as Integer, null until set.
	 */
	private Integer poltrona;
	/**
	 * Points and the money amounts use BigDecimal so sums keep exact decimal values; each may be
	 * null, so arithmetic on them needs a null check.
	 */
	private BigDecimal pontos;
	private BigDecimal tarifa;
	private BigDecimal impostosTaxasOutros;
	private BigDecimal seguro;
	private String grupo;
	private String empresaSigla;
	private String empresa;
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getNumOperacion() {
		return numOperacion;
	}
	public void setNumOperacion(String numOperacion) {
		this.numOperacion = numOperacion;
	}
	public String getTransacaoId() {
		return transacaoId;
	}
	public void setTransacaoId(String transacaoId) {
		this.transacaoId = transacaoId;
	}
	public String getBilhete() {
		return bilhete;
	}
	public void setBilhete(String bilhete) {
		this.bilhete = bilhete;
	}
	public String getNomePassageiro() {
		return nomePassageiro;
	}
	public void setNomePassageiro(String nomePassageiro) {
		this.nomePassageiro = nomePassageiro;
	}
	public String getDocumentoPassageiro() {
		return documentoPassageiro;
	}
	public void setDocumentoPassageiro(String documentoPassageiro) {
		this.documentoPassageiro = documentoPassageiro;
	}
	public Parada getOrigem() {
		return origem;
	}
	public void setOrigem(Parada origem) {
		this.origem = origem;
	}
	public Parada getDestino() {
		return destino;
	}
	public void setDestino(Parada destino) {
		this.destino = destino;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public Date getDataVenda() {
		return dataVenda;
	}
	public void setDataVenda(Date dataVenda) {
		this.dataVenda = dataVenda;
	}
	public Date getDataViagem() {
		return dataViagem;
	}
	public void setDataViagem(Date dataViagem) {
		this.dataViagem = dataViagem;
	}
	public Date getDataChegada() {
		return dataChegada;
	}
	public void setDataChegada(Date dataChegada) {
		this.dataChegada = dataChegada;
	}
	public Date getDataDevolucao() {
		return dataDevolucao;
	}
	public void setDataDevolucao(Date dataDevolucao) {
		this.dataDevolucao = dataDevolucao;
	}
	public String getServico() {
		return servico;
	}
	public void setServico(String servico) {
		this.servico = servico;
	}
	public Integer getPoltrona() {
		return poltrona;
	}
	public void setPoltrona(Integer poltrona) {
		this.poltrona = poltrona;
	}
	public BigDecimal getPontos() {
		return pontos;
	}
	public void setPontos(BigDecimal pontos) {
		this.pontos = pontos;
	}
	public BigDecimal getTarifa() {
		return tarifa;
	}
	public void setTarifa(BigDecimal tarifa) {
		this.tarifa = tarifa;
	}
	public BigDecimal getImpostosTaxasOutros() {
		return impostosTaxasOutros;
	}
	public void setImpostosTaxasOutros(BigDecimal impostosTaxasOutros) {
		this.impostosTaxasOutros = impostosTaxasOutros;
	}
	public BigDecimal getSeguro() {
		return seguro;
	}
	public void setSeguro(BigDecimal seguro) {
		this.seguro = seguro;
	}
	public String getGrupo() {
		return grupo;
	}
	public void setGrupo(String grupo) {
		this.grupo = grupo;
	}
	public String getEmpresaSigla() {
		return empresaSigla;
	}
	public void setEmpresaSigla(String empresaSigla) {
		this.empresaSigla = empresaSigla;
	}
	public String getEmpresa() {
		return empresa;
	}
	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}
	
	

}
