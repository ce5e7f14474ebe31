/*
 * Mutable holder for an event type's two key codes, its description, a type text, an id and a
 * maximum value, each with a plain getter and setter.
 */
package br.com.lanbemex.acessoxml.rjapi.beans;

import java.math.BigDecimal;

public class TipoEventoExtra {

	private String cveSistema;
	
	private String cveTipoevento;
	
	private String desctipoevento;
	
	private String tipo;
	
	/**
	 * Spelled tipoeventoextraId, unlike the tipoEventoExtraId field in EventoExtra, so code
	 * matching the two must use each name as it stands.
	 */
	private Integer tipoeventoextraId;
	
	/**
	 * An upper bound kept as BigDecimal; nothing in this class compares any amount against it.
	 */
	private BigDecimal valorMaximo;

	public String getCveSistema() {
		return cveSistema;
	}

	public void setCveSistema(String cveSistema) {
		this.cveSistema = cveSistema;
	}

	public String getCveTipoevento() {
		return cveTipoevento;
	}

	public void setCveTipoevento(String cveTipoevento) {
		this.cveTipoevento = cveTipoevento;
	}

	public String getDesctipoevento() {
		return desctipoevento;
	}

	public void setDesctipoevento(String desctipoevento) {
		this.desctipoevento = desctipoevento;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public Integer getTipoeventoextraId() {
		return tipoeventoextraId;
	}

	public void setTipoeventoextraId(Integer tipoeventoextraId) {
		this.tipoeventoextraId = tipoeventoextraId;
	}

	public BigDecimal getValorMaximo() {
		return valorMaximo;
	}

	public void setValorMaximo(BigDecimal valorMaximo) {
		this.valorMaximo = valorMaximo;
	}

}
