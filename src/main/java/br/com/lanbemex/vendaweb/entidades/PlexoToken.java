/*
 * JPA entity linking a client session and email to a stored card token, with the card's name,
 * issuer and status. The two-argument constructor builds a row holding only the session and email.
 * The named query PlexoToken_AtualizaInstrumentToken sets token, name, issuer and status on every
 * row with a given sessionId, directly in the database.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import javax.persistence.NamedQuery;

/**
 * Cartao guardado no Plexo para a sessao de um cliente.
 */
@NamedQuery(name = "PlexoToken_AtualizaInstrumentToken", query = "update PlexoToken set instrumentToken = :token, name = :name, issuer = :issuer, status = :status where sessionId = :sessionId")
@Entity
@Table(name = "plexo_token")
public class PlexoToken implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "plexo_token_id")
	private Long id;

	/**
	 * Not unique in the mapping, so the bulk update changes every row that shares a session id.
	 */
	@Column(name = "session_id")
	private String sessionId;

	@Column(name = "email_cliente")
	private String emailCliente;

	/**
	 * A JPQL bulk update skips the persistence context, so an instance already loaded keeps its
	 * old values in these fields until it is refreshed.
	 */
	@Column(name = "instrument_token")
	private String instrumentToken;

	@Column(name = "name")
	private String name;

	@Column(name = "issuer")
	private String issuer;

	@Column(name = "status")
	private Integer status;

	public PlexoToken() {
	}

	/**
	 * Leaves the token fields and status null until the update query or the setters fill them.
	 */
	public PlexoToken(String sessionId, String emailCliente) {
		this.sessionId = sessionId;
		this.emailCliente = emailCliente;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getEmailCliente() {
		return emailCliente;
	}

	public void setEmailCliente(String emailCliente) {
		this.emailCliente = emailCliente;
	}

	public String getInstrumentToken() {
		return instrumentToken;
	}

	public void setInstrumentToken(String instrumentToken) {
		this.instrumentToken = instrumentToken;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIssuer() {
		return issuer;
	}

	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
