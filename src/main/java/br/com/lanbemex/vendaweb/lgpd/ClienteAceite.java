/*
 * Maps cliente_aceite, one row per acceptance, holding the Cliente and the full text of the term
 * that was accepted. A cliente can have many rows, and ClienteAceiteHibernateDao picks the one
 * with the highest id.
 */
package br.com.lanbemex.vendaweb.lgpd;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import br.com.lanbemex.vendaweb.entidades.Cliente;

/**
 * Termo LGPD aceito por um cliente.
 */
@Entity
@Table(name = "cliente_aceite")
public class ClienteAceite implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "cliente_aceite_id")
	private Integer id;

	/**
	 * Many-to-one through cliente_id, so repeated acceptances by one client add rows instead of
	 * replacing an existing one.
	 */
	@ManyToOne
	@JoinColumn(name = "cliente_id")
	private Cliente cliente;

	@Lob
	@Column(name = "termo_aceite")
	private String termoAceite;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	public String getTermoAceite() {
		return termoAceite;
	}

	public void setTermoAceite(String termoAceite) {
		this.termoAceite = termoAceite;
	}
}
