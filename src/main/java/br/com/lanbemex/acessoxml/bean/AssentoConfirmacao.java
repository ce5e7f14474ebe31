/*
 * Mutable holder of thirteen String values, with one getter and one setter per field. Nothing is
 * validated, converted or derived, so each value reads back exactly as stored, and any field never
 * set stays null.
 */
package br.com.lanbemex.acessoxml.bean;

public class AssentoConfirmacao {
	/**
	 * Every field is a String, so codes, dates and numbers keep whatever text the caller supplied,
	 * including leading zeros or blanks.
	 */
	private String grupo;
	private String data;
	private String origem;
	private String destino;
	private String servico;
	private String assento;
	private String agencia;
	private String agente;
	private String bilhete;
	private String localizador;
	private String certificado;
	/**
	 * The server sale date and time are kept as two separate strings with no format enforced, so a
	 * caller that needs a single moment must combine and parse them itself.
	 */
	private String dataVendaServidor;
	private String horaVendaServidor;
	
	/**
	 * The accessors have no side effects and may be called in any order; a getter called before
	 * its setter returns null.
	 */
	public String getAgencia() {
		return agencia;
	}
	public void setAgencia(String agencia) {
		this.agencia = agencia;
	}
	public String getAgente() {
		return agente;
	}
	public void setAgente(String agente) {
		this.agente = agente;
	}
	public String getAssento() {
		return assento;
	}
	public void setAssento(String assento) {
		this.assento = assento;
	}
	public String getBilhete() {
		return bilhete;
	}
	public void setBilhete(String bilhete) {
		this.bilhete = bilhete;
	}
	public String getLocalizador() {
		return localizador;
	}
	public void setLocalizador(String localizador) {
		this.localizador = localizador;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public String getDestino() {
		return destino;
	}
	public void setDestino(String destino) {
		this.destino = destino;
	}
	public String getGrupo() {
		return grupo;
	}
	public void setGrupo(String grupo) {
		this.grupo = grupo;
	}
	public String getOrigem() {
		return origem;
	}
	public void setOrigem(String origem) {
		this.origem = origem;
	}
	public String getServico() {
		return servico;
	}
	public void setServico(String servico) {
		this.servico = servico;
	}
	public String getCertificado() {
		return certificado;
	}
	public void setCertificado(String certificado) {
		this.certificado = certificado;
	}
	public String getDataVendaServidor() {
		return dataVendaServidor;
	}
	public void setDataVendaServidor(String dataVendaServidor) {
		this.dataVendaServidor = dataVendaServidor;
	}
	public String getHoraVendaServidor() {
		return horaVendaServidor;
	}
	public void setHoraVendaServidor(String horaVendaServidor) {
		this.horaVendaServidor = horaVendaServidor;
	}

}
