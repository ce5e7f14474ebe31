/*
 * Describes one bus departure with its full seat map: origin and destination localities, date,
 * service, group, company, line, departure and arrival times, currency and price as text, plus an
 * optional Erro. Every field has a getter and setter, and the seat map list is stored and returned
 * by reference, so edits through the getter change this object.
 */
package br.com.lanbemex.vendaws.bean;

import java.util.ArrayList;

public class Onibus {

	private Localidade origem;
	private Localidade destino;
	private String data;
	private String servico;
	private String grupo;
	private String empresa;
	private String linha;
	private String saida;
	private String chegada;
	private String moeda;
	/**
	 * Price is a string paired with moeda, so its meaning depends on the currency text stored
	 * beside it.
	 */
	private String preco;
	/**
	 * Holds Poltrona entries placed by their x and y strings; null until setMapaPoltrona runs.
	 */
	private ArrayList<Poltrona> mapaPoltrona;
	private Erro erro;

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

	public String getGrupo() {
		return grupo;
	}

	public void setGrupo(String grupo) {
		this.grupo = grupo;
	}

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public String getLinha() {
		return linha;
	}

	public void setLinha(String linha) {
		this.linha = linha;
	}

	public String getSaida() {
		return saida;
	}

	public void setSaida(String saida) {
		this.saida = saida;
	}

	public String getChegada() {
		return chegada;
	}

	public void setChegada(String chegada) {
		this.chegada = chegada;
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

	public ArrayList<Poltrona> getMapaPoltrona() {
		return mapaPoltrona;
	}

	public void setMapaPoltrona(ArrayList<Poltrona> mapaPoltrona) {
		this.mapaPoltrona = mapaPoltrona;
	}

	public Erro getErro() {
		return erro;
	}

	public void setErro(Erro erro) {
		this.erro = erro;
	}
}
