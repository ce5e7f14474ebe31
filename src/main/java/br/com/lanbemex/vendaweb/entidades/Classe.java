/*
 * Maps a class of service identified by a single character, with its description.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Classe de servico (convencional, executivo, leito...).
 */
@Entity
@Table(name = "classe")
public class Classe implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * No generator is declared, so the caller must set the id before persisting. As one Character,
	 * the key holds exactly one char.
	 */
	@Id
	@Column(name = "codigo_classe")
	private Character codigoClasse;

	@Column(name = "descricao")
	private String descricao;

	public Character getCodigoClasse() {
		return codigoClasse;
	}

	public void setCodigoClasse(Character codigoClasse) {
		this.codigoClasse = codigoClasse;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
}
