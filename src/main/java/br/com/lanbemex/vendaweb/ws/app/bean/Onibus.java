/*
 * Describes one bus departure for the app: trip identifiers, times, currency and prices as text,
 * the seat map, and an optional ErroApp. The seat map list is stored and returned as the same
 * reference.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

import java.util.ArrayList;

/**
 * Bus of a trip with its seat map, for the app.
 */
public class Onibus {

	private String data;
	private String servico;
	private String grupo;
	private String empresa;
	private String saida;
	private String chegada;
	private String moeda;
	/**
	 * Prices are strings, so currency and decimal formatting come from whoever fills them;
	 * precoConexao sits beside preco with no arithmetic linking them here.
	 */
	private String preco;
	private String precoConexao;
	/**
	 * Null until setMapaPoltrona runs, since it has no initial value.
	 */
	private ArrayList<PoltronaApp> mapaPoltrona;
	private ErroApp erro;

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

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public void setSaida(String saida) {
		this.saida = saida;
	}

	public void setChegada(String chegada) {
		this.chegada = chegada;
	}

	public void setMoeda(String moeda) {
		this.moeda = moeda;
	}

	public void setPreco(String preco) {
		this.preco = preco;
	}

	public void setPrecoConexao(String precoConexao) {
		this.precoConexao = precoConexao;
	}

	public ArrayList<PoltronaApp> getMapaPoltrona() {
		return mapaPoltrona;
	}

	public void setMapaPoltrona(ArrayList<PoltronaApp> mapaPoltrona) {
		this.mapaPoltrona = mapaPoltrona;
	}

	public void setErro(ErroApp erro) {
		this.erro = erro;
	}
}
