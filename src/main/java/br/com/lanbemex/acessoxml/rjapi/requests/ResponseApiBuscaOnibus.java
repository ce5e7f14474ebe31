/*
 * Holds the fields of a bus search result. These are origem and destino Localidade objects,
 * several date strings, servico, a seat map of DetalleDiagrama entries, embarque and desembarque
 * point lists, two pricing lists, a free-seat count, a company id and a service class. Only the
 * implicit no-argument constructor exists, so all fields start null. Lists are stored and returned
 * by reference, so a caller that modifies a returned list changes this object.
 */
package br.com.lanbemex.acessoxml.rjapi.requests;

import br.com.lanbemex.vendaweb.rjapi.beans.LocalEmbarqueDesembarque;
import br.com.lanbemex.vendaweb.rjapi.beans.Localidade;
import br.com.lanbemex.vendaweb.rjapi.beans.Pricing;
import br.com.lanbemex.vendaweb.rjapi.beans.PricingPoltrona;
import br.com.lanbemex.acessoxml.totalbus.ws.DetalleDiagrama;

import java.util.List;

public class ResponseApiBuscaOnibus {
	
	private Localidade origem;

	private Localidade destino;

	/**
	 * data, dataSaida, dataChegada and dataCorrida are all unparsed Strings; no format is enforced
	 * here.
	 */
	private String data;

	/**
	 * A String here, whereas servico in RequestBodyBloqueioPoltrona is a Long, so copying it
	 * across needs parsing.
	 */
	private String servico;

	private String dataSaida;

	private String dataChegada;

	private List<DetalleDiagrama> mapaPoltrona;

	/**
	 * Embarque and desembarque points share the LocalEmbarqueDesembarque type, so passing one list
	 * to the other's setter still compiles.
	 */
	private List<LocalEmbarqueDesembarque> lsLocalidadeEmbarque;

	private List<LocalEmbarqueDesembarque> lsLocalidadeDesembarque;

	private List<Pricing> pricingSequencia;

	private List<PricingPoltrona> pricingPoltrona;

	/**
	 * Stored separately and not computed from mapaPoltrona, so the count and the map can disagree
	 * when set from different sources.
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

	/**
	 * @return the dataCorrida
	 */
	public String getDataCorrida() {
		return dataCorrida;
	}

	/**
	 * @param dataCorrida the dataCorrida to set
	 */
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

	/**
	 * Replaces the list reference outright. Null is accepted, and later getter calls then return
	 * null.
	 */
	public void setPricingPoltrona(List<PricingPoltrona> pricingPoltrona) {
		this.pricingPoltrona = pricingPoltrona;
	}

	
}
