/*
 * Maps fd_resgate_nop rows: a BigDecimal factor valid between two calendar dates for one
 * NucleoOperacional and one TipoBonus, with a nullable Boolean ativo flag. The constructors set
 * only the id and the scalar fields, so the two associations come through setters before the
 * entity is persisted. Equality and hashing follow resgateId alone, which a database sequence
 * supplies.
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
@Table(name = "fd_resgate_nop")
@NamedQueries({
	@NamedQuery(name = "ResgateNOP.findAll", query = "SELECT r FROM ResgateNOP r")
})
public class ResgateNOP implements Serializable {

	private static final long serialVersionUID = 1L;

	public ResgateNOP() {
	}

	public ResgateNOP(final Integer resgateId) {
		this.resgateId = resgateId;
	}

	// Sets the four scalar columns marked non-optional, but nucleoOperacional and tipoBonus stay
	// null here even though both are mapped non-optional.
	public ResgateNOP(final Integer resgateId, final BigDecimal fator, final Date dataInicio, final Date dataFim) {
		this.resgateId = resgateId;
		this.fator = fator;
		this.dataInicio = dataInicio;
		this.dataFim = dataFim;
	}

	@Id
	@SequenceGenerator(name = "fd_resgate_nop_seq", sequenceName = "fd_resgate_nop_seq", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "fd_resgate_nop_seq")
	@Basic(optional = false)
	@Column(name = "resgate_id")
	private Integer resgateId;

	// BigDecimal keeps the factor's decimal digits exact, unlike the Double that Preco uses for
	// its price.
	@Basic(optional = false)
	@Column(name = "fator")
	private BigDecimal fator;

	// TemporalType.DATE stores only the calendar day, so any time of day set on the Date is not
	// kept in the column.
	@Basic(optional = false)
	@Column(name = "data_inicio")
	@Temporal(TemporalType.DATE)
	private Date dataInicio;

	@Basic(optional = false)
	@Column(name = "data_fim")
	@Temporal(TemporalType.DATE)
	private Date dataFim;

	@JoinColumn(name = "nucleo_operacional_id", referencedColumnName = "nucleo_operacional_id")
	@ManyToOne(optional = false)
	private NucleoOperacional nucleoOperacional;

	@JoinColumn(name = "tipo_bonus_id", referencedColumnName = "tipo_bonus_id")
	@ManyToOne(optional = false)
	private TipoBonus tipoBonus;

	// A boxed Boolean with no optional flag, so the column can hold null as well as true or false,
	// and callers testing it must handle null.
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

	public NucleoOperacional getNucleoOperacional() {
		return nucleoOperacional;
	}

	public void setNucleoOperacional(final NucleoOperacional nucleoOperacional) {
		this.nucleoOperacional = nucleoOperacional;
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
		// The hash is resgateId's hash, or 0 while unset, so it shifts when the sequence value is
		// assigned at persist.
		hash += resgateId != null ? resgateId.hashCode() : 0;
		return hash;
	}

	@Override
	public boolean equals(final Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof ResgateNOP)) {
			return false;
		}
		final ResgateNOP other = (ResgateNOP) object;
		// Two instances with null ids fall through to true; ids 3 and 3 are equal, while 3 and
		// null are not.
		if ((this.resgateId == null && other.resgateId != null)
				|| (this.resgateId != null && !this.resgateId.equals(other.resgateId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "br.com.lanbemex.viajemais.entidades.ResgateNop[ resgateId=" + resgateId + " ]";
	}

}
