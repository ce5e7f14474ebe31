/*
 * Maps vigencia_pontos, one number of meses per row with a generated id; the class itself does no
 * date arithmetic.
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
 * Vigencia dos pontos de fidelidade.
 */
@Entity
@Table(name = "vigencia_pontos")
public class VigenciaPontos implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "vigencia_pontos_id")
	private Integer id;

	/**
	 * An Integer, so an unset column loads as null rather than zero; check for null before using
	 * it as a month count.
	 */
	@Column(name = "meses")
	private Integer meses;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getMeses() {
		return meses;
	}

	public void setMeses(Integer meses) {
		this.meses = meses;
	}
}
