/*
 * Holds the refund data sent inside a sale-cancellation request: customer identity and contact
 * fields, card and authorisation fields, and two flags.
 */
package br.com.lanbemex.vendaweb.rjapi.beans;

public class EstornoCancelaVenda {

	private String autorizacao;
	
	/**
	 * Primitive, so it is always false or true and never null, unlike the String fields.
	 */
	private boolean bilheteJ3;
	
	private String cartao;
	
	private String cpf;
	
	private String descPago;
	
	private String email;
	
	private boolean gerarEventoExtra;
	
	private String nome;
	
	private String nsu;
	
	private String telefone;

	/**
	 * Leaves every String null and both flags false, so the object can be filled through its
	 * setters.
	 */
	public EstornoCancelaVenda() {
	}

	/**
	 * Refund data of the customer who asks for the cancellation.
	 */
	public EstornoCancelaVenda(String cpf, String email, String nome, String telefone) {
		// Only the four customer fields are set. autorizacao, cartao, descPago and nsu stay null,
		// and bilheteJ3 and gerarEventoExtra stay false, until their setters are called.
		this.cpf = cpf;
		this.email = email;
		this.nome = nome;
		this.telefone = telefone;
	}

	public String getAutorizacao() {
		return autorizacao;
	}

	public void setAutorizacao(String autorizacao) {
		this.autorizacao = autorizacao;
	}

	public boolean isBilheteJ3() {
		return bilheteJ3;
	}

	public void setBilheteJ3(boolean bilheteJ3) {
		this.bilheteJ3 = bilheteJ3;
	}

	public String getCartao() {
		return cartao;
	}

	public void setCartao(String cartao) {
		this.cartao = cartao;
	}

	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public String getDescPago() {
		return descPago;
	}

	public void setDescPago(String descPago) {
		this.descPago = descPago;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public boolean isGerarEventoExtra() {
		return gerarEventoExtra;
	}

	public void setGerarEventoExtra(boolean gerarEventoExtra) {
		this.gerarEventoExtra = gerarEventoExtra;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getNsu() {
		return nsu;
	}

	public void setNsu(String nsu) {
		this.nsu = nsu;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}
	
	
}
