/*
 * Collects the pricing details of one bus seat: route and brand ids, and origin, destination,
 * agency, date and seat as text. It also holds the linked Saida, the fare parts as BigDecimal, and
 * optional insurance data as strings. The class only stores these values; no total is computed
 * here, and totalComSeguro is whatever a caller sets. clone lets a caller copy a filled object and
 * change some of its fields.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.lanbemex.acessoxml.bean.Saida;

import java.math.BigDecimal;

public class AuxiliarTotalBus implements Cloneable{
	
	private Integer rutaId;
	private Integer marcaId;
	
	private String origem;
	private String destino;
	private String agencia;
	private String data;
	private String assento;
	
	/**
	 * Holds a reference to a Saida object; clone copies this reference, not the object.
	 */
	private Saida saida;
	
	private String pricingAplicado;
	
	/**
	 * The fare parts are kept separately and stay null until set, so a caller summing them must
	 * handle a missing one.
	 */
	private BigDecimal importeTarifa;
	private BigDecimal importeOutros;
	private BigDecimal importePedagio;
	private BigDecimal importeSeguro;
	private BigDecimal importeTaxaEmbarque;
	
	/**
	 * The optional insurance value, id and km are held as strings, unlike the BigDecimal amounts,
	 * so any arithmetic on them needs parsing first.
	 */
	private String seguroW2iOpcionalValor;
	private String seguroW2iOpcionalId;
	private String seguroW2iOpcionalKm;
	/**
	 * Boxed Integer, so it is null until set.
	 */
	private Integer pricingEspecifico;
	private String servico;
	/**
	 * Total with insurance, stored as a string; nothing in this class keeps it in step with the
	 * amounts above.
	 */
	private String totalComSeguro;
	
	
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
	
	public Integer getPricingEspecifico() {
		return pricingEspecifico;
	}
	public void setPricingEspecifico(Integer pricingEspecifico) {
		this.pricingEspecifico = pricingEspecifico;
	}
	/**
	 * Makes a shallow copy via Object.clone. This works because the class implements Cloneable, so
	 * the declared CloneNotSupportedException is never thrown here. The copy shares the same Saida
	 * object, so changes made to it through one copy show in the other. String and BigDecimal
	 * fields are immutable, so sharing them has no such effect.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	
}
