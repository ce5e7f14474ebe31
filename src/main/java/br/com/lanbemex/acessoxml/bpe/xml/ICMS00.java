/*
 * Plain holder for the CST text and three BigDecimal amounts, vBC, vICMS and pICMS. BigDecimal
 * keeps decimal values exact, and nothing here checks how the amounts relate.
 */
package br.com.lanbemex.acessoxml.bpe.xml;

import java.math.BigDecimal;

public class ICMS00 {

	private String CST;

	private BigDecimal vBC;

	private BigDecimal vICMS;

	private BigDecimal pICMS;

	public String getCST() {
		return CST;
	}

	public BigDecimal getvBC() {
		return vBC;
	}

	public void setvBC(BigDecimal vBC) {
		this.vBC = vBC;
	}

	public BigDecimal getvICMS() {
		return vICMS;
	}

	public void setvICMS(BigDecimal vICMS) {
		this.vICMS = vICMS;
	}

	public BigDecimal getpICMS() {
		return pICMS;
	}

	public void setpICMS(BigDecimal pICMS) {
		this.pICMS = pICMS;
	}

	/**
	 * The parameter differs from the field only in case, so CST = cST assigns the field without
	 * this.
	 */
	public void setCST(String cST) {
		CST = cST;
	}

	@Override
	public String toString() {
		return "ClassPojo [CST = " + CST + ", vBC = " + vBC + ", vICMS = "
				+ vICMS + ", pICMS = " + pICMS + "]";
	}
}
