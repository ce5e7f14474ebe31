/*
 * JPA entity for table fd_mensagem_servico that stores a message for a servico in Portuguese,
 * English and Spanish, with an integer ativa flag. It can be tied to an origin and a destination
 * Localidade, each joined on codigo_localidade. The id comes from sequence fd_mensagem_servico_seq
 * with allocation size 1. Equality and hashing use only mensagemServicoId, and the named query
 * MensagemServico.findAll loads every row.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "fd_mensagem_servico")
@NamedQueries({ @NamedQuery(name = "MensagemServico.findAll", query = "SELECT m FROM MensagemServico m") })
public class MensagemServico implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@SequenceGenerator(name = "fd_mensagem_servico_seq", sequenceName = "fd_mensagem_servico_seq", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "fd_mensagem_servico_seq")
	@Basic(optional = false)
	@Column(name = "mensagem_servico_id")
	private Integer mensagemServicoId;

	// Plain text key; no relation or constraint is declared on it here.
	@Column(name = "servico")
	private String servico;

	// Each language has its own column, so choosing the text for a locale is left to the caller.
	@Column(name = "mensagem_pt")
	private String mensagemPt;
	
	@Column(name = "mensagem_en")
	private String mensagemEn;
	
	@Column(name = "mensagem_es")
	private String mensagemEs;

	// Integer rather than Boolean, so the set of valid values is fixed by callers, not by this
	// mapping.
	@Column(name = "ativa")
	private Integer ativa;
	
	// Unlike the other entities' required links, optional is left at its default true, so
	// origem_id may be null; a JPA ManyToOne is fetched eagerly by default.
	@JoinColumn(name = "origem_id", referencedColumnName = "codigo_localidade")
    @ManyToOne
    private Localidade origem;
	
	// Optional as well: a message may have a destination without an origin, or neither.
	@JoinColumn(name = "destino_id", referencedColumnName = "codigo_localidade")
    @ManyToOne
    private Localidade destino;

	public MensagemServico() {
	}

	public MensagemServico(Integer mensagemServicoId) {
		this.mensagemServicoId = mensagemServicoId;
	}

	public Integer getMensagemServicoId() {
		return mensagemServicoId;
	}

	public void setMensagemServicoId(Integer mensagemServicoId) {
		this.mensagemServicoId = mensagemServicoId;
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

	public Integer getAtiva() {
		return ativa;
	}

	public void setAtiva(Integer ativa) {
		this.ativa = ativa;
	}

	public Localidade getDestino() {
		return destino;
	}

	public void setDestino(Localidade destino) {
		this.destino = destino;
	}

	public Localidade getOrigem() {
		return origem;
	}

	public void setOrigem(Localidade origem) {
		this.origem = origem;
	}
	
	@Override
	public int hashCode() {
		int hash = 0;
		// An unsaved message (null id) hashes to 0.
		hash += (mensagemServicoId != null ? mensagemServicoId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof MensagemServico)) {
			return false;
		}
		MensagemServico other = (MensagemServico) object;
		// Two messages that both lack an id compare equal; a null id against a set id does not.
		if ((this.mensagemServicoId == null && other.mensagemServicoId != null)
				|| (this.mensagemServicoId != null && !this.mensagemServicoId.equals(other.mensagemServicoId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// The class name is a fixed literal, so it does not follow getClass() if the class moves.
		return "br.com.lanbemex.viajemais.entidades.MensagemServico[ mensagemServicoId=" + mensagemServicoId
				+ " ]";
	}
	
}
