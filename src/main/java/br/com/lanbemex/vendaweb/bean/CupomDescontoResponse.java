/*
 * Carries the outcome of a discount coupon check: the authorization message, the discounted ticket
 * price, the coupon with its name and document, and the discount amount. No constructor sets
 * aplicado, so it stays false until setAplicado is called.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.lanbemex.acessoxml.bean.CupomDesconto;

import java.math.BigDecimal;

public class CupomDescontoResponse {

	private String msgAutorizacao;
	private boolean aplicado;
	private BigDecimal valorPassagemComDesconto;
	private CupomDesconto cupom;
	private String cupomNome;
	private String documento;
	private BigDecimal desconto;

	public CupomDescontoResponse(BigDecimal valorPassagemComDesconto, CupomDesconto cupomDesconto,
			String msgAutorizacao, String cupomNome, String documento) {
		this.valorPassagemComDesconto = valorPassagemComDesconto;
		this.msgAutorizacao = msgAutorizacao;
		this.cupom = cupomDesconto;
		this.cupomNome = cupomNome;
		this.documento = documento;
		// Reads the total from the field assigned just above, so cupomDesconto must be non-null or
		// the constructor throws NullPointerException.
		this.desconto = cupom.getTotal();
	}

	/**
	 * Message-only result: price, coupon and discount stay null and aplicado stays false.
	 */
	public CupomDescontoResponse(String msg) {
		this.msgAutorizacao = msg;
	}

	public CupomDescontoResponse() {

	}
	
	public BigDecimal getDesconto() {
		return desconto;
	}

	public String getMsgAutorizacao() {
		return msgAutorizacao;
	}

	public void setMsgAutorizacao(String msgAutorizacao) {
		this.msgAutorizacao = msgAutorizacao;
	}

	public BigDecimal getValorPassagemComDesconto() {
		return valorPassagemComDesconto;
	}

	public CupomDesconto getCupom() {
		return cupom;
	}

	public void setCupom(CupomDesconto cupom) {
		this.cupom = cupom;
	}

	public String getCupomNome() {
		return cupomNome;
	}

	public void setCupomNome(String cupomNome) {
		this.cupomNome = cupomNome;
	}

	public String getDocumento() {
		return documento;
	}

	public void setDocumento(String documento) {
		this.documento = documento;
	}

	public boolean isAplicado() {
		return aplicado;
	}

	public void setAplicado(boolean aplicado) {
		this.aplicado = aplicado;
	}

	/**
	 * The fully qualified name is needed because the import already binds CupomDesconto to the
	 * acessoxml class; the entity is built by passing this whole response to its constructor.
	 */
	public br.com.lanbemex.vendaweb.entidades.CupomDesconto toEntidadeCupomDesconto() {
		return new br.com.lanbemex.vendaweb.entidades.CupomDesconto(this);
	}

}
