/*
 * Maps fd_versao rows to Versao objects holding a version label, a note and two date-time stamps,
 * keyed by a sequence-generated versaoId. Only the implicit no-argument constructor exists, so
 * instances start empty and are filled through setters. No column besides the key is declared
 * non-optional, and equals and hashCode compare the key only.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "fd_versao")
public class Versao implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@SequenceGenerator(name = "fd_versao_seq", sequenceName = "fd_versao_seq", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "fd_versao_seq")
	@Basic(optional = false)
	@Column(name = "versao_id")
	private Integer versaoId;

	@Column(name = "versao")
	private String versao;

	@Column(name = "observacao")
	private String observacao;

	/**
	 * TemporalType.TIMESTAMP keeps both the date and the time of day, and dataAlteracao is mapped
	 * the same way.
	 */
	@Column(name = "data_versao")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataVersao;

	@Column(name = "data_alteracao")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataAlteracao;
	

	public Integer getVersaoId() {
		return versaoId;
	}

	public void setVersaoId(Integer versaoId) {
		this.versaoId = versaoId;
	}

	public String getVersao() {
		return versao;
	}

	public void setVersao(String versao) {
		this.versao = versao;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public Date getDataVersao() {
		return dataVersao;
	}

	public void setDataVersao(Date dataVersao) {
		this.dataVersao = dataVersao;
	}

	public Date getDataAlteracao() {
		return dataAlteracao;
	}

	public void setDataAlteracao(Date dataAlteracao) {
		this.dataAlteracao = dataAlteracao;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Starting from 1 and multiplying by 31, key 4 gives 31 + 4 = 35 and a null key gives 31.
		result = prime * result + ((versaoId == null) ? 0 : versaoId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same runtime class, so an instance of any subclass of Versao never
		// equals a plain Versao, even with the same key.
		if (getClass() != obj.getClass())
			return false;
		Versao other = (Versao) obj;
		if (versaoId == null) {
			if (other.versaoId != null)
				return false;
		} else if (!versaoId.equals(other.versaoId))
			return false;
		return true;
	}

}
