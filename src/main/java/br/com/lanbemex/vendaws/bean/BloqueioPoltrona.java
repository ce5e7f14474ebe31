/*
 * Describes a seat hold: origin and destination, date, service and group identifiers, seat,
 * transaction id, duration, price breakdown and an optional Erro. It is a plain mutable bean with
 * one getter and one setter per field and no checks of its own.
 */
package br.com.lanbemex.vendaws.bean;

public class BloqueioPoltrona {

	private Localidade origem;
	private Localidade destino;
	private String data;
	private String servico;
	private String grupo;
	/**
	 * Seat, transaction id and duration are all text; duration is not parsed here, so its unit is
	 * fixed by whoever sets it.
	 */
	private String assento;
	private String idTransacao;
	private String duracao;
	private ComposicaoPreco preco;
	/**
	 * Uses Erro from this package, a separate type from the app's ErroApp.
	 */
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

	public String getAssento() {
		return assento;
	}

	public void setAssento(String assento) {
		this.assento = assento;
	}

	public String getIdTransacao() {
		return idTransacao;
	}

	public void setIdTransacao(String idTransacao) {
		this.idTransacao = idTransacao;
	}

	public String getDuracao() {
		return duracao;
	}

	public void setDuracao(String duracao) {
		this.duracao = duracao;
	}

	public ComposicaoPreco getPreco() {
		return preco;
	}

	public void setPreco(ComposicaoPreco preco) {
		this.preco = preco;
	}

	public Erro getErro() {
		return erro;
	}

	public void setErro(Erro erro) {
		this.erro = erro;
	}
}
