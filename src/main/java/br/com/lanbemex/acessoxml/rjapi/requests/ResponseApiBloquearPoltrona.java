/*
 * Mutable holder for the bloquear-poltrona response fields. These are the origem and destino
 * Localidade objects, data, assento, duracao, transacao, a PrecoBilhete, rutaid, a gratuity
 * status, seguroOpcional and numOperacion. Only the implicit no-argument constructor exists, so
 * every field starts null and is filled through setters.
 */
package br.com.lanbemex.acessoxml.rjapi.requests;

import br.com.lanbemex.vendaweb.rjapi.beans.Localidade;
import br.com.lanbemex.acessoxml.rjapi.beans.PrecoBilhete;
import br.com.lanbemex.vendaweb.rjapi.beans.SeguroOpcional;

public class ResponseApiBloquearPoltrona {

	private Localidade origem;

	private Localidade destino;

	private String data;

	private String assento;

	private Integer duracao;

	private String transacao;

	private PrecoBilhete preco;

	private Long rutaid;

	/**
	 * Held as a String, whereas RequestBodyBloqueioPoltrona carries gratuidadeCrianca as a
	 * boolean, so moving a value between them needs an explicit conversion.
	 */
	private String statusGratuidadeCrianca;

	private SeguroOpcional seguroOpcional;

	/**
	 * Same name and String type as numOperacion in RequestBodyBloqueioPoltrona.
	 */
	private String numOperacion;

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

	public String getAssento() {
		return assento;
	}

	public void setAssento(String assento) {
		this.assento = assento;
	}

	public Integer getDuracao() {
		return duracao;
	}

	public void setDuracao(Integer duracao) {
		this.duracao = duracao;
	}

	public String getTransacao() {
		return transacao;
	}

	public void setTransacao(String transacao) {
		this.transacao = transacao;
	}

	public PrecoBilhete getPreco() {
		return preco;
	}

	public void setPreco(PrecoBilhete preco) {
		this.preco = preco;
	}

	public Long getRutaid() {
		return rutaid;
	}

	/**
	 * The bean property name follows the getter and setter, rutaid with a lowercase i, even though
	 * this parameter is spelled rutaId.
	 */
	public void setRutaid(Long rutaId) {
		this.rutaid = rutaId;
	}

	public String getStatusGratuidadeCrianca() {
		return statusGratuidadeCrianca;
	}

	public void setStatusGratuidadeCrianca(String statusGratuidadeCrianca) {
		this.statusGratuidadeCrianca = statusGratuidadeCrianca;
	}

	public SeguroOpcional getSeguroOpcional() {
		return seguroOpcional;
	}

	public void setSeguroOpcional(SeguroOpcional seguroOpcional) {
		this.seguroOpcional = seguroOpcional;
	}

	public String getNumOperacion() {
		return numOperacion;
	}

	public void setNumOperacion(String numOperacion) {
		this.numOperacion = numOperacion;
	}
}
