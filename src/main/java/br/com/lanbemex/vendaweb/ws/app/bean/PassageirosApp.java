/*
 * One passenger's data for the app: name, document, CPF, phone, loyalty number and a quantity. All
 * are strings stored as given.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

public class PassageirosApp {

	private String nomePassageiro;
	private String documentoPassageiro;
	/**
	 * CPF has its own field, apart from the general document field, so the two can differ.
	 */
	private String cpfPassageiro;
	private String telefonePassageiro;
	private String numFidelidade;
	/**
	 * The quantity is kept as text; code that needs a number must parse it.
	 */
	private String quantidade;
	
	public String getNomePassageiro() {
		return nomePassageiro;
	}
	public void setNomePassageiro(String nomePassageiro) {
		this.nomePassageiro = nomePassageiro;
	}
	public String getDocumentoPassageiro() {
		return documentoPassageiro;
	}
	public void setDocumentoPassageiro(String documentoPassageiro) {
		this.documentoPassageiro = documentoPassageiro;
	}
	public String getQuantidade() {
		return quantidade;
	}
	public void setQuantidade(String quantidade) {
		this.quantidade = quantidade;
	}
	public String getNumFidelidade() {
		return numFidelidade;
	}
	public void setNumFidelidade(String numFidelidade) {
		this.numFidelidade = numFidelidade;
	}
	public String getCpfPassageiro() {
		return cpfPassageiro;
	}
	public void setCpfPassageiro(String cpfPassageiro) {
		this.cpfPassageiro = cpfPassageiro;
	}
	public String getTelefonePassageiro() {
		return telefonePassageiro;
	}
	public void setTelefonePassageiro(String telefonePassageiro) {
		this.telefonePassageiro = telefonePassageiro;
	}
}
