/*
 * Holds the price breakdown of a ticket as BigDecimal amounts, filled through the no-argument
 * constructor and the setters. BloquearPoltronaRjApiService reads it from
 * ResponseApiBloquearPoltrona.getPreco() and copies tarifa, taxaEmbarque, outros, seguro, pedagio
 * and tarifaComPricing onto the Boleto as returned, without rounding or summing them.
 */
package br.com.lanbemex.vendaweb.rjapi.beans;

import java.math.BigDecimal;

/**
 * Objeto de conversão do JSON retornado pela API RJ
 * para ser utilizado ao passar os parâmetros para o bloqueio da poltrona
 * 
 */
public class PrecoBilhete {

	private BigDecimal tarifa;
	private BigDecimal outros;
	private BigDecimal pedagio;
	private BigDecimal seguro;
	private BigDecimal preco;
	/**
	 * Copied by the blocking service into the Boleto's precioPricing, kept apart from the plain
	 * tarifa.
	 */
	private BigDecimal tarifaComPricing;
	private BigDecimal taxaEmbarque;


	private BigDecimal seguroW2I;

	/**
	 * Leaves every amount null; no getter substitutes zero for a field that was never set.
	 */
	public PrecoBilhete() {
		super();
	}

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
