/*
 * Maps a seat-count limit that belongs to one Servico, stored in fd_limite_poltrona_servico with
 * an id drawn from a sequence. Two instances count as equal whenever they point to equal Servico
 * objects, whatever their ids or counts. As a result, a hash set holds at most one limit per
 * Servico.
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "fd_limite_poltrona_servico")
public class LimitePoltronaServico implements Serializable {

	/**
	 * No-argument constructor that JPA uses when it builds instances from rows.
	 */
	public LimitePoltronaServico() {
	}
	
	private static final long serialVersionUID = 1L;
	
	@Id
    @SequenceGenerator(name = "fd_limite_poltrona_servico_seq", sequenceName = "fd_limite_poltrona_servico_seq", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "fd_limite_poltrona_servico_seq")
    @Basic(optional = false)
    @Column(name = "limite_poltrona_servico_id")
	private Integer limitePoltronaServicoId;
	
	/**
	 * The link is required, so a limit cannot be stored without a Servico; the join is on the
	 * codigo_servico column.
	 */
	@JoinColumn(name = "codigo_servico", referencedColumnName = "codigo_servico")
    @ManyToOne(optional = false)
	private Servico servico;
	
	/**
	 * The count is an Integer, so it can be null, which stays distinct from zero.
	 */
	@Column(name = "quantidade_poltronas")
	private Integer quantidadePoltronas;

	public Integer getLimitePoltronaServicoId() {
		return limitePoltronaServicoId;
	}

	public void setLimitePoltronaServicoId(Integer limitePoltronaServicoId) {
		this.limitePoltronaServicoId = limitePoltronaServicoId;
	}

	public Servico getServico() {
		return servico;
	}

	public void setServico(Servico servico) {
		this.servico = servico;
	}

	public Integer getQuantidadePoltronas() {
		return quantidadePoltronas;
	}

	public void setQuantidadePoltronas(Integer quantidadePoltronas) {
		this.quantidadePoltronas = quantidadePoltronas;
	}

	/**
	 * Only the Servico, the one field equals compares, feeds the hash, so calling setServico
	 * changes it. Don't modify an instance while it sits in a hash-based set or map.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((servico == null) ? 0 : servico.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// This is an exact class match, so an instance of a subclass, such as a generated
		// lazy-loading proxy, never equals a plain instance.
		if (getClass() != obj.getClass())
			return false;
		LimitePoltronaServico other = (LimitePoltronaServico) obj;
		// Two limits that both have no Servico compare equal, and neither the id nor the seat
		// count plays any part in equality.
		if (servico == null) {
			if (other.servico != null)
				return false;
		} else if (!servico.equals(other.servico))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "LimitePoltronaServico [limitePoltronaServicoId=" + limitePoltronaServicoId + ", servico=" + servico
				+ ", quantidadePoltronas=" + quantidadePoltronas + "]";
	}

}
