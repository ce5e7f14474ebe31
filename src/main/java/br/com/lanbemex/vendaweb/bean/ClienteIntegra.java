/*
 * Carries a customer in plain getter and setter pairs with no logic, so each value is kept exactly
 * as set; dates travel as text, and the address travels as an Endereco entity.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.lanbemex.vendaweb.entidades.Endereco;

/**
 * Customer exchanged with the RJ Integra API; dates as text.
 */
public class ClienteIntegra {

	private String nome;
	private String email;
	private String documento;
	/**
	 * rg is kept apart from documento, and each has its own setter.
	 */
	private String rg;
	/**
	 * senha is stored and returned exactly as given.
	 */
	private String senha;
	/**
	 * This is a Boolean, so an unset ativo stays null, and a caller must tell null apart from
	 * false.
	 */
	private Boolean ativo;
	private String celular;
	private String telefone;
	private String genero;
	/**
	 * dataCadastro, dataUltimoLogin and nascimento are text, so parsing and formatting happen
	 * outside this class.
	 */
	private String dataCadastro;
	private String dataUltimoLogin;
	private String nascimento;
	/**
	 * The setter stores the given Endereco reference, so changes to that object show through
	 * getEndereco.
	 */
	private Endereco endereco;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getDocumento() {
		return documento;
	}

	public void setDocumento(String documento) {
		this.documento = documento;
	}

	public String getRg() {
		return rg;
	}

	public void setRg(String rg) {
		this.rg = rg;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public Boolean getAtivo() {
		return ativo;
	}

	public void setAtivo(Boolean ativo) {
		this.ativo = ativo;
	}

	public String getCelular() {
		return celular;
	}

	public void setCelular(String celular) {
		this.celular = celular;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public String getGenero() {
		return genero;
	}

	public void setGenero(String genero) {
		this.genero = genero;
	}

	public String getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(String dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	public String getDataUltimoLogin() {
		return dataUltimoLogin;
	}

	public void setDataUltimoLogin(String dataUltimoLogin) {
		this.dataUltimoLogin = dataUltimoLogin;
	}

	public String getNascimento() {
		return nascimento;
	}

	public void setNascimento(String nascimento) {
		this.nascimento = nascimento;
	}

	public Endereco getEndereco() {
		return endereco;
	}

	public void setEndereco(Endereco endereco) {
		this.endereco = endereco;
	}
}
