/*
 * JPA entity for table fd_limite_poltrona_trecho that stores a seat count and a direction
 * (sentido) for one required Trecho. Its id comes from a database sequence with allocation size 1,
 * so each insert uses exactly one sequence value. Equality and hashing depend only on the linked
 * trecho and ignore both the id and sentido, so two rows for the same trecho in different
 * directions compare equal and collapse to one entry in a hash-based set.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "fd_limite_poltrona_trecho")
public class LimitePoltronaTrecho implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@SequenceGenerator(name = "fd_limite_poltrona_trecho_seq", sequenceName = "fd_limite_poltrona_trecho_seq", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "fd_limite_poltrona_trecho_seq")
	@Basic(optional = false)
	@Column(name = "limite_poltrona_trecho_id")
	private Integer limitePoltronaTrechoId;

	/**
	 * Required link: the provider rejects a null trecho on flush, and the join goes from trecho_id
	 * here to trecho_id in the Trecho table.
	 */
	@JoinColumn(name = "trecho_id", referencedColumnName = "trecho_id")
	@ManyToOne(optional = false)
	private Trecho trecho;

	@Column(name = "quantidade_poltronas")
	private Integer quantidadePoltronas;

	/**
	 * Stored as the constant's name rather than its ordinal, so reordering EnumSentido is harmless
	 * but renaming a constant leaves existing rows unreadable.
	 */
	@Column(name = "sentido")
	@Enumerated(EnumType.STRING)
	private EnumSentido sentido;

	public Integer getLimitePoltronaTrechoId() {
		return limitePoltronaTrechoId;
	}

	public void setLimitePoltronaTrechoId(Integer limitePoltronaTrechoId) {
		this.limitePoltronaTrechoId = limitePoltronaTrechoId;
	}

	public Trecho getTrecho() {
		return trecho;
	}

	public void setTrecho(Trecho trecho) {
		this.trecho = trecho;
	}

	public Integer getQuantidadePoltronas() {
		return quantidadePoltronas;
	}

	public void setQuantidadePoltronas(Integer poltronas) {
		this.quantidadePoltronas = poltronas;
	}

	public EnumSentido getSentido() {
		return sentido;
	}

	public void setSentido(EnumSentido sentido) {
		this.sentido = sentido;
	}


	/**
	 * Mixes the trecho, the one field equals compares, with the usual 31 multiplier; a null trecho
	 * adds 0.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((trecho == null) ? 0 : trecho.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires the exact same runtime class, so an instance of any subclass never equals this
		// one.
		if (getClass() != obj.getClass()) {
			return false;
		}
		LimitePoltronaTrecho other = (LimitePoltronaTrecho) obj;
		if (trecho == null) {
			if (other.trecho != null) {
				return false;
			}
		} else if (!trecho.equals(other.trecho)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Leaves out sentido, so two limits for the same trecho with different directions print
		// identically.
		return "LimitePoltronaTrecho [limitePoltronaTrechoId=" + limitePoltronaTrechoId + ", trecho=" + trecho
				+ ", poltronas=" + quantidadePoltronas + "]";
	}	
}
