/*
 * A JPA entity for mensagem_local_embarque that ties a long text message and an active flag to one
 * Localidade through localidade_embarque_id.
 */
package br.com.lanbemex.vendaweb.entidades;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name="mensagem_local_embarque")
public class MensagemLocalEmbarque {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic( optional = false)
	@Column(name = "mensagem_local_embarque_id")
	private Integer mensagemLocalEmbarqueId;

	/**
	 * optional = false marks the relation as required. A many-to-one relation loads eagerly by
	 * default, so loading a message also loads its Localidade.
	 */
	@ManyToOne( optional = false )
	@JoinColumn( name ="localidade_embarque_id", referencedColumnName = "localidade_id" )
	private Localidade localidadeEmbarque;

	/**
	 * The column name defaults to mensagem. Generated DDL uses columnDefinition as written, so the
	 * SQL type is text and length does not shape the column.
	 */
	@Column( columnDefinition = "text" ,length = 65535)
	private String mensagem;

	/**
	 * A primitive boolean, so a new instance starts false and the field cannot hold null, unlike
	 * the Boolean flags in the other entities.
	 */
	@Column( name = "ativo" )
	private boolean ativo;

	public Integer getMensagemLocalEmbarqueId() {
		return mensagemLocalEmbarqueId;
	}

	public void setMensagemLocalEmbarqueId(Integer mensagemLocalEmbarqueId) {
		this.mensagemLocalEmbarqueId = mensagemLocalEmbarqueId;
	}

	public Localidade getLocalidadeEmbarque() {
		return localidadeEmbarque;
	}

	public void setLocalidadeEmbarque(Localidade localidadeEmbarque) {
		this.localidadeEmbarque = localidadeEmbarque;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	public boolean isAtivo() {
		return ativo;
	}

	public void setAtivo(boolean ativo) {
		this.ativo = ativo;
	}
}
