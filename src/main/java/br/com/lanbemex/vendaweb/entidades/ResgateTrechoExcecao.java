/*
 * Maps fd_resgate_trecho_excecao: a factor, a day range and a nullable ativo flag hung off one
 * parent ResgateTrecho via resgate_id. Its scalar fields mirror ResgateTrecho's, and the parent
 * link replaces the group and bonus-type links. Identity for equals and hashCode is
 * resgateTrechoExcecaoId alone, taken from its own sequence.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "fd_resgate_trecho_excecao")
@NamedQueries({
	@NamedQuery(name = "ResgateTrechoExcecao.findAll", query = "SELECT r FROM ResgateTrechoExcecao r")
})
public class ResgateTrechoExcecao implements Serializable {

	private static final long serialVersionUID = 1L;

	public ResgateTrechoExcecao() {
	}

	public ResgateTrechoExcecao(final Integer resgateTrechoExcecaoId) {
		this.resgateTrechoExcecaoId = resgateTrechoExcecaoId;
	}

	// Sets the four scalar values, but the required resgateTrecho link is not among them and must
	// be set before persist.
	public ResgateTrechoExcecao(final Integer resgateTrechoExcecaoId, final BigDecimal fator, final Date dataInicio, final Date dataFim) {
		this.resgateTrechoExcecaoId = resgateTrechoExcecaoId;
		this.fator = fator;
		this.dataInicio = dataInicio;
		this.dataFim = dataFim;
	}

	// With allocationSize 1, each insert consumes one value of fd_resgate_trecho_excecao_seq.
	@Id
	@SequenceGenerator(name = "fd_resgate_trecho_excecao_seq", sequenceName = "fd_resgate_trecho_excecao_seq", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "fd_resgate_trecho_excecao_seq")
	@Basic(optional = false)
	@Column(name = "resgate_trecho_excecao_id")
	private Integer resgateTrechoExcecaoId;

	// The column is named resgate_id, the same name ResgateNOPExcecao uses, but here it references
	// ResgateTrecho's key, so the two exception tables point at different parents.
	@JoinColumn(name = "resgate_id", referencedColumnName = "resgate_id")
	@ManyToOne(optional = false)
	private ResgateTrecho resgateTrecho;

	@Basic(optional = false)
	@Column(name = "fator")
	private BigDecimal fator;

	// Only the calendar day is stored; any time part of the Date is lost.
	@Basic(optional = false)
	@Column(name = "data_inicio")
	@Temporal(TemporalType.DATE)
	private Date dataInicio;

	@Basic(optional = false)
	@Column(name = "data_fim")
	@Temporal(TemporalType.DATE)
	private Date dataFim;

	// A nullable Boolean, so rows may carry null for ativo as well as true or false.
	@Column(name = "ativo")
	private Boolean ativo;

	public Integer getResgateTrechoExcecaoId() {
		return resgateTrechoExcecaoId;
	}

	public void setResgateTrechoExcecaoId(final Integer resgateTrechoExcecaoId) {
		this.resgateTrechoExcecaoId = resgateTrechoExcecaoId;
	}

	public ResgateTrecho getResgateTrecho() {
		return resgateTrecho;
	}

	public void setResgateTrecho(final ResgateTrecho resgateTrecho) {
		this.resgateTrecho = resgateTrecho;
	}

	public BigDecimal getFator() {
		return fator;
	}

	public void setFator(final BigDecimal fator) {
		this.fator = fator;
	}

	public Date getDataInicio() {
		return dataInicio;
	}

	public void setDataInicio(final Date dataInicio) {
		this.dataInicio = dataInicio;
	}

	public Date getDataFim() {
		return dataFim;
	}

	public void setDataFim(final Date dataFim) {
		this.dataFim = dataFim;
	}

	public Boolean getAtivo() {
		return ativo;
	}

	public void setAtivo(final Boolean ativo) {
		this.ativo = ativo;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// Returns 0 while unsaved, then the id's hash, so the value changes across persist.
		hash += resgateTrechoExcecaoId != null ? resgateTrechoExcecaoId.hashCode() : 0;
		return hash;
	}

	@Override
	public boolean equals(final Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof ResgateTrechoExcecao)) {
			return false;
		}
		final ResgateTrechoExcecao other = (ResgateTrechoExcecao) object;
		// Trace: ids 9 and 9 are equal, 9 and 10 are not, and null and null fall through to true.
		if ((this.resgateTrechoExcecaoId == null && other.resgateTrechoExcecaoId != null)
				|| (this.resgateTrechoExcecaoId != null && !this.resgateTrechoExcecaoId.equals(other.resgateTrechoExcecaoId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "br.com.lanbemex.viajemais.entidades.ResgateTrechoExcecao[ resgateTrechoExcecaoId=" + resgateTrechoExcecaoId + " ]";
	}

}
