/*
 * JPA entity for one band of the convenience fee: a start value, an end value and the fee that
 * applies between them, all as BigDecimal.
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
 * Faixa de valor da taxa de conveniencia.
 */
@Entity
@Table(name = "parametros_taxa_conveniencia_valor")
public class ParametrosTaxaConvenienciaValor implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "parametros_taxa_conveniencia_valor_id")
	private Integer id;

	/**
	 * Compare the bounds with compareTo, not equals: 10.0 and 10.00 are equal by compareTo but not
	 * by equals.
	 */
	@Column(name = "valor_inicial")
	private BigDecimal valorInicial;

	@Column(name = "valor_final")
	private BigDecimal valorFinal;

	/**
	 * The mapping does not say whether the bounds are inclusive, so for bands that share an edge,
	 * the caller's comparison decides which band wins.
	 */
	@Column(name = "valor")
	private BigDecimal valor;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public BigDecimal getValorInicial() {
		return valorInicial;
	}

	public void setValorInicial(BigDecimal valorInicial) {
		this.valorInicial = valorInicial;
	}

	public BigDecimal getValorFinal() {
		return valorFinal;
	}

	public void setValorFinal(BigDecimal valorFinal) {
		this.valorFinal = valorFinal;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}
}
