/*
 * JPA entity for one stop of an itinerary, holding its position, city name, distance and time. It
 * belongs to an ItinerarioParametros through a foreign key. The stops of one itinerary are put in
 * route order by sorting on sequencia. Nothing in the mapping makes positions unique or gapless.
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
 * Cidade de um itinerario, na ordem da sequencia.
 */
@Entity
@Table(name = "itinerario_cidades")
public class ItinerarioCidades implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "itinerario_cidades_id")
	private Integer id;

	/**
	 * This is the owning side of the link, so the itinerario_parametros_id column is written from
	 * this reference. If it is left null before persisting, the column is stored empty.
	 */
	@ManyToOne
	@JoinColumn(name = "itinerario_parametros_id")
	private ItinerarioParametros itinerarioParametros;

	@Column(name = "sequencia")
	private Integer sequencia;

	@Column(name = "cidade")
	private String cidade;

	/**
	 * Distance and time are text, not numbers, so any arithmetic on them needs parsing first.
	 */
	@Column(name = "distancia")
	private String distancia;

	@Column(name = "hora")
	private String hora;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public ItinerarioParametros getItinerarioParametros() {
		return itinerarioParametros;
	}

	public void setItinerarioParametros(ItinerarioParametros itinerarioParametros) {
		this.itinerarioParametros = itinerarioParametros;
	}

	public Integer getSequencia() {
		return sequencia;
	}

	public void setSequencia(Integer sequencia) {
		this.sequencia = sequencia;
	}

	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public String getDistancia() {
		return distancia;
	}

	public void setDistancia(String distancia) {
		this.distancia = distancia;
	}

	public String getHora() {
		return hora;
	}

	public void setHora(String hora) {
		this.hora = hora;
	}
}
