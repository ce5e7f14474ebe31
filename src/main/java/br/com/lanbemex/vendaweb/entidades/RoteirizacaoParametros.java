/*
 * Maps one row of roteirizacao_parametros to an object with a generated id and a free-text
 * descricao, read and written by JPA through the getters and setters.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Parametros de uma roteirizacao de conexao.
 */
@Entity
@Table(name = "roteirizacao_parametros")
public class RoteirizacaoParametros implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * With IDENTITY generation the id stays null on a new object until the insert, when the
	 * database assigns it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "roteirizacao_parametros_id")
	private Integer id;

	@Column(name = "descricao")
	private String descricao;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
}
