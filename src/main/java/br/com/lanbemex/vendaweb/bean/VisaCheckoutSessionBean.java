/*
 * VRaptor keeps one instance per HTTP session and injects it where it is requested. Card fields
 * written in one request are therefore still present in a later request from the same session. All
 * fields start null. mes and ano are boxed, so unboxing them to int before they are set throws a
 * NullPointerException.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.caelum.vraptor.ioc.Component;
import br.com.caelum.vraptor.ioc.SessionScoped;

/**
 * Card returned by Visa Checkout, kept in the session until the payment.
 */
@Component
@SessionScoped
public class VisaCheckoutSessionBean {

	private String callId;
	private String nome;
	private String cartao;
	private Integer mes;
	private Integer ano;
	private String cvv;
	private String bandeira;

	public String getCallId() {
		return callId;
	}

	public void setCallId(String callId) {
		this.callId = callId;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getCartao() {
		return cartao;
	}

	public void setCartao(String cartao) {
		this.cartao = cartao;
	}

	public Integer getMes() {
		return mes;
	}

	public void setMes(Integer mes) {
		this.mes = mes;
	}

	public Integer getAno() {
		return ano;
	}

	public void setAno(Integer ano) {
		this.ano = ano;
	}

	public String getCvv() {
		return cvv;
	}

	public void setCvv(String cvv) {
		this.cvv = cvv;
	}

	public String getBandeira() {
		return bandeira;
	}

	public void setBandeira(String bandeira) {
		this.bandeira = bandeira;
	}
}
