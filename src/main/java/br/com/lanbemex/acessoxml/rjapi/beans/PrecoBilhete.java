/*
 * Holds the same eight BigDecimal components as ComposicaoPreco, declared in a different order,
 * with plain accessors. No conversion between the two classes exists here, so copying from one to
 * the other goes field by field. All fields start as null and none is computed from another.
 */
package br.com.lanbemex.acessoxml.rjapi.beans;

import java.math.BigDecimal;

public class PrecoBilhete {
	
	private BigDecimal tarifa;
	
	private BigDecimal outros;
	
	private BigDecimal pedagio;

	private BigDecimal seguro;

	private BigDecimal preco;

	private BigDecimal tarifaComPricing;

	private BigDecimal taxaEmbarque;
	
	private BigDecimal seguroW2I;

	/**
	 * tarifa and tarifaComPricing are stored separately; neither is derived from the other here.
	 */
	public BigDecimal getTarifa() {
		return tarifa;
	}

	public void setTarifa(BigDecimal tarifa) {
		this.tarifa = tarifa;
	}

	public BigDecimal getOutros() {
		return outros;
	}

	public void setOutros(BigDecimal outros) {
		this.outros = outros;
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

	/**
	 * Returns preco as it was stored, not a sum of the other components.
	 */
	public BigDecimal getPreco() {
		return preco;
	}

	public void setPreco(BigDecimal preco) {
		this.preco = preco;
	}

	public BigDecimal getTarifaComPricing() {
		return tarifaComPricing;
	}

	public void setTarifaComPricing(BigDecimal tarifaComPricing) {
		this.tarifaComPricing = tarifaComPricing;
	}

	public BigDecimal getTaxaEmbarque() {
		return taxaEmbarque;
	}

	public void setTaxaEmbarque(BigDecimal taxaEmbarque) {
		this.taxaEmbarque = taxaEmbarque;
	}
	
	public BigDecimal getSeguroW2I() {
		return seguroW2I;
	}

	public void setSeguroW2I(BigDecimal seguroW2I) {
		this.seguroW2I = seguroW2I;
	}

}
