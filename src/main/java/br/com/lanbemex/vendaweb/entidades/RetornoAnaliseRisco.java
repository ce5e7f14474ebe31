/*
 * Holds one risk-analysis result in retorno_analise_risco: return code, messages, transaction id
 * and score, all as text. The row is linked to a payment only through a numeric pagamentoId. It
 * also carries an approval flag that is never persisted.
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
import javax.persistence.Transient;

@Entity
@Table(name = "retorno_analise_risco")
public class RetornoAnaliseRisco implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic(optional = false)
	@Column(name = "retorno_analise_risco_id")
	private Integer retornoAnaliseRiscoId;

	/**
	 * Plain Long column, so no payment entity is loaded and no foreign key is enforced through
	 * this mapping.
	 */
	@Column(name = "pagamento_id")
	private Long pagamentoId;

	@Column(name = "cod_retorno")
	private String codRetorno;

	@Column(name = "mensagem")
	private String mensagem;

	/**
	 * The field and its accessors are spelled transationId, while the mapped column is
	 * transaction_id.
	 */
	@Column(name = "transaction_id")
	private String transationId;
	
	@Column(name = "messageRetorno")
	private String messageRetorno;
	
	@Column(name = "score")
	private String score;
	
    /**
     * Transient, so JPA neither writes nor reads it. An entity loaded from the database holds
     * false here until the setter runs.
     */
    @Transient
	private boolean isTransacaoAprovada;
 
    public String getMessageRetorno() {
		return messageRetorno;
	}
    
	public void setMessageRetorno(String messageRetorno) {
		this.messageRetorno = messageRetorno;
	}
    
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public Integer getRetornoAnaliseRiscoId() {
		return retornoAnaliseRiscoId;
	}

	public void setRetornoAnaliseRiscoId(Integer retornoAnaliseRiscoId) {
		this.retornoAnaliseRiscoId = retornoAnaliseRiscoId;
	}

	public Long getPagamentoId() {
		return pagamentoId;
	}

	public void setPagamentoId(Long pagamentoId) {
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

	/**
	 * Boxes the primitive field, so the result is never null.
	 */
	public Boolean isTransacaoAprovada() {
		return isTransacaoAprovada;
	}

	/**
	 * The Boolean argument is unboxed on assignment, so passing null throws NullPointerException.
	 */
	public void setTransacaoAprovada(Boolean isTransacaoAprovada) {
		this.isTransacaoAprovada = isTransacaoAprovada;
	}

}
