/*
 * Maps the roteirizacao_linhas table, whose rows hold only a database-generated id and a line
 * value kept as text. Accessors pass values through unchanged.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "roteirizacao_linhas")
public class RoteirizacaoLinhas implements Serializable {

	private static final long serialVersionUID = -8278716918929014495L;
	
	/**
	 * Identity column assigned on insert, so the id is null on a new instance until it is
	 * persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic(optional = false)
	@Column(name = "roteirizacao_linhas_id")
	private Integer roteirizacaoLinhasId;
	
	@Column(name = "linha")
	private String linha;
	
	public Integer getRoteirizacaoLinhasId() {
		return roteirizacaoLinhasId;
	}

	public void setRoteirizacaoLinhasId(Integer roteirizacaoLinhasId) {
		this.roteirizacaoLinhasId = roteirizacaoLinhasId;
	}

	public String getLinha() {
		return linha;
	}

	public void setLinha(String linha) {
		this.linha = linha;
	}
}
