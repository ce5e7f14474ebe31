/*
 * Maps a viagem root element. The origin, destination, date, service, group and extra come from
 * attributes, while departure, arrival, company, service message, currency, price and the seat
 * layout come from child elements. PopularViagemGontijo reads only the layout branch, walking from
 * layout to secao to its item list. Every scalar value stays a string.
 */
package br.com.lanbemex.acessoxml.gontijo.util;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "viagem")
@XmlAccessorType(XmlAccessType.FIELD)
public class ViagemGontijo {

	@XmlAttribute
	private String origem;
	@XmlAttribute
	private String destino;
	@XmlAttribute
	private String data;
	@XmlAttribute
	private String servico;
	@XmlAttribute
	private String grupo;
	@XmlAttribute
	private String extra;
	
	@XmlElement
	private SaidaGontijo saida;
	
	@XmlElement
	private ChegadaGontijo chegada;
	
	@XmlElement
	private String empresa;
	
	/**
	 * The hyphenated element name cannot be a Java identifier, so it is mapped explicitly onto
	 * mensagemservico.
	 */
	@XmlElement(name="mensagem-servico")
	private String mensagemservico;
	
	/**
	 * JAXB keeps attribute names and element names apart, so this destino element and the destino
	 * attribute held in the field destino are bound separately, and a trip may carry both.
	 */
	@XmlElement(name="destino")
	private String destinoAux;
	
	@XmlElement
	private String moeda;
	
	/**
	 * The price is bound as one text element here, not as the structured PrecoGontijo type.
	 */
	@XmlElement
	private String preco;
	
	/**
	 * This is the source of the seat map. It must be present when the trip is passed to
	 * PopularViagemGontijo.popularViagem, which dereferences it without a null check.
	 */
	@XmlElement(name="layout")
	private LayoutGontijo layout;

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

	public String getGrupo() {
		return grupo;
	}

	public void setGrupo(String grupo) {
		this.grupo = grupo;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public SaidaGontijo getSaida() {
		return saida;
	}

	public void setSaida(SaidaGontijo saida) {
		this.saida = saida;
	}

	public ChegadaGontijo getChegada() {
		return chegada;
	}

	public void setChegada(ChegadaGontijo chegada) {
		this.chegada = chegada;
	}

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public String getMensagemservico() {
		return mensagemservico;
	}

	public void setMensagemservico(String mensagemservico) {
		this.mensagemservico = mensagemservico;
	}

	public String getDestinoAux() {
		return destinoAux;
	}

	public void setDestinoAux(String destinoAux) {
		this.destinoAux = destinoAux;
	}

	public String getMoeda() {
		return moeda;
	}

	public void setMoeda(String moeda) {
		this.moeda = moeda;
	}

	public String getPreco() {
		return preco;
	}

	public void setPreco(String preco) {
		this.preco = preco;
	}

	public LayoutGontijo getLayout() {
		return layout;
	}

	public void setLayout(LayoutGontijo layout) {
		this.layout = layout;
	}
	
	
	
}
