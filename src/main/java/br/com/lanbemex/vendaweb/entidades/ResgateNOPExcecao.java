/*
 * Maps fd_resgate_nop_excecao: a factor and a date range with a nullable ativo flag, attached to
 * one parent ResgateNOP through resgate_id. Its scalar fields repeat those of ResgateNOP, while
 * the parent link takes the place of the nucleus and bonus-type links. Equality and hashing use
 * only resgateNopExcecaoId, which is drawn from its own sequence.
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
@Table(name = "fd_resgate_nop_excecao")
@NamedQueries({
	@NamedQuery(name = "ResgateNOPExcecao.findAll", query = "SELECT r FROM ResgateNOPExcecao r")
})
public class ResgateNOPExcecao implements Serializable {

	private static final long serialVersionUID = 1L;

	public ResgateNOPExcecao() {
	}

	public ResgateNOPExcecao(final Integer resgateNopExcecaoId) {
		this.resgateNopExcecaoId = resgateNopExcecaoId;
	}

	// Fills only the scalar columns; resgateNOP still has to be set through its setter, because
	// the join is declared non-optional.
	public ResgateNOPExcecao(final Integer resgateNopExcecaoId, final BigDecimal fator, final Date dataInicio, final Date dataFim) {
		this.resgateNopExcecaoId = resgateNopExcecaoId;
		this.fator = fator;
		this.dataInicio = dataInicio;
		this.dataFim = dataFim;
	}

	// Takes one value from fd_resgate_nop_excecao_seq per inserted row, independent of the parent
	// table's numbering.
	@Id
	@SequenceGenerator(name = "fd_resgate_nop_excecao_seq", sequenceName = "fd_resgate_nop_excecao_seq", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "fd_resgate_nop_excecao_seq")
	@Basic(optional = false)
	@Column(name = "resgate_nop_excecao_id")
	private Integer resgateNopExcecaoId;

	// Joins on the parent's resgate_id key. ManyToOne defaults to eager fetching, so loading this
	// row also loads its ResgateNOP.
	@JoinColumn(name = "resgate_id", referencedColumnName = "resgate_id")
	@ManyToOne(optional = false)
	private ResgateNOP resgateNOP;

	@Basic(optional = false)
	@Column(name = "fator")
	private BigDecimal fator;

	// TemporalType.DATE keeps only the day, so time components on dataInicio and dataFim are
	// dropped on save.
	@Basic(optional = false)
	@Column(name = "data_inicio")
	@Temporal(TemporalType.DATE)
	private Date dataInicio;

	@Basic(optional = false)
	@Column(name = "data_fim")
	@Temporal(TemporalType.DATE)
	private Date dataFim;

	// A nullable Boolean, so an exception row can be true, false or unset.
	@Column(name = "ativo")
	private Boolean ativo;

	public Integer getResgateNopExcecaoId() {
		return resgateNopExcecaoId;
	}

	public void setResgateNopExcecaoId(final Integer resgateNopExcecaoId) {
		this.resgateNopExcecaoId = resgateNopExcecaoId;
	}

	public ResgateNOP getResgateNOP() {
		return resgateNOP;
	}

	public void setResgateNOP(final ResgateNOP resgateNOP) {
		this.resgateNOP = resgateNOP;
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
		// Uses the same id-only hash as its parent entity: 0 before persist, and the id's hash
		// afterwards.
		hash += resgateNopExcecaoId != null ? resgateNopExcecaoId.hashCode() : 0;
		return hash;
	}

	@Override
	public boolean equals(final Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof ResgateNOPExcecao)) {
			return false;
		}
		final ResgateNOPExcecao other = (ResgateNOPExcecao) object;
		// Null against null ids yields true; ids 7 and 8 yield false, and 7 and 7 yield true.
		if ((this.resgateNopExcecaoId == null && other.resgateNopExcecaoId != null)
				|| (this.resgateNopExcecaoId != null && !this.resgateNopExcecaoId.equals(other.resgateNopExcecaoId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "br.com.lanbemex.viajemais.entidades.ResgateNOPExcecao[ resgateNopExcecaoId=" + resgateNopExcecaoId + " ]";
	}

}
