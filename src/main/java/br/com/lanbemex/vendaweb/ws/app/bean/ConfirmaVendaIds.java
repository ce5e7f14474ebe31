/*
 * Holds six string fields (ids, nomes, documentos, cpfs, fidelidades and embarque) with plain
 * getters and setters. Each is a single String even where the name is plural; nothing here parses
 * them or checks that they agree with each other.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

public class ConfirmaVendaIds {

	private String ids;
	private String nomes;
	private String documentos;
	private String cpfs;
	private String fidelidades;
	private String embarque;
	
	public String getIds() {
		return ids;
	}
	public void setIds(String ids) {
		this.ids = ids;
	}
	public String getNomes() {
		return nomes;
	}
	public void setNomes(String nomes) {
		this.nomes = nomes;
	}
	public String getDocumentos() {
		return documentos;
	}
	public void setDocumentos(String documentos) {
		this.documentos = documentos;
	}
	public String getFidelidades() {
		return fidelidades;
	}
	public void setFidelidades(String fidelidades) {
		this.fidelidades = fidelidades;
	}
	public String getCpfs() {
		return cpfs;
	}
	public void setCpfs(String cpfs) {
		this.cpfs = cpfs;
	}
	public String getEmbarque() {
		return embarque;
	}
	public void setEmbarque(String embarque) {
		this.embarque = embarque;
	}
	
	
}
