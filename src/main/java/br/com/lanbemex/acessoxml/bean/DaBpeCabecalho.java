/*
 * Nine string fields: the company name, cnpj, state registration and an address split into street,
 * number, district, city, uf and cep. Each is stored and returned unchanged.
 */
package br.com.lanbemex.acessoxml.bean;

/**
 * Issuer header printed on the BPe.
 */
public class DaBpeCabecalho {

	private String razaoSocial;
	/**
	 * Kept as a string, so any mask or leading zeros stay exactly as set.
	 */
	private String cnpj;
	private String inscricaoEstadual;
	private String endereco;
	private String numero;
	private String bairro;
	private String cidade;
	private String uf;
	/**
	 * uf and cep are strings too; nothing checks their length or format.
	 */
	private String cep;

	public String getRazaoSocial() {
		return razaoSocial;
	}

	public void setRazaoSocial(String razaoSocial) {
		this.razaoSocial = razaoSocial;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getInscricaoEstadual() {
		return inscricaoEstadual;
	}

	public void setInscricaoEstadual(String inscricaoEstadual) {
		this.inscricaoEstadual = inscricaoEstadual;
	}

	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}
}
