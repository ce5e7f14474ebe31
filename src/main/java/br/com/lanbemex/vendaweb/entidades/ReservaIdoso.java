/*
 * JPA entity storing a name, an orgao number and a percentual for each row of reserva_idoso, with
 * accessors only.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Reserva de poltrona para idoso, por orgao.
 */
@Entity
@Table(name = "reserva_idoso")
public class ReservaIdoso implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "reserva_idoso_id")
	private Integer id;

	@Column(name = "nome")
	private String nome;

	/**
	 * A plain number, not a reference to another entity, so no join checks that it exists.
	 */
	@Column(name = "orgao")
	private Integer orgao;

	/**
	 * BigDecimal keeps the exact decimal. The mapping does not say whether ten percent is stored
	 * as 10 or 0.10, so check stored rows before applying it.
	 */
	@Column(name = "percentual")
	private BigDecimal percentual;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public Integer getOrgao() {
		return orgao;
	}

	public void setOrgao(Integer orgao) {
		this.orgao = orgao;
	}

	public BigDecimal getPercentual() {
		return percentual;
	}

	public void setPercentual(BigDecimal percentual) {
		this.percentual = percentual;
	}
}
