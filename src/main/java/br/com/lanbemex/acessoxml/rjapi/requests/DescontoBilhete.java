/*
 * Holds a ticket discount split into per-component amounts (tarifa, taxa de embarque, pedágio,
 * seguro, outros) plus an applied total. The values come either from explicit arguments or from a
 * CupomDesconto. Neither constructor computes or checks the total against the parts.
 */
package br.com.lanbemex.acessoxml.rjapi.requests;

import br.com.lanbemex.acessoxml.bean.CupomDesconto;

import java.math.BigDecimal;

public class DescontoBilhete {
	
	/**
	 * Discount identifier. When built from a coupon, it is taken from the coupon's conveniodet id
	 * and converted through longValue().
	 */
	private Long descontoId;
	
	private BigDecimal valorDescontoTarifa;
	
	private BigDecimal valorDescontoTaxaEmbarque;
	
	private BigDecimal valorDescontoPedagio;
	
	private BigDecimal valorDescontoSeguro;
	
	private BigDecimal valorDescontoOutros;
	
	/**
	 * Stored independently of the five component fields. For example, components 5.00 and 2.00
	 * with a coupon total of 10.00 keep 10.00 here, because nothing sums them.
	 */
	private BigDecimal totalDescontoAplicado;
	
	

	/**
	 * Assigns the seven arguments directly to the fields, in declaration order. Null is accepted
	 * for any of them.
	 */
	public DescontoBilhete(Long descontoId, BigDecimal valorDescontoTarifa, BigDecimal valorDescontoTaxaEmbarque,
			BigDecimal valorDescontoPedagio, BigDecimal valorDescontoSeguro, BigDecimal valorDescontoOutros,
			BigDecimal totalDescontoAplicado) {
		this.descontoId = descontoId;
		this.valorDescontoTarifa = valorDescontoTarifa;
		this.valorDescontoTaxaEmbarque = valorDescontoTaxaEmbarque;
		this.valorDescontoPedagio = valorDescontoPedagio;
		this.valorDescontoSeguro = valorDescontoSeguro;
		this.valorDescontoOutros = valorDescontoOutros;
		this.totalDescontoAplicado = totalDescontoAplicado;
	}
	
	public DescontoBilhete(CupomDesconto cupomDesconto) {

		// Goes through the setters rather than the fields, so a subclass that overrides a setter
		// changes what is stored. A null coupon or a null conveniodet id throws
		// NullPointerException here, before any field is set.
		this.setDescontoId(cupomDesconto.getConveniodetId().longValue());
		// The BigDecimal references are shared with the coupon, not copied. BigDecimal is
		// immutable, so the shared amounts cannot change afterwards.
		this.setValorDescontoTarifa(cupomDesconto.getTarifa());
		this.setValorDescontoTaxaEmbarque(cupomDesconto.getTaxaEmbarque());
		this.setValorDescontoPedagio(cupomDesconto.getPedagio());
		this.setValorDescontoSeguro(cupomDesconto.getSeguro());
		this.setValorDescontoOutros(cupomDesconto.getOutros());
		this.setTotalDescontoAplicado(cupomDesconto.getTotal());
	}

	public Long getDescontoId() {
		return descontoId;
	}

	public void setDescontoId(Long descontoId) {
		this.descontoId = descontoId;
	}

	public BigDecimal getValorDescontoTarifa() {
		return valorDescontoTarifa;
	}

	public void setValorDescontoTarifa(BigDecimal valorDescontoTarifa) {
		this.valorDescontoTarifa = valorDescontoTarifa;
	}

	public BigDecimal getValorDescontoTaxaEmbarque() {
		return valorDescontoTaxaEmbarque;
	}

	public void setValorDescontoTaxaEmbarque(BigDecimal valorDescontoTaxaEmbarque) {
		this.valorDescontoTaxaEmbarque = valorDescontoTaxaEmbarque;
	}

	public BigDecimal getValorDescontoPedagio() {
		return valorDescontoPedagio;
	}

	public void setValorDescontoPedagio(BigDecimal valorDescontoPedagio) {
		this.valorDescontoPedagio = valorDescontoPedagio;
	}

	public BigDecimal getValorDescontoSeguro() {
		return valorDescontoSeguro;
	}

	public void setValorDescontoSeguro(BigDecimal valorDescontoSeguro) {
		this.valorDescontoSeguro = valorDescontoSeguro;
	}

	public BigDecimal getValorDescontoOutros() {
		return valorDescontoOutros;
	}

	public void setValorDescontoOutros(BigDecimal valorDescontoOutros) {
		this.valorDescontoOutros = valorDescontoOutros;
	}

	public BigDecimal getTotalDescontoAplicado() {
		return totalDescontoAplicado;
	}

	public void setTotalDescontoAplicado(BigDecimal totalDescontoAplicado) {
		this.totalDescontoAplicado = totalDescontoAplicado;
	}
}
