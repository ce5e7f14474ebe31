/*
 * JPA entity holding one company's PayPal API username, password and signature, plus a production
 * flag, keyed by the company sigla. It has plain accessors only.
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
 * Credenciais do PayPal por empresa.
 */
@Entity
@Table(name = "parametros_paypal")
public class ParametrosPaypal implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "parametros_paypal_id")
	private Integer id;

	/**
	 * Ordinary text with no unique constraint in the mapping, so a lookup by company may find more
	 * than one row.
	 */
	@Column(name = "empresa_sigla")
	private String empresaSigla;

	@Column(name = "username")
	private String username;

	@Column(name = "password")
	private String password;

	@Column(name = "signature")
	private String signature;

	/**
	 * A NULL column loads as null, and unboxing that to boolean throws NullPointerException, so
	 * read it with a null check.
	 */
	@Column(name = "producao")
	private Boolean producao;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getEmpresaSigla() {
		return empresaSigla;
	}

	public void setEmpresaSigla(String empresaSigla) {
		this.empresaSigla = empresaSigla;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public Boolean getProducao() {
		return producao;
	}

	public void setProducao(Boolean producao) {
		this.producao = producao;
	}
}
