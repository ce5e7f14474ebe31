/*
 * Carries the card fields of an app sale request as nullable values with plain getters and
 * setters; nothing here checks or formats them, so callers validate before use.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

/**
 * Card block of the app sale request: the fields of the site's card payment form.
 */
public class CartaoApp {

	private String bandeira;
	/**
	 * Boxed Integer, so a missing installment count stays null instead of defaulting to zero; mes
	 * and ano behave the same way.
	 */
	private Integer parcelas;
	private String cartao;
	private String nome;
	private Integer mes;
	private Integer ano;
	private String cvv;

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
}
