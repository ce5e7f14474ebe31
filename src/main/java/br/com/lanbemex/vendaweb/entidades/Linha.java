/*
 * JPA entity for table fd_linha, identified by codigo_linha taken from sequence fd_linha_seq. It
 * holds required links to an Empresa and a Classe and owns, with full cascade, its Trecho and
 * Preco lists, whose rows carry the codigoLinha foreign key. The NucleoOperacional list is the
 * inverse side of a join table written from NucleoOperacional.linhaList, so adding to it here
 * alone stores nothing. Equality and hashing use only codigoLinha, and the named query
 * Linha.findAll loads every row.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "fd_linha")
@NamedQueries({ @NamedQuery(name = "Linha.findAll", query = "SELECT l FROM Linha l") })
public class Linha implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Basic(optional = false)
	@SequenceGenerator(name = "fd_linha_seq", sequenceName = "fd_linha_seq", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "fd_linha_seq")
	@Column(name = "codigo_linha")
	private Integer codigoLinha;

	@Column(name = "descricao")
	private String descricao;

	// Inverse side: the join rows are read and written through NucleoOperacional's linhaList
	// mapping, not through this field.
	@ManyToMany(mappedBy = "linhaList")
	private List<NucleoOperacional> nucleoOperacionalList;

	@JoinColumn(name = "codigo_empresa", referencedColumnName = "codigo_empresa")
	@ManyToOne(optional = false)
	private Empresa codigoEmpresa;

	@JoinColumn(name = "codigo_classe", referencedColumnName = "codigo_classe")
	@ManyToOne(optional = false)
	private Classe codigoClasse;

	// CascadeType.ALL means persisting, merging or removing a Linha does the same to every Trecho
	// in this list, so deleting a line deletes its segments.
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "codigoLinha")
	private List<Trecho> trechoList;

	// Same full cascade as trechoList; removing the Linha also removes each of its Preco rows.
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "codigoLinha")
	private List<Preco> precoList;

	public Linha() {
	}

	// Builds a Linha that carries only the key, which is enough for equals and hashCode since both
	// read just codigoLinha.
	public Linha(Integer codigoLinha) {
		this.codigoLinha = codigoLinha;
	}

	public Integer getCodigoLinha() {
		return codigoLinha;
	}

	public void setCodigoLinha(Integer codigoLinha) {
		this.codigoLinha = codigoLinha;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public List<NucleoOperacional> getNucleoOperacionalList() {
		return nucleoOperacionalList;
	}

	public void setNucleoOperacionalList(List<NucleoOperacional> nucleoOperacionalList) {
		this.nucleoOperacionalList = nucleoOperacionalList;
	}

	public Empresa getCodigoEmpresa() {
		return codigoEmpresa;
	}

	public void setCodigoEmpresa(Empresa codigoEmpresa) {
		this.codigoEmpresa = codigoEmpresa;
	}

	public Classe getCodigoClasse() {
		return codigoClasse;
	}

	public void setCodigoClasse(Classe codigoClasse) {
		this.codigoClasse = codigoClasse;
	}

	public List<Trecho> getTrechoList() {
		return trechoList;
	}

	public void setTrechoList(List<Trecho> trechoList) {
		this.trechoList = trechoList;
	}

	public List<Preco> getPrecoList() {
		return precoList;
	}

	public void setPrecoList(List<Preco> precoList) {
		this.precoList = precoList;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// An unsaved Linha with a null codigoLinha hashes to 0.
		hash += (codigoLinha != null ? codigoLinha.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not
		// set
		if (!(object instanceof Linha)) {
			return false;
		}
		Linha other = (Linha) object;
		// Two Linha objects that both have a null codigoLinha fall through to true and count as
		// equal; a null id against a set id returns false.
		if ((this.codigoLinha == null && other.codigoLinha != null)
				|| (this.codigoLinha != null && !this.codigoLinha.equals(other.codigoLinha))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// For example id 7 with no description prints as "7 - null".
		return codigoLinha + " - " + descricao;
	}

}
