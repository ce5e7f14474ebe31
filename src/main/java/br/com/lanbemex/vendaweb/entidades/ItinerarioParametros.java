/*
 * JPA entity for the header of an itinerary: origin and destination as Localidade references, plus
 * a service, a line and a message. ItinerarioCidades rows point back to it by id. This class maps
 * no collection of them, so reaching the stops of an itinerary needs a query on ItinerarioCidades.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Itinerario cadastrado para um par origem/destino, por linha ou servico.
 */
@Entity
@Table(name = "itinerario_parametros")
public class ItinerarioParametros implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "itinerario_parametros_id")
	private Integer itinerarioParametrosId;

	/**
	 * Both ends are many-to-one, so many itineraries may share one Localidade. JPA's default eager
	 * fetch for this mapping also loads both places whenever an itinerary is loaded.
	 */
	@ManyToOne
	@JoinColumn(name = "origem_id")
	private Localidade origem;

	@ManyToOne
	@JoinColumn(name = "destino_id")
	private Localidade destino;

	/**
	 * Service is kept as text and line as an Integer. Either loads as null when its column is
	 * empty.
	 */
	@Column(name = "servico")
	private String servico;

	@Column(name = "linha")
	private Integer linha;

	@Column(name = "mensagem")
	private String mensagem;

	public Integer getItinerarioParametrosId() {
		return itinerarioParametrosId;
	}

	public void setItinerarioParametrosId(Integer itinerarioParametrosId) {
		this.itinerarioParametrosId = itinerarioParametrosId;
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

	public String getServico() {
		return servico;
	}

	public void setServico(String servico) {
		this.servico = servico;
	}

	public Integer getLinha() {
		return linha;
	}

	public void setLinha(Integer linha) {
		this.linha = linha;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}
}
