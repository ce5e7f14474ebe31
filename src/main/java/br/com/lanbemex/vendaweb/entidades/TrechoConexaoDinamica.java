/*
 * Maps trecho_conexao_dinamica rows that link an origin to a destination by raw integer ids, with
 * a group, a text field of connections and minimum and maximum intervals. Values pass through the
 * accessors unchanged and are not checked against one another.
 */
package br.com.lanbemex.vendaweb.entidades;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "trecho_conexao_dinamica")
public class TrechoConexaoDinamica {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic(optional = false)
	@Column(name = "trecho_conexao_dinamica_id")
	private Integer id;
	
	/**
	 * Origin and destination are plain Integer ids, not JPA relations, so no related entity is
	 * loaded and no link is enforced through this mapping.
	 */
	@Column (name = "origem_id")
	private Integer origemId;
	
	@Column (name = "destino_id")
	private Integer destinoId;
	
	@Column (name = "grupo")
	private String grupo;
	
	/**
	 * All connections share one text column; splitting it is left to callers.
	 */
	@Column (name = "conexoes")
	private String conexoes;
	
	/**
	 * Nothing here checks that tempoMinIntervalo does not exceed tempoMaxIntervalo, and this class
	 * does not define the unit of either.
	 */
	@Column (name = "tempo_min_intervalo")
	private Integer tempoMinIntervalo;
	
	@Column (name = "tempo_max_intervalo")
	private Integer tempoMaxIntervalo;

	public TrechoConexaoDinamica() {
		
	}
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getOrigemId() {
		return origemId;
	}

	public void setOrigemId(Integer origemId) {
		this.origemId = origemId;
	}

	public Integer getDestinoId() {
		return destinoId;
	}

	public void setDestinoId(Integer destinoId) {
		this.destinoId = destinoId;
	}

	public String getGrupo() {
		return grupo;
	}

	public void setGrupo(String grupo) {
		this.grupo = grupo;
	}

	public String getConexoes() {
		return conexoes;
	}

	public void setConexoes(String conexoes) {
		this.conexoes = conexoes;
	}

	public Integer getTempoMinIntervalo() {
		return tempoMinIntervalo;
	}

	public void setTempoMinIntervalo(Integer tempoMinIntervalo) {
		this.tempoMinIntervalo = tempoMinIntervalo;
	}

	public Integer getTempoMaxIntervalo() {
		return tempoMaxIntervalo;
	}

	public void setTempoMaxIntervalo(Integer tempoMaxIntervalo) {
		this.tempoMaxIntervalo = tempoMaxIntervalo;
	}

	
}
