/*
 * Stop data mapped by Gson: an active flag, a code, a description and an id, where the description
 * and the id each accept an alternate JSON key when read.
 */
package br.com.lanbemex.acessoxml.rjapi.beans;

import com.google.gson.annotations.SerializedName;

public class Parada {

	private boolean activo;
	
	private Integer codAntt;
	
	/**
	 * Gson fills this from "descParada" or from "cidade" when parsing, and writes it back as
	 * "descParada".
	 */
	@SerializedName(value = "descParada", alternate = { "cidade" } )
	private String descParada;
	
	/**
	 * Accepts "paradaId" or "id" when parsing, and is written as "paradaId".
	 */
	@SerializedName(value = "paradaId", alternate = { "id" } )
	private Integer paradaId;

	public boolean isActivo() {
		return activo;
	}

	public void setActivo(boolean activo) {
		this.activo = activo;
	}

	public Integer getCodAntt() {
		return codAntt;
	}

	public void setCodAntt(Integer codAntt) {
		this.codAntt = codAntt;
	}

	public String getDescParada() {
		return descParada;
	}

	public void setDescParada(String descParada) {
		this.descParada = descParada;
	}

	public Integer getParadaId() {
		return paradaId;
	}

	public void setParadaId(Integer paradaId) {
		this.paradaId = paradaId;
	}
	
}
