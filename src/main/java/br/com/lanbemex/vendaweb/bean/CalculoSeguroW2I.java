/*
 * Holds the BigDecimal results of an insurance calculation: the premium without and with IOF, plus
 * the amounts morteAcidental, invPernTotal and dispMedica. Nothing is computed here, and every
 * field stays null until its setter is called.
 */
package br.com.lanbemex.vendaweb.bean;

import java.math.BigDecimal;

public class CalculoSeguroW2I {
	
	private BigDecimal premioSemIOF2;
	private BigDecimal premioComIOF2;
	private BigDecimal morteAcidental;
	private BigDecimal invPernTotal;
	private BigDecimal dispMedica;
	
	public BigDecimal getPremioSemIOF2() {
		return premioSemIOF2;
	}
	public void setPremioSemIOF2(BigDecimal premioSemIOF2) {
		this.premioSemIOF2 = premioSemIOF2;
	}
	public BigDecimal getPremioComIOF2() {
		return premioComIOF2;
	}
	public void setPremioComIOF2(BigDecimal premioComIOF2) {
		this.premioComIOF2 = premioComIOF2;
	}
	public BigDecimal getMorteAcidental() {
		return morteAcidental;
	}
	public void setMorteAcidental(BigDecimal morteAcidental) {
		this.morteAcidental = morteAcidental;
	}
	public BigDecimal getInvPernTotal() {
		return invPernTotal;
	}
	public void setInvPernTotal(BigDecimal invPernTotal) {
		this.invPernTotal = invPernTotal;
	}
	public BigDecimal getDispMedica() {
		return dispMedica;
	}
	public void setDispMedica(BigDecimal dispMedica) {
		this.dispMedica = dispMedica;
	}
	

}
