/*
 * A JPA entity for mensagem_servico that holds a message in three languages (mensagemPt,
 * mensagemEn, mensagemEs) for a servico between an origin and a destination Localidade, with an
 * active flag. Both ends are real many-to-one relations, unlike EnvioSmsServico, which keeps its
 * endpoints as Integer codes.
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
@Table(name="mensagem_servico")
public class MensagemServico {
	
	
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic( optional = false)
	@Column(name = "mensagem_servico_id")
	private Integer mensagemServicoId;
	
	/**
	 * Both joins point at localidade_id of Localidade through separate columns, origem_id and
	 * destino_id. optional = false marks each as required, and as many-to-one relations they load
	 * eagerly by default.
	 */
	@ManyToOne( optional = false )
	@JoinColumn( name ="origem_id", referencedColumnName = "localidade_id" )
	private Localidade origem;
	
	@ManyToOne( optional = false )
	@JoinColumn( name ="destino_id", referencedColumnName = "localidade_id" )
	private Localidade destino;
	
	@Column( name = "servico" )
	private String servico;
	
	/**
	 * Each language has its own nullable column, and nothing here falls back from one language to
	 * another when a text is missing.
	 */
	@Column( name = "mensagem_pt" )
	private String mensagemPt;
	
	@Column( name = "mensagem_en" )
	private String mensagemEn;
	
	@Column( name = "mensagem_es" )
	private String mensagemEs;

	/**
	 * The field is ativo but the column is ativa, so SQL written by hand must use the column name.
	 */
	@Column( name = "ativa" )
	private Boolean ativo;

	public Integer getMensagemServicoId() {
		return mensagemServicoId;
	}

	public void setMensagemServicoId(Integer mensagemServicoId) {
		this.mensagemServicoId = mensagemServicoId;
	}

	public Localidade getOrigem() {
		return origem;
	}

	public void setOrigem(Localidade origem) {
		this.origem = origem;
	}

	public Localidade getDestino() {
		return destino;
	}

	public void setDestino(Localidade destino) {
		this.destino = destino;
	}

	public String getServico() {
		return servico;
	}

	public void setServico(String servico) {
		this.servico = servico;
	}

	public String getMensagemPt() {
		return mensagemPt;
	}

	public void setMensagemPt(String mensagemPt) {
		this.mensagemPt = mensagemPt;
	}

	public String getMensagemEn() {
		return mensagemEn;
	}

	public void setMensagemEn(String mensagemEn) {
		this.mensagemEn = mensagemEn;
	}

	public String getMensagemEs() {
		return mensagemEs;
	}

	public void setMensagemEs(String mensagemEs) {
		this.mensagemEs = mensagemEs;
	}

	public Boolean getAtivo() {
		return ativo;
	}

	public void setAtivo(Boolean ativo) {
		this.ativo = ativo;
	}
	
}
