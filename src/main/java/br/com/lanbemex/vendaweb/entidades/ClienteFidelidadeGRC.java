/*
 * Links a cpf to a loyalty code under a generated id. A plain data holder with no behavior and no
 * uniqueness declared on either column in the mapping.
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
 * Cliente do programa de fidelidade GRC.
 */
@Entity
@Table(name = "cliente_fidelidade_grc")
public class ClienteFidelidadeGRC implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "cliente_fidelidade_grc_id")
	private Integer id;

	/**
	 * Stored as given; this class does no formatting or validation, so masked and unmasked forms
	 * would be stored as different values.
	 */
	@Column(name = "cpf")
	private String cpf;

	@Column(name = "codigo_fidelidade")
	private String codigoFidelidade;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public String getCodigoFidelidade() {
		return codigoFidelidade;
	}

	public void setCodigoFidelidade(String codigoFidelidade) {
		this.codigoFidelidade = codigoFidelidade;
	}
}
