/*
 * Plain holder for the ticket query request: the travel date, passenger document, BPe number and
 * system number, posted as the body to the ticket query endpoint.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.consultabilhete;

public class RequestBodyConsultarBilhete {
	private String data; 
	private String documentoPassageiro;
	private String numeroBpe;
	private String numeroSistema;
	
	/**
	 * The arguments are positional and all Strings, so swapping numeroBpe and numeroSistema still
	 * compiles.
	 */
	public RequestBodyConsultarBilhete(String data, String documentoPassageiro, String numeroBpe, String numeroSistema) {
		super();
		this.data = data;
		this.documentoPassageiro = documentoPassageiro;
		this.numeroBpe = numeroBpe;
		this.numeroSistema = numeroSistema;
	}
	
	/**
	 * Leaves every field null until the setters fill them.
	 */
	public RequestBodyConsultarBilhete() {
		super();
	}
	
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public String getDocumentoPassageiro() {
		return documentoPassageiro;
	}
	public void setDocumentoPassageiro(String documentoPassageiro) {
		this.documentoPassageiro = documentoPassageiro;
	}
	public String getNumeroBpe() {
		return numeroBpe;
	}
	public void setNumeroBpe(String numeroBpe) {
		this.numeroBpe = numeroBpe;
	}
	public String getNumeroSistema() {
		return numeroSistema;
	}
	public void setNumeroSistema(String numeroSistema) {
		this.numeroSistema = numeroSistema;
	}
	
}
