/*
 * JPA entity for a key/value row of parametros_operador, shaped like Parametros. The copying
 * constructor of Parametros takes its chave and valor but not its id.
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
 * Parametro que vale para a venda por operador, no lugar do parametro geral de mesma chave.
 */
@Entity
@Table(name = "parametros_operador")
public class ParametrosOperador implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "parametros_operador_id")
	private Integer id;

	/**
	 * Nothing in the mapping makes chave unique, so two rows with the same key can coexist.
	 */
	@Column(name = "chave")
	private String chave;

	@Column(name = "valor")
	private String valor;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getChave() {
		return chave;
	}

	public void setChave(String chave) {
		this.chave = chave;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}
}
