/*
 * Mutable holder for the values that go into a trip total: route, brand and category ids, trip
 * strings, the departure (Saida), the applied pricing and the amount breakdown. It does no
 * arithmetic itself, so any total is computed elsewhere and stored as given, and clone lets a
 * caller copy one instance before changing it.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.lanbemex.acessoxml.bean.Saida;

import java.math.BigDecimal;

public class AuxiliarTotalBus implements Cloneable {

	/**
	 * Ids are boxed Integers, null until set.
	 */
	private Integer categoriaId;
	private Integer rutaId;
	private Integer marcaId;
	
	/**
	 * Trip details, including the date, are plain Strings; nothing parses or checks their format
	 * here.
	 */
	private String origem;
	private String destino;
	private String agencia;
	private String data;
	private String assento;
	
	/**
	 * Held by reference; clone copies this reference, so a clone and its source share one Saida.
	 */
	private Saida saida;
	
	private String pricingAplicado;
	
	/**
	 * Amounts as BigDecimal for exact decimals; each starts null, so summing them needs null
	 * checks.
	 */
	private BigDecimal importeTarifa;
	private BigDecimal importeOutros;
	private BigDecimal importePedagio;
	private BigDecimal importeSeguro;
	
	private BigDecimal importeTaxaEmbarque;
	
	
	/**
	 * The optional insurance value, id and km are kept as Strings, not numbers, so a caller must
	 * parse them before any math.
	 */
	private String seguroW2iOpcionalValor;
	private String seguroW2iOpcionalId;
	private String seguroW2iOpcionalKm;
	
	private String servico;
	/**
	 * Total with insurance is stored as a String set by the caller; nothing here computes it from
	 * the amounts.
	 */
	private String totalComSeguro;
	
	public Integer getCategoriaId() {
		return categoriaId;
	}
	public void setCategoriaId(Integer categoriaId) {
		this.categoriaId = categoriaId;
	}
	public Saida getSaida() {
		return saida;
	}
	public void setSaida(Saida saida) {
		this.saida = saida;
	}
	public String getServico() {
		return servico;
	}
	public void setServico(String servico) {
		this.servico = servico;
	}
	public String getTotalComSeguro() {
		return totalComSeguro;
	}
	public void setTotalComSeguro(String totalComSeguro) {
		this.totalComSeguro = totalComSeguro;
	}
	public String getOrigem() {
		return origem;
	}
	public void setOrigem(String origem) {
		this.origem = origem;
	}
	public String getDestino() {
		return destino;
	}
	public void setDestino(String destino) {
		this.destino = destino;
	}
	public String getAgencia() {
		return agencia;
	}
	public void setAgencia(String agencia) {
		this.agencia = agencia;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public String getAssento() {
		return assento;
	}
	public void setAssento(String assento) {
		this.assento = assento;
	}
	public Integer getRutaId() {
		return rutaId;
	}
	
	public String getPricingAplicado() {
		return pricingAplicado;
	}
	public void setPricingAplicado(String pricingAplicado) {
		this.pricingAplicado = pricingAplicado;
	}
	public void setRutaId(Integer rutaId) {
		this.rutaId = rutaId;
	}
	public Integer getMarcaId() {
		return marcaId;
	}
	public void setMarcaId(Integer marcaId) {
		this.marcaId = marcaId;
	}
	public BigDecimal getImporteTarifa() {
		return importeTarifa;
	}
	public void setImporteTarifa(BigDecimal importeTarifa) {
		this.importeTarifa = importeTarifa;
	}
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
	
	public BigDecimal getImporteTaxaEmbarque() {
		return importeTaxaEmbarque;
	}
	
	public void setImporteTaxaEmbarque(BigDecimal importeTaxaEmbarque) {
		this.importeTaxaEmbarque = importeTaxaEmbarque;
	}
	
	public String getSeguroW2iOpcionalValor() {
		return seguroW2iOpcionalValor;
	}
	public void setSeguroW2iOpcionalValor(String seguroW2iOpcionalValor) {
		this.seguroW2iOpcionalValor = seguroW2iOpcionalValor;
	}
	public String getSeguroW2iOpcionalId() {
		return seguroW2iOpcionalId;
	}
	public void setSeguroW2iOpcionalId(String seguroW2iOpcionalId) {
		this.seguroW2iOpcionalId = seguroW2iOpcionalId;
	}
	public String getSeguroW2iOpcionalKm() {
		return seguroW2iOpcionalKm;
	}
	public void setSeguroW2iOpcionalKm(String seguroW2iOpcionalKm) {
		this.seguroW2iOpcionalKm = seguroW2iOpcionalKm;
	}
	/**
	 * Shallow copy via Object.clone: the Integer, String and BigDecimal fields are immutable, so
	 * sharing them has no effect, but saida is shared between copy and source. It is public so
	 * callers can invoke it, and it does not throw here since the class implements Cloneable.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	

}
