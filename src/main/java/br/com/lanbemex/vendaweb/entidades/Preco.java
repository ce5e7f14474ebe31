/*
 * Maps one row of fd_preco: a Double price tied to an origin Localidade, a destination Localidade
 * and a Linha, each joined by a foreign key. Callers fill an instance through the setters and hand
 * it to JPA. The provider fills precoId from a database sequence on persist. Equality and hashing
 * rest on precoId alone.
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
@Table(name = "fd_preco")
@NamedQueries({
	// The JPQL has no WHERE or ORDER BY, so findAll returns every row in no guaranteed order.
	@NamedQuery(name = "Preco.findAll", query = "SELECT p FROM Preco p")
})
public class Preco implements Serializable {

	private static final long serialVersionUID = 1L;

	public Preco() {
	}

	public Preco(final Integer precoId) {
		this.precoId = precoId;
	}

	// With allocationSize 1, each new row draws exactly one value from fd_preco_seq, so ids follow
	// the sequence with no client-side blocks.
	@Id
	@SequenceGenerator(name = "fd_preco_seq", sequenceName = "fd_preco_seq", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "fd_preco_seq")
	@Basic(optional = false)
	@Column(name = "preco_id")
	private Integer precoId;

	@Column(name = "preco")
	private Double preco;

	// Both Localidade links join on codigo_localidade rather than a surrogate key, and optional =
	// false declares each link required.
	@JoinColumn(name = "destino_id", referencedColumnName = "codigo_localidade")
	@ManyToOne(optional = false)
	private Localidade destinoId;

	@JoinColumn(name = "origem_id", referencedColumnName = "codigo_localidade")
	@ManyToOne(optional = false)
	private Localidade origemId;

	@JoinColumn(name = "codigo_linha", referencedColumnName = "codigo_linha")
	@ManyToOne(optional = false)
	private Linha codigoLinha;

	public Integer getPrecoId() {
		return precoId;
	}

	public void setPrecoId(final Integer precoId) {
		this.precoId = precoId;
	}

	public Double getPreco() {
		return preco;
	}

	public void setPreco(final Double preco) {
		this.preco = preco;
	}

	public Localidade getDestinoId() {
		return destinoId;
	}

	public void setDestinoId(final Localidade destinoId) {
		this.destinoId = destinoId;
	}

	public Localidade getOrigemId() {
		return origemId;
	}

	public void setOrigemId(final Localidade origemId) {
		this.origemId = origemId;
	}

	public Linha getCodigoLinha() {
		return codigoLinha;
	}

	public void setCodigoLinha(final Linha codigoLinha) {
		this.codigoLinha = codigoLinha;
	}

	@Override
	public int hashCode() {
		// The hash depends only on precoId, so an unsaved instance hashes to 0 and its hash
		// changes once the id is assigned; this matters for instances placed in hash-based
		// collections before persisting.
		int hash = 0;
		hash += (precoId != null ? precoId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(final Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof Preco)) {
			return false;
		}
		final Preco other = (Preco) object;
		// Trace: ids 5 and 5 give true, 5 and null give false, and null and null fall through to
		// true.
		if ((this.precoId == null && other.precoId != null) || (precoId != null && !precoId.equals(other.precoId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "br.com.lanbemex.viajemais.entidades.Preco[ precoId=" + precoId + " ]";
	}

}
