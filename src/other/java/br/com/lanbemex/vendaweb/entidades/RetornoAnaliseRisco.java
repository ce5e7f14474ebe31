/*
 * Holds one response record from a payment's risk analysis: a return code, a message and a
 * transaction id, linked to the payment only by a plain pagamentoId number. It defines no named
 * queries, and with no equals or hashCode override, two instances compare by object identity.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "retorno_analise_risco")
public class RetornoAnaliseRisco implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY lets the database assign the id on insert, so it stays null until the row is
	 * flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic(optional = false)
	@Column(name = "retorno_analise_risco_id")
	private Integer retornoAnaliseRiscoId;

	/**
	 * A plain Integer column, not a JPA association, so no join or cascade reaches the payment.
	 */
	@Column(name = "pagamento_id")
	private Integer pagamentoId;

	@Column(name = "cod_retorno")
	private String codRetorno;

	@Column(name = "mensagem")
	private String mensagem;

	/**
	 * The field is spelled transationId while its column is transaction_id, and the getter and
	 * setter follow the field's spelling.
	 */
	@Column(name = "transaction_id")
	private String transationId;

	public Integer getRetornoAnaliseRiscoId() {
		return retornoAnaliseRiscoId;
	}

	public void setRetornoAnaliseRiscoId(Integer retornoAnaliseRiscoId) {
		this.retornoAnaliseRiscoId = retornoAnaliseRiscoId;
	}

	public Integer getPagamentoId() {
		return pagamentoId;
	}

	public void setPagamentoId(Integer pagamentoId) {
		this.pagamentoId = pagamentoId;
	}

	public String getCodRetorno() {
		return codRetorno;
	}

	public void setCodRetorno(String codRetorno) {
		this.codRetorno = codRetorno;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	public String getTransationId() {
		return transationId;
	}

	public void setTransationId(String transationId) {
		this.transationId = transationId;
	}

}
