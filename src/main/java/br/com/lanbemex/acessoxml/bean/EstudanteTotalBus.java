/*
 * Groups a categoriaId, a DadosCliente and five separate BigDecimal amounts (tarifa, pedagio,
 * seguro, taxa de embarque and outros) for one record. Every field starts null, and no total is
 * computed from the amounts.
 */
package br.com.lanbemex.acessoxml.bean;

import java.math.BigDecimal;

public class EstudanteTotalBus {
	
	private Integer categoriaId;
	
	private DadosCliente dadosCliente;
	
	/**
	 * BigDecimal keeps each amount exact, but the class applies no scale or rounding, so each
	 * value keeps the scale the caller gave it.
	 */
	private BigDecimal importeOutros;
	
	private BigDecimal importePedagio;
	
	private BigDecimal importeSeguro;
	
	private BigDecimal importeTarifa;
	
	private BigDecimal importeTaxaEmbarque;

	public BigDecimal getImporteOutros() {
		return importeOutros;
	}

	public void setImporteOutros(BigDecimal importeOutros) {
		this.importeOutros = importeOutros;
	}

	public BigDecimal getImportePedagio() {
		return importePedagio;
	}

	public void setImportePedagio(BigDecimal importePedagio) {
		this.importePedagio = importePedagio;
	}

	public BigDecimal getImporteSeguro() {
		return importeSeguro;
	}

	public void setImporteSeguro(BigDecimal importeSeguro) {
		this.importeSeguro = importeSeguro;
	}

	public BigDecimal getImporteTarifa() {
		return importeTarifa;
	}

	public void setImporteTarifa(BigDecimal importeTarifa) {
		this.importeTarifa = importeTarifa;
	}

	public BigDecimal getImporteTaxaEmbarque() {
		return importeTaxaEmbarque;
	}

	public void setImporteTaxaEmbarque(BigDecimal importeTaxaEmbarque) {
		this.importeTaxaEmbarque = importeTaxaEmbarque;
	}

	public Integer getCategoriaId() {
		return categoriaId;
	}

	public void setCategoriaId(Integer categoriaId) {
		this.categoriaId = categoriaId;
	}

	public DadosCliente getDadosCliente() {
		return dadosCliente;
	}

	public void setDadosCliente(DadosCliente dadosCliente) {
		this.dadosCliente = dadosCliente;
	}
	
	/**
	 * Reads the client id straight through dadosCliente. If dadosCliente has not been set, this
	 * throws NullPointerException.
	 */
	public String getClienteIdFromDadosCliente() {
		return dadosCliente.getClienteId();
	}
}
