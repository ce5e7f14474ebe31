/*
 * Maps a line text to a BigDecimal value under a generated id, with no behavior beyond getters and
 * setters.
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
 * Taxa de conveniencia por linha.
 */
@Entity
@Table(name = "conveniencia_linha")
public class ConvenienciaLinha implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "conveniencia_linha_id")
	private Integer id;

	@Column(name = "linha")
	private String linha;

	/**
	 * BigDecimal keeps the decimal exact. Compare values with compareTo, since equals also checks
	 * scale: 5.0 and 5.00 differ under equals.
	 */
	@Column(name = "valor")
	private BigDecimal valor;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getLinha() {
		return linha;
	}

	public void setLinha(String linha) {
		this.linha = linha;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}
}
