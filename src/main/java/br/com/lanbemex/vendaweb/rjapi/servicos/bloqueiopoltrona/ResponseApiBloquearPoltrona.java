/*
 * Holds the seat-blocking answer from the RJ API, with a no-argument constructor and a getter and
 * setter for each field. BloquearPoltronaRjApiService reads it once, right after the post, to
 * build the Boleto. It relies on origem, destino, preco and rutaid being present.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.bloqueiopoltrona;

import br.com.lanbemex.vendaweb.rjapi.beans.Localidade;
import br.com.lanbemex.vendaweb.rjapi.beans.PrecoBilhete;
import br.com.lanbemex.vendaweb.rjapi.beans.SeguroOpcional;

/**
 * Cópia do objeto de resposta da API de bloqueio de poltrona.
 *
 */
public class ResponseApiBloquearPoltrona {

	private Localidade origem;
	private Localidade destino;
	/**
	 * The trip date as text. The service parses it with the yyyy-MM-dd pattern, so any other
	 * format makes the block fail.
	 */
	private String data;
	private String assento;
	private Integer duracao;
	/**
	 * The transaction hash. The service stores it on the Boleto and also passes it to the client
	 * to derive the boleto id.
	 */
	private String transacao;
	private PrecoBilhete preco;
	/**
	 * Long here, but the service narrows it to int when it sets the route on the Boleto.
	 */
	private Long rutaid;
	private String statusGratuidadeCrianca;
	/**
	 * May be null or carry a valor that is not positive; in both cases the service leaves the
	 * Boleto's optional insurance fields unset.
	 */
	private SeguroOpcional seguroOpcional;
	private String numOperacion;
	private String localizador;

	public ResponseApiBloquearPoltrona() {
		super();
	}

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

	public String getLocalizador() {
		return localizador;
	}

	public void setLocalizador(String localizador) {
		this.localizador = localizador;
	}

}
