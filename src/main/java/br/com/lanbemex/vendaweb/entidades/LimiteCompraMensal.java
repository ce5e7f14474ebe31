/*
 * JPA entity pairing a month number with a ticket count in limite_compra_mensal, with no logic of
 * its own.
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
 * Limite de bilhetes por cliente no mes.
 */
@Entity
@Table(name = "limite_compra_mensal")
public class LimiteCompraMensal implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "limite_compra_mensal_id")
	private Integer id;

	/**
	 * Primitive int, so a new object starts at 0, unlike the Integer count beside it, which starts
	 * null.
	 */
	@Column(name = "numero_mes")
	private int numeroMes;

	/**
	 * Null means the column was empty, which callers must tell apart from a limit of zero.
	 */
	@Column(name = "quantidade_bilhetes")
	private Integer quantidadeBilhetes;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public int getNumeroMes() {
		return numeroMes;
	}

	public void setNumeroMes(int numeroMes) {
		this.numeroMes = numeroMes;
	}

	public Integer getQuantidadeBilhetes() {
		return quantidadeBilhetes;
	}

	public void setQuantidadeBilhetes(Integer quantidadeBilhetes) {
		this.quantidadeBilhetes = quantidadeBilhetes;
	}
}
