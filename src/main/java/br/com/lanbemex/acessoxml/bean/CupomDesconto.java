/*
 * Holds one coupon's discount as a BigDecimal per fare part (tarifa, taxaEmbarque, pedagio,
 * seguro, outros), plus a total and the integer conveniodetId.
 */
package br.com.lanbemex.acessoxml.bean;

import java.math.BigDecimal;

/**
 * Discount coupon as the back-end returns it: the discount on each part of the fare.
 */
public class CupomDesconto {

	private Integer conveniodetId;
	private BigDecimal tarifa;
	private BigDecimal taxaEmbarque;
	private BigDecimal pedagio;
	private BigDecimal seguro;
	private BigDecimal outros;
	/**
	 * total is stored independently. Nothing here sums the parts or checks them against it, so
	 * parts of 10, 2 and 0 with a total of 15 are kept as given.
	 */
	private BigDecimal total;

	public Integer getConveniodetId() {
		return conveniodetId;
	}

	public void setConveniodetId(Integer conveniodetId) {
		this.conveniodetId = conveniodetId;
	}

	public BigDecimal getTarifa() {
		return tarifa;
	}

	public void setTarifa(BigDecimal tarifa) {
		this.tarifa = tarifa;
	}

	public BigDecimal getTaxaEmbarque() {
		return taxaEmbarque;
	}

	public void setTaxaEmbarque(BigDecimal taxaEmbarque) {
		this.taxaEmbarque = taxaEmbarque;
	}

	public BigDecimal getPedagio() {
		return pedagio;
	}

	public void setPedagio(BigDecimal pedagio) {
		this.pedagio = pedagio;
	}

	public BigDecimal getSeguro() {
		return seguro;
	}

	public void setSeguro(BigDecimal seguro) {
		this.seguro = seguro;
	}

	public BigDecimal getOutros() {
		return outros;
	}

	public void setOutros(BigDecimal outros) {
		this.outros = outros;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}
}
