/*
 * JPA entity for a row of envio_notificacao_app, holding the message text, the day it is due, a
 * count and two flags. It has no logic of its own. Whatever schedules and sends notifications
 * reads and updates these fields through the accessors.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Notificacao agendada para os clientes do aplicativo.
 */
@Entity
@Table(name = "envio_notificacao_app")
public class EnvioNotificacaoApp implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "envio_notificacao_app_id")
	private Integer id;

	@Column(name = "mensagem")
	private String mensagem;

	/**
	 * TemporalType.DATE keeps only the calendar day. Any time of day set on the Date is dropped
	 * when the row is stored and does not come back on load.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "data_envio")
	private Date dataEnvio;

	@Column(name = "quantidade_envio")
	private Integer quantidadeEnvio;

	/**
	 * Boolean wrappers, so a NULL column loads as null rather than false. Tests need a null check
	 * or Boolean.TRUE.equals.
	 */
	@Column(name = "notificacao_enviada")
	private Boolean notificacaoEnviada;

	@Column(name = "ativo")
	private Boolean ativo;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	public Date getDataEnvio() {
		return dataEnvio;
	}

	public void setDataEnvio(Date dataEnvio) {
		this.dataEnvio = dataEnvio;
	}

	public Integer getQuantidadeEnvio() {
		return quantidadeEnvio;
	}

	public void setQuantidadeEnvio(Integer quantidadeEnvio) {
		this.quantidadeEnvio = quantidadeEnvio;
	}

	public Boolean getNotificacaoEnviada() {
		return notificacaoEnviada;
	}

	public void setNotificacaoEnviada(Boolean notificacaoEnviada) {
		this.notificacaoEnviada = notificacaoEnviada;
	}

	public Boolean getAtivo() {
		return ativo;
	}

	public void setAtivo(Boolean ativo) {
		this.ativo = ativo;
	}
}
