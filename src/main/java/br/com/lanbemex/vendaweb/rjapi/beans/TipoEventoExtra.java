/*
 * Plain data holder for a type of extra event: text keys, a description, a type code, an Integer
 * id and a maximum value. It has only the implicit no-argument constructor, so each field is null
 * until its setter runs, and no accessor checks or defaults a value.
 */
package br.com.lanbemex.vendaweb.rjapi.beans;

import java.math.BigDecimal;

public class TipoEventoExtra {
	
	private String cveSistema;
	private String cveTipoevento;
	private String desctipoevento;
	private String tipo;
	private Integer tipoeventoextraId;
	/**
	 * BigDecimal keeps the maximum as an exact decimal; nothing in this class compares other
	 * values against it.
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
