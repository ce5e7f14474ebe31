/*
 * Holds a client's fields together with an Erro object. Only the three date fields have setters,
 * and they stay plain text, so callers can rewrite their format. The other private fields have no
 * setter or constructor, so only reflection-based mapping can fill them.
 */
package br.com.lanbemex.fidelidade.rjintegra;

import br.com.lanbemex.acessoxml.totalbus.ws.Erro;

/** Cliente do programa de fidelidade como o RJIntegra devolve em JSON. */
public class Cliente {

	private Integer idCliente;
	private String nomeCliente;
	private String email;
	private String numDoc2;
	private String senha;
	private String dataNasc;
	private String dataCadastro;
	/**
	 * Write-only: this field has a setter but no getter in this class.
	 */
	private String dataUltimoLogin;
	/**
	 * A Boolean wrapper that may be null, so unboxing getStatusCliente() directly would then throw
	 * NullPointerException.
	 */
	private Boolean statusCliente;
	private Erro erro;

	public Integer getIdCliente() {
		return idCliente;
	}

	public String getNomeCliente() {
		return nomeCliente;
	}

	public String getEmail() {
		return email;
	}

	public String getNumDoc2() {
		return numDoc2;
	}

	public String getSenha() {
		return senha;
	}

	public String getDataNasc() {
		return dataNasc;
	}

	public void setDataNasc(String dataNasc) {
		this.dataNasc = dataNasc;
	}

	public String getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(String dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	public void setDataUltimoLogin(String dataUltimoLogin) {
		this.dataUltimoLogin = dataUltimoLogin;
	}

	public Boolean getStatusCliente() {
		return statusCliente;
	}

	public Erro getErro() {
		return erro;
	}
}
