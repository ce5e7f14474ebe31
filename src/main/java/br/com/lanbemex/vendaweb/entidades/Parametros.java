/*
 * JPA entity for a key/value row of parametros. It can also be built as a detached copy of a
 * ParametrosOperador that has the same key and value.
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
 * Parametro do sistema (chave/valor).
 */
@Entity
@Table(name = "parametros")
public class Parametros implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "parametros_id")
	private Integer id;

	@Column(name = "chave")
	private String chave;

	@Column(name = "valor")
	private String valor;

	public Parametros() {
	}

	/**
	 * Copia chave e valor do parametro do operador.
	 */
	public Parametros(ParametrosOperador parametrosOperador) {
		// The copy gets no id, so persisting it inserts a new row rather than updating one. A null
		// argument throws NullPointerException.
		this.chave = parametrosOperador.getChave();
		this.valor = parametrosOperador.getValor();
	}

	/**
	 * "1" liga o parametro, como nas demais leituras de parametros.
	 */
	public boolean isValorAtivo() {
		// The literal comes first, so a null valor returns false instead of throwing. Values such
		// as "0", " 1" and "true" also give false.
		return "1".equals(valor);
	}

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
