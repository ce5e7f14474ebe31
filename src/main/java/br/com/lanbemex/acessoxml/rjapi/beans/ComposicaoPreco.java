/*
 * Mutable holder for eight BigDecimal price components, each with one getter and setter and no
 * arithmetic between them. Nothing here checks that preco equals the sum of the other parts, sets
 * defaults or rounds values. Every field starts as null and stays null until its setter runs, so a
 * sum over the parts meets null for any unset component.
 */
package br.com.lanbemex.acessoxml.rjapi.beans;

import java.math.BigDecimal;

public class ComposicaoPreco {
	
	private BigDecimal outros;

	private BigDecimal pedagio;

	/**
	 * Stored on its own; it is not computed from the other components.
	 */
	private BigDecimal preco;

	private BigDecimal seguro;
	
	/**
	 * Kept separate from seguro, and both can hold values at the same time.
	 */
	private BigDecimal seguroW2I;

	private BigDecimal tarifa;

	/**
	 * Set independently of tarifa; neither value is derived from the other here.
	 */
	private BigDecimal tarifaComPricing;

	private BigDecimal taxaEmbarque;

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

	public BigDecimal getPreco() {
		return preco;
	}

	public void setPreco(BigDecimal preco) {
		this.preco = preco;
	}

	public BigDecimal getSeguro() {
		return seguro;
	}

	public void setSeguro(BigDecimal seguro) {
		this.seguro = seguro;
	}

	public BigDecimal getSeguroW2I() {
		return seguroW2I;
	}

	public void setSeguroW2I(BigDecimal seguroW2I) {
		this.seguroW2I = seguroW2I;
	}

	public BigDecimal getTarifa() {
		return tarifa;
	}

	public void setTarifa(BigDecimal tarifa) {
		this.tarifa = tarifa;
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
}
