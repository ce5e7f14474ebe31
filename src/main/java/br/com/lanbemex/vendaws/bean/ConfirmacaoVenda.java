/*
 * Bean for a sale confirmation: transaction id, localizador, passenger name and document,
 * authorization, price, ticket number and an Erro. Fields start null and change only through the
 * setters; no field is validated or derived from another.
 */
package br.com.lanbemex.vendaws.bean;

public class ConfirmacaoVenda {
	
	
	private String idtransacao;
	
	private String localizador;
	
	private String nome;
	
	private String documento;
	
	private String autorizacao;
	
	/**
	 * Price is kept as a String, so its format is whatever the producer wrote, with no rounding or
	 * parsing here.
	 */
	private String preco;
	
	private String numeroBilhete;
	
	private Erro erro;

	

	public String getIdtransacao() {
		return idtransacao;
	}

	public void setIdtransacao(String idtransacao) {
		this.idtransacao = idtransacao;
	}

	public String getLocalizador() {
		return localizador;
	}

	public void setLocalizador(String localizador) {
		this.localizador = localizador;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getDocumento() {
		return documento;
	}

	public void setDocumento(String documento) {
		this.documento = documento;
	}

	public String getAutorizacao() {
		return autorizacao;
	}

	public void setAutorizacao(String autorizacao) {
		this.autorizacao = autorizacao;
	}

	public String getPreco() {
		return preco;
	}

	public void setPreco(String preco) {
		this.preco = preco;
	}

	
	public String getNumeroBilhete() {
		return numeroBilhete;
	}

	public void setNumeroBilhete(String numeroBilhete) {
		this.numeroBilhete = numeroBilhete;
	}

	public Erro getErro() {
		return erro;
	}

	public void setErro(Erro erro) {
		this.erro = erro;
	}

}
