package br.com.lanbemex.vendaweb.rjapi.servicos.consultaonibus;

import br.com.lanbemex.acessoxml.totalbus.ws.DetalleDiagrama;
import br.com.lanbemex.vendaweb.rjapi.beans.LocalEmbarqueDesembarque;
import br.com.lanbemex.vendaweb.rjapi.beans.Localidade;
import br.com.lanbemex.vendaweb.rjapi.beans.Pricing;
import br.com.lanbemex.vendaweb.rjapi.beans.PricingPoltrona;
import br.com.lanbemex.vendaweb.rjapi.beans.TaxasOnibus;

import java.util.List;

/**
 * Gson target for the buscaOnibus response; field names must match the JSON keys since no naming
 * policy or annotations are set.
 */
public class ResponseApiBuscaOnibus {
	
	private Localidade origem;
    private Localidade destino;
    /**
     * Not read by the conversion to Autobus; the trip date comes from dataCorrida.
     */
    private String data;
    /**
     * Parsed as a long into the trip id, so it has to hold only digits.
     */
    private String servico;
    /**
     * Departure date-time, sent to DateUtil for the pt-BR date-time format.
     */
    private String dataSaida;
    private String dataChegada;
    /**
     * Seat map; the list is copied into the Autobus, but each DetalleDiagrama is shared and gets
     * its status set.
     */
    private List<DetalleDiagrama> mapaPoltrona;
    /**
     * Not used when building the Autobus.
     */
    private List<LocalEmbarqueDesembarque> lsLocalidadeEmbarque;
    private List<LocalEmbarqueDesembarque> lsLocalidadeDesembarque;
    /**
     * Not used when building the Autobus; only pricingPoltrona is passed on.
     */
    private List<Pricing> pricingSequencia;
    /**
     * Handed to the Autobus as the same list object, not copied.
     */
    private List<PricingPoltrona> pricingPoltrona;
    /**
     * Boxed, so it stays null when the key is missing from the response.
     */
    private Integer poltronasLivres;
    /**
     * Used both as company id and as marca id in ItemCorrida.
     */
    private Integer empresaCorridaId;
    private String classeServico;
    /**
     * Trip date, sent to DateUtil for the pt-BR date format.
     */
    private String dataCorrida;
    /**
     * May be null; the conversion treats a missing value as zero total taxes.
     */
    private TaxasOnibus taxas;
    
	/**
	 * @return the origem
	 */
	public Localidade getOrigem() {
		return origem;
	}
	/**
	 * @param origem the origem to set
	 */
	public void setOrigem(Localidade origem) {
		this.origem = origem;
	}
	/**
	 * @return the destino
	 */
	public Localidade getDestino() {
		return destino;
	}
	/**
	 * @param destino the destino to set
	 */
	public void setDestino(Localidade destino) {
		this.destino = destino;
	}
	/**
	 * @return the data
	 */
	public String getData() {
		return data;
	}
	/**
	 * @param data the data to set
	 */
	public void setData(String data) {
		this.data = data;
	}
	/**
	 * @return the servico
	 */
	public String getServico() {
		return servico;
	}
	/**
	 * @param servico the servico to set
	 */
	public void setServico(String servico) {
		this.servico = servico;
	}
	/**
	 * @return the dataSaida
	 */
	public String getDataSaida() {
		return dataSaida;
	}
	/**
	 * @param dataSaida the dataSaida to set
	 */
	public void setDataSaida(String dataSaida) {
		this.dataSaida = dataSaida;
	}
	/**
	 * @return the dataChegada
	 */
	public String getDataChegada() {
		return dataChegada;
	}
	/**
	 * @param dataChegada the dataChegada to set
	 */
	public void setDataChegada(String dataChegada) {
		this.dataChegada = dataChegada;
	}
	/**
	 * @return the mapaPoltrona
	 */
	public List<DetalleDiagrama> getMapaPoltrona() {
		return mapaPoltrona;
	}
	/**
	 * @param mapaPoltrona the mapaPoltrona to set
	 */
	public void setMapaPoltrona(List<DetalleDiagrama> mapaPoltrona) {
		this.mapaPoltrona = mapaPoltrona;
	}
	/**
	 * @return the poltronasLivres
	 */
	public Integer getPoltronasLivres() {
		return poltronasLivres;
	}
	/**
	 * @param poltronasLivres the poltronasLivres to set
	 */
	public void setPoltronasLivres(Integer poltronasLivres) {
		this.poltronasLivres = poltronasLivres;
	}
	/**
	 * @return the empresaCorridaId
	 */
	public Integer getEmpresaCorridaId() {
		return empresaCorridaId;
	}
	/**
	 * @param empresaCorridaId the empresaCorridaId to set
	 */
	public void setEmpresaCorridaId(Integer empresaCorridaId) {
		this.empresaCorridaId = empresaCorridaId;
	}
	/**
	 * @return the classeServico
	 */
	public String getClasseServico() {
		return classeServico;
	}
	/**
	 * @param classeServico the classeServico to set
	 */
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
	/**
	 * @return the lsLocalidadeEmbarque
	 */
	public List<LocalEmbarqueDesembarque> getLsLocalidadeEmbarque() {
		return lsLocalidadeEmbarque;
	}
	/**
	 * @param lsLocalidadeEmbarque the lsLocalidadeEmbarque to set
	 */
	public void setLsLocalidadeEmbarque(
			List<LocalEmbarqueDesembarque> lsLocalidadeEmbarque) {
		this.lsLocalidadeEmbarque = lsLocalidadeEmbarque;
	}
	/**
	 * @return the lsLocalidadeDesembarque
	 */
	public List<LocalEmbarqueDesembarque> getLsLocalidadeDesembarque() {
		return lsLocalidadeDesembarque;
	}
	/**
	 * @param lsLocalidadeDesembarque the lsLocalidadeDesembarque to set
	 */
	public void setLsLocalidadeDesembarque(
			List<LocalEmbarqueDesembarque> lsLocalidadeDesembarque) {
		this.lsLocalidadeDesembarque = lsLocalidadeDesembarque;
	}
	/**
	 * @return the pricingSequencia
	 */
	public List<Pricing> getPricingSequencia() {
		return pricingSequencia;
	}
	/**
	 * @param pricingSequencia the pricingSequencia to set
	 */
	public void setPricingSequencia(List<Pricing> pricingSequencia) {
		this.pricingSequencia = pricingSequencia;
	}
	/**
	 * @return the pricingPoltrona
	 */
	public List<PricingPoltrona> getPricingPoltrona() {
		return pricingPoltrona;
	}
	/**
	 * @param pricingPoltrona the pricingPoltrona to set
	 */
	public void setPricingPoltrona(List<PricingPoltrona> pricingPoltrona) {
		this.pricingPoltrona = pricingPoltrona;
	}
	/**
	 * @return the taxas
	 */
	public TaxasOnibus getTaxas() {
		return taxas;
	}
	/**
	 * @param taxas the taxas to set
	 */
	public void setTaxas(TaxasOnibus taxas) {
		this.taxas = taxas;
	}
    
    
}
