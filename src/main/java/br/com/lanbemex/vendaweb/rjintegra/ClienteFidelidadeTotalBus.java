/*
 * Holds one loyalty customer record with documents, contacts, address, status and a reservation
 * time, plus an Erro slot. Most fields have both a getter and a setter. idCliente, categoria and
 * erro can only be read, and dataCadastro can only be written. So code using this class can
 * neither assign an id nor read the registration date back.
 */
package br.com.lanbemex.vendaweb.rjintegra;

import br.com.lanbemex.acessoxml.totalbus.ws.Erro;

/** Cliente do programa de fidelidade do TotalBus, como o RJIntegra troca em JSON. */
public class ClienteFidelidadeTotalBus {

	/**
	 * Integer wrapper, null until populated; there is no setter.
	 */
	private Integer idCliente;
	private String nomeCliente;
	private String email;
	private String numDoc1;
	private String numDoc2;
	private String tel;
	private String cel;
	/**
	 * Birth date kept as text; no format is checked or enforced here.
	 */
	private String dataNasc;
	/**
	 * Write-only: setDataCadastro stores it, but no getter in this class returns it.
	 */
	private String dataCadastro;
	private String statusCliente;
	private String sexo;
	/**
	 * The password is held as given and returned unchanged by getSenha.
	 */
	private String senha;
	private String logradouro;
	private String numero;
	private String complemento;
	private String cep;
	private String bairro;
	private String cidade;
	private String estado;
	private String pais;
	private String categoria;
	/**
	 * Integer wrapper, so null stays distinct from zero; this class states no unit for it.
	 */
	private Integer tempoReserva;
	/**
	 * Readable only; getErro returns null unless the field was populated without a setter.
	 */
	private Erro erro;

	public Integer getIdCliente() {
		return idCliente;
	}

	public String getNomeCliente() {
		return nomeCliente;
	}

	public void setNomeCliente(String nomeCliente) {
		this.nomeCliente = nomeCliente;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getNumDoc1() {
		return numDoc1;
	}

	public void setNumDoc1(String numDoc1) {
		this.numDoc1 = numDoc1;
	}

	public String getNumDoc2() {
		return numDoc2;
	}

	public void setNumDoc2(String numDoc2) {
		this.numDoc2 = numDoc2;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getCel() {
		return cel;
	}

	public void setCel(String cel) {
		this.cel = cel;
	}

	public String getDataNasc() {
		return dataNasc;
	}

	public void setDataNasc(String dataNasc) {
		this.dataNasc = dataNasc;
	}

	public void setDataCadastro(String dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	public String getStatusCliente() {
		return statusCliente;
	}

	public void setStatusCliente(String statusCliente) {
		this.statusCliente = statusCliente;
	}

	public String getSexo() {
		return sexo;
	}

	public void setSexo(String sexo) {
		this.sexo = sexo;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public String getLogradouro() {
		return logradouro;
	}

	public void setLogradouro(String logradouro) {
		this.logradouro = logradouro;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getComplemento() {
		return complemento;
	}

	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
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

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getPais() {
		return pais;
	}

	public void setPais(String pais) {
		this.pais = pais;
	}

	/**
	 * categoria has only this getter, so it stays null unless populated without a setter.
	 */
	public String getCategoria() {
		return categoria;
	}

	public Integer getTempoReserva() {
		return tempoReserva;
	}

	public void setTempoReserva(Integer tempoReserva) {
		this.tempoReserva = tempoReserva;
	}

	public Erro getErro() {
		return erro;
	}
}
