/*
 * Holds one stop of the response that percurso parses, mapping each attribute of a row element to
 * a raw String field; ListItinerariosCruzeiroDoSul collects these in document order. No value is
 * parsed, so sequence numbers, distances and times need conversion by callers, and an absent
 * attribute leaves its field null.
 */
package br.com.lanbemex.acessoxml.cruzeirodosul;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class ItinerarioCruzeiroDoSul {
	
	/**
	 * The sequence number is a string, so sorting by it as text would place 10 before 2; the list
	 * itself keeps the order of the row elements in the XML.
	 */
	@XmlAttribute(name = "NR_SEQUENCIA")
	private String nrSequencia;
	
	@XmlAttribute(name = "NM_LOCALIDADE")
	private String localidade;
	
	@XmlAttribute(name = "HR_TOTAL_VIAGEM")
	private String hrTotalViagem;
	
	@XmlAttribute(name = "MD_DISTANCIA_ASFALTO")
	private String mdDistanciaAsfalto;
	
	/**
	 * MD_DISTANCIA_CASCALHO feeds the field mdDistanciaCarvalho and its accessors; the annotation
	 * governs the mapping, so renaming the field would not break parsing.
	 */
	@XmlAttribute(name = "MD_DISTANCIA_CASCALHO")
	private String mdDistanciaCarvalho;
	
	@XmlAttribute(name = "MD_DISTANCIA_TERRA")
	private String mdDistanciaTerra;
	
	/**
	 * The total is read as given, not computed from the three other distance attributes, so
	 * nothing here checks that they add up.
	 */
	@XmlAttribute(name = "MD_DISTANCIA_TOTAL")
	private String mdDistanciaTotal;
	
	/**
	 * NR_PLATAFORMA maps to nrPlatarforma, spelled the same way in the getter and setter.
	 */
	@XmlAttribute(name = "NR_PLATAFORMA")
	private String nrPlatarforma;
	
	@XmlAttribute(name = "HR_TRECHO")
	private String hrTrecho;
	
	@XmlAttribute(name = "TP_LOCALIDADE")
	private String tpLocalidade;
	
	@XmlAttribute(name = "FL_DIAS_VIAGEM")
	private String flDiasViagem;
	
	@XmlAttribute(name = "CD_LOCALIDADE")
	private String cdLocalidade;

	public String getNrSequencia() {
		return nrSequencia;
	}

	public void setNrSequencia(String nrSequencia) {
		this.nrSequencia = nrSequencia;
	}

	public String getLocalidade() {
		return localidade;
	}

	public void setLocalidade(String localidade) {
		this.localidade = localidade;
	}

	public String getHrTotalViagem() {
		return hrTotalViagem;
	}

	public void setHrTotalViagem(String hrTotalViagem) {
		this.hrTotalViagem = hrTotalViagem;
	}

	public String getMdDistanciaAsfalto() {
		return mdDistanciaAsfalto;
	}

	public void setMdDistanciaAsfalto(String mdDistanciaAsfalto) {
		this.mdDistanciaAsfalto = mdDistanciaAsfalto;
	}

	public String getMdDistanciaCarvalho() {
		return mdDistanciaCarvalho;
	}

	public void setMdDistanciaCarvalho(String mdDistanciaCarvalho) {
		this.mdDistanciaCarvalho = mdDistanciaCarvalho;
	}

	public String getMdDistanciaTerra() {
		return mdDistanciaTerra;
	}

	public void setMdDistanciaTerra(String mdDistanciaTerra) {
		this.mdDistanciaTerra = mdDistanciaTerra;
	}

	public String getMdDistanciaTotal() {
		return mdDistanciaTotal;
	}

	public void setMdDistanciaTotal(String mdDistanciaTotal) {
		this.mdDistanciaTotal = mdDistanciaTotal;
	}

	public String getNrPlatarforma() {
		return nrPlatarforma;
	}

	public void setNrPlatarforma(String nrPlatarforma) {
		this.nrPlatarforma = nrPlatarforma;
	}

	public String getHrTrecho() {
		return hrTrecho;
	}

	public void setHrTrecho(String hrTrecho) {
		this.hrTrecho = hrTrecho;
	}

	public String getTpLocalidade() {
		return tpLocalidade;
	}

	public void setTpLocalidade(String tpLocalidade) {
		this.tpLocalidade = tpLocalidade;
	}

	public String getFlDiasViagem() {
		return flDiasViagem;
	}

	public void setFlDiasViagem(String flDiasViagem) {
		this.flDiasViagem = flDiasViagem;
	}

	public String getCdLocalidade() {
		return cdLocalidade;
	}

	public void setCdLocalidade(String cdLocalidade) {
		this.cdLocalidade = cdLocalidade;
	}

}
