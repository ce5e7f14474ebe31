/*
 * As a VRaptor session-scoped component, one instance lives per HTTP session. This lets the
 * request that starts the questionnaire leave the card here and a later request read it back.
 * Fields begin null. parcelas, mes and ano are boxed Integers, so unboxing them before a setter
 * runs throws a NullPointerException. Values stay until they are overwritten or the session ends,
 * because nothing here clears them.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.caelum.vraptor.ioc.Component;
import br.com.caelum.vraptor.ioc.SessionScoped;

/**
 * Card data kept in the session while the WelvaLor anti-fraud questionnaire is answered; seguro is "1" or "0".
 */
@Component
@SessionScoped
public class WelvaLorDadosPagamento {

	private String bandeira;
	private Integer parcelas;
	private String cartao;
	private String nome;
	private Integer mes;
	private Integer ano;
	private String cvv;
	private String seguro;

	public String getBandeira() {
		return bandeira;
	}

	public void setBandeira(String bandeira) {
		this.bandeira = bandeira;
	}

	public Integer getParcelas() {
		return parcelas;
	}

	public void setParcelas(Integer parcelas) {
		this.parcelas = parcelas;
	}

	public String getCartao() {
		return cartao;
	}

	public void setCartao(String cartao) {
		this.cartao = cartao;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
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

	public String getSeguro() {
		return seguro;
	}

	public void setSeguro(String seguro) {
		this.seguro = seguro;
	}
}
