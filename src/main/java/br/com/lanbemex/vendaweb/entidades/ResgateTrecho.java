/*
 * Maps fd_resgate_trecho: a BigDecimal factor valid over a day range for one GrupoTrecho and one
 * TipoBonus, plus a nullable ativo flag. It mirrors ResgateNOP with GrupoTrecho in place of
 * NucleoOperacional, and ResgateTrechoExcecao rows point back to it through resgate_id. Identity
 * in equals and hashCode is resgateId only.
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
@Table(name = "fd_resgate_trecho")
@NamedQueries({
	@NamedQuery(name = "ResgateTrecho.findAll", query = "SELECT r FROM ResgateTrecho r")
})
public class ResgateTrecho implements Serializable {

	private static final long serialVersionUID = 1L;

	public ResgateTrecho() {
	}

	public ResgateTrecho(final Integer resgateId) {
		this.resgateId = resgateId;
	}

	// Sets only the id and scalar fields; grupoTrecho and tipoBonus remain null until their
	// setters run, though both are mapped non-optional.
	public ResgateTrecho(final Integer resgateId, final BigDecimal fator, final Date dataInicio, final Date dataFim) {
		this.resgateId = resgateId;
		this.fator = fator;
		this.dataInicio = dataInicio;
		this.dataFim = dataFim;
	}

	// This draws from fd_resgate_trecho_seq, a sequence separate from ResgateNOP's, so a resgateId
	// value here can equal one in fd_resgate_nop even though both columns are named resgate_id.
	@Id
	@SequenceGenerator(name = "fd_resgate_trecho_seq", sequenceName = "fd_resgate_trecho_seq", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "fd_resgate_trecho_seq")
	@Basic(optional = false)
	@Column(name = "resgate_id")
	private Integer resgateId;

	// The factor is required and kept as an exact BigDecimal.
	@Basic(optional = false)
	@Column(name = "fator")
	private BigDecimal fator;

	@Basic(optional = false)
	@Column(name = "data_inicio")
	@Temporal(TemporalType.DATE)
	private Date dataInicio;

	@Basic(optional = false)
	@Column(name = "data_fim")
	@Temporal(TemporalType.DATE)
	private Date dataFim;

	// Joins on grupo_trecho_id and is declared required by optional = false.
	@JoinColumn(name = "grupo_trecho_id", referencedColumnName = "grupo_trecho_id")
	@ManyToOne(optional = false)
	private GrupoTrecho grupoTrecho;

	@JoinColumn(name = "tipo_bonus_id", referencedColumnName = "tipo_bonus_id")
	@ManyToOne(optional = false)
	private TipoBonus tipoBonus;

	// A nullable Boolean, so code reading ativo must treat null separately from false.
	@Column(name = "ativo")
	private Boolean ativo;

	public Integer getResgateId() {
		return resgateId;
	}

	public void setResgateId(final Integer resgateId) {
		this.resgateId = resgateId;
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

	public GrupoTrecho getGrupoTrecho() {
		return grupoTrecho;
	}

	public void setGrupoTrecho(final GrupoTrecho grupoTrecho) {
		this.grupoTrecho = grupoTrecho;
	}

	public TipoBonus getTipoBonus() {
		return tipoBonus;
	}

	public void setTipoBonus(final TipoBonus tipoBonus) {
		this.tipoBonus = tipoBonus;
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
		// Yields 0 until the sequence assigns resgateId, and the id's own hash after that.
		hash += resgateId != null ? resgateId.hashCode() : 0;
		return hash;
	}

	@Override
	public boolean equals(final Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof ResgateTrecho)) {
			return false;
		}
		final ResgateTrecho other = (ResgateTrecho) object;
		// Ids 4 and 4 compare equal and 4 and null do not, while two unsaved instances with null
		// ids reach the final true.
		if ((this.resgateId == null && other.resgateId != null)
				|| (this.resgateId != null && !this.resgateId.equals(other.resgateId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "br.com.lanbemex.viajemais.entidades.ResgateTrecho[ resgateId=" + resgateId + " ]";
	}

}
