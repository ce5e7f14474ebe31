/*
 * Carries the outcome of applying loyalty points to one ticket fare: the fare with and without
 * points, a discount, the points used, an authorization message and an applied flag. It only
 * stores values through getters and setters, with no validation and no link kept between the two
 * fares and the discount.
 */
package br.com.lanbemex.vendaweb.bean;

import java.math.BigDecimal;

public class PontuacaoFidelidade {
	
	private BigDecimal valorPassagemSemPontuacaoAplicada;
	private BigDecimal valorPassagemComPontuacaoAplicada;
	private BigDecimal desconto;
	/**
	 * Must be non-null whenever aplicado is true, because FidelidadeController unboxes it to
	 * subtract it from the customer's balance.
	 */
	private Integer pontuacaoAplicada;
	private String msgAutorizacao;
	/**
	 * Only when true are the points in pontuacaoAplicada deducted from the balance reported by
	 * FidelidadeController.obterSaldoCliente.
	 */
	private boolean aplicado;
	
	public BigDecimal getValorPassagemSemPontuacaoAplicada() {
		return valorPassagemSemPontuacaoAplicada;
	}
	public void setValorPassagemSemPontuacaoAplicada(BigDecimal valorPassagemSemPontuacaoAplicada) {
		this.valorPassagemSemPontuacaoAplicada = valorPassagemSemPontuacaoAplicada;
	}
	public BigDecimal getValorPassagemComPontuacaoAplicada() {
		return valorPassagemComPontuacaoAplicada;
	}
	public void setValorPassagemComPontuacaoAplicada(BigDecimal valorPassagemComPontuacaoAplicada) {
		this.valorPassagemComPontuacaoAplicada = valorPassagemComPontuacaoAplicada;
	}
	public BigDecimal getDesconto() {
		return desconto;
	}
	public void setDesconto(BigDecimal desconto) {
		this.desconto = desconto;
	}
	public Integer getPontuacaoAplicada() {
		return pontuacaoAplicada;
	}
	public void setPontuacaoAplicada(Integer pontuacaoAplicada) {
		this.pontuacaoAplicada = pontuacaoAplicada;
	}
	public String getMsgAutorizacao() {
		return msgAutorizacao;
	}
	public void setMsgAutorizacao(String msgAutorizacao) {
		this.msgAutorizacao = msgAutorizacao;
	}
	public boolean isAplicado() {
		return aplicado;
	}
	public void setAplicado(boolean aplicado) {
		this.aplicado = aplicado;
	}
	
}
