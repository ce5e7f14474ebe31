package br.com.lanbemex.vendaweb.rjapi.beans;

import java.math.BigDecimal;

/**
 * Optional insurance offered with a seat block and sent back on the sale confirmation.
 */
public class SeguroOpcional {

	private Long id;
	private Long km;
	private String rg;
	private BigDecimal valor;

	public Long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Long getKm() {
		return km;
	}

	public void setKm(long km) {
		this.km = km;
	}

	public void setRg(String rg) {
		this.rg = rg;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}
}
