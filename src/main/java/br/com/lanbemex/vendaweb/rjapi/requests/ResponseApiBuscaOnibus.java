/*
 * Holds the RJ API's answer to a bus lookup: origem and destino, dates, the servico, the seat map,
 * the embarque and desembarque place lists, pricing per sequence and per seat, the free-seat
 * count, empresaCorridaId and classeServico. Fields are set only through setters, so any of them
 * may be null when the answer lacks it. Getters hand back the stored list objects themselves, so
 * changes made through a returned list are seen by this object.
 */
package br.com.lanbemex.vendaweb.rjapi.requests;

import br.com.lanbemex.acessoxml.totalbus.ws.DetalleDiagrama;
import br.com.lanbemex.vendaweb.rjapi.beans.LocalEmbarqueDesembarque;
import br.com.lanbemex.vendaweb.rjapi.beans.Localidade;
import br.com.lanbemex.vendaweb.rjapi.beans.Pricing;
import br.com.lanbemex.vendaweb.rjapi.beans.PricingPoltrona;

import java.util.List;

public class ResponseApiBuscaOnibus {

	private Localidade origem;
	private Localidade destino;
	private String data;
	/**
	 * servico is text here, while RequestBodyBloqueioPoltrona holds it as a Long that the
	 * controller gets with Long.valueOf. A value reused for blocking must therefore be numeric
	 * text such as "1234".
	 */
	private String servico;
	private String dataSaida;
	private String dataChegada;
	/**
	 * DetalleDiagrama comes from a different package from the other element types here.
	 */
	private List<DetalleDiagrama> mapaPoltrona;
	private List<LocalEmbarqueDesembarque> lsLocalidadeEmbarque;
	private List<LocalEmbarqueDesembarque> lsLocalidadeDesembarque;
	private List<Pricing> pricingSequencia;
	private List<PricingPoltrona> pricingPoltrona;
	/**
	 * Integer, so a missing count is null rather than 0; callers that unbox it must check for null
	 * first.
	 */
	private Integer poltronasLivres;
	private Integer empresaCorridaId;
	private String classeServico;
	private String dataCorrida;
	
	public Localidade getOrigem() {
		return origem;
	}
	public void setOrigem(Localidade origem) {
		this.origem = origem;
	}
	public Localidade getDestino() {
		return destino;
	}
	public void setDestino(Localidade destino) {
		this.destino = destino;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public String getServico() {
		return servico;
	}
	public void setServico(String servico) {
		this.servico = servico;
	}
	public String getDataSaida() {
		return dataSaida;
	}
	public void setDataSaida(String dataSaida) {
		this.dataSaida = dataSaida;
	}
	public String getDataChegada() {
		return dataChegada;
	}
	public void setDataChegada(String dataChegada) {
		this.dataChegada = dataChegada;
	}
	public List<DetalleDiagrama> getMapaPoltrona() {
		return mapaPoltrona;
	}
	/**
	 * Stores the caller's list reference as is; no copy is made.
	 */
	public void setMapaPoltrona(List<DetalleDiagrama> mapaPoltrona) {
		this.mapaPoltrona = mapaPoltrona;
	}
	public Integer getPoltronasLivres() {
		return poltronasLivres;
	}
	public void setPoltronasLivres(Integer poltronasLivres) {
		this.poltronasLivres = poltronasLivres;
	}
	public Integer getEmpresaCorridaId() {
		return empresaCorridaId;
	}
	public void setEmpresaCorridaId(Integer empresaCorridaId) {
		this.empresaCorridaId = empresaCorridaId;
	}
	public String getClasseServico() {
		return classeServico;
	}
	public void setClasseServico(String classeServico) {
		this.classeServico = classeServico;
	}
	public String getDataCorrida() {
		return dataCorrida;
	}
	public void setDataCorrida(String dataCorrida) {
		this.dataCorrida = dataCorrida;
	}
	public List<LocalEmbarqueDesembarque> getLsLocalidadeEmbarque() {
		return lsLocalidadeEmbarque;
	}
	public void setLsLocalidadeEmbarque(List<LocalEmbarqueDesembarque> lsLocalidadeEmbarque) {
		this.lsLocalidadeEmbarque = lsLocalidadeEmbarque;
	}
	public List<LocalEmbarqueDesembarque> getLsLocalidadeDesembarque() {
		return lsLocalidadeDesembarque;
	}
	public void setLsLocalidadeDesembarque(List<LocalEmbarqueDesembarque> lsLocalidadeDesembarque) {
		this.lsLocalidadeDesembarque = lsLocalidadeDesembarque;
	}
	public List<Pricing> getPricingSequencia() {
		return pricingSequencia;
	}
	public void setPricingSequencia(List<Pricing> pricingSequencia) {
		this.pricingSequencia = pricingSequencia;
	}
	public List<PricingPoltrona> getPricingPoltrona() {
		return pricingPoltrona;
	}
	public void setPricingPoltrona(List<PricingPoltrona> pricingPoltrona) {
		this.pricingPoltrona = pricingPoltrona;
	}
	
}
