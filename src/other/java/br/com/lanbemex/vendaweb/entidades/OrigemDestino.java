/*
 * JPA entity for table fd_origem_destino that pairs a required origin and a required destination
 * Localidade. It adds a grupo label, a company city code for each side, two string "todas" columns
 * and a nullable status flag. The id comes from sequence fd_origem_destino_seq with allocation
 * size 1. Unlike the other entities, it does not override equals or hashCode, so Object identity
 * applies: two instances of the same row are equal only when they are the same object.
 */
package br.com.lanbemex.vendaweb.entidades;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "fd_origem_destino")
public class OrigemDestino {
	private static final long serialVersionUID = 1L;

	@Id
	@SequenceGenerator(name = "fd_origem_destino_seq", sequenceName = "fd_origem_destino_seq", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "fd_origem_destino_seq")
	@Basic(optional = false)
	@Column(name = "origem_destino_id")
	private Integer origemDestinoId;

	@Column(name = "grupo")
	private String grupo;

	/**
	 * Required link from cod_localidade_origem to codigo_localidade; a null origin fails on flush.
	 */
	@JoinColumn(name = "cod_localidade_origem", referencedColumnName = "codigo_localidade")
	@OneToOne(optional = false)
	private Localidade localidadeOrigem;

	/**
	 * Required in the same way, through cod_localidade_destino.
	 */
	@JoinColumn(name = "cod_localidade_destino", referencedColumnName = "codigo_localidade")
	@OneToOne(optional = false)
	private Localidade localidadeDestino;

	/**
	 * Plain string codes kept next to the Localidade links; nothing here checks that they match
	 * those Localidades.
	 */
	@Column(name = "cod_cidade_empresa_origem")
	private String codCidadeEmpresaOrigem;

	@Column(name = "cod_cidade_empresa_destino")
	private String codCidadeEmpresaDestino;

	/**
	 * A plain string column, not a Localidade reference, so it is loaded as raw text without any
	 * join.
	 */
	@Column(name = "cod_localidade_origem_todas")
	private String localidadeOrigemTodas;

	@Column(name = "cod_localidade_destino_todas")
	private String localidadeDestinoTodas;

	/**
	 * Boxed Boolean, so a null column reads as null, and unboxing it throws NullPointerException.
	 */
	@Column(name = "status")
	private Boolean status;

	public Integer getOrigemDestinoId() {
		return origemDestinoId;
	}

	public void setOrigemDestinoId(Integer origemDestinoId) {
		this.origemDestinoId = origemDestinoId;
	}

	public String getGrupo() {
		return grupo;
	}

	public void setGrupo(String grupo) {
		this.grupo = grupo;
	}

	public Localidade getLocalidadeOrigem() {
		return localidadeOrigem;
	}

	public void setLocalidadeOrigem(Localidade localidadeOrigem) {
		this.localidadeOrigem = localidadeOrigem;
	}

	public Localidade getLocalidadeDestino() {
		return localidadeDestino;
	}

	public void setLocalidadeDestino(Localidade localidadeDestino) {
		this.localidadeDestino = localidadeDestino;
	}

	public String getCodCidadeEmpresaOrigem() {
		return codCidadeEmpresaOrigem;
	}

	public void setCodCidadeEmpresaOrigem(String codCidadeEmpresaOrigem) {
		this.codCidadeEmpresaOrigem = codCidadeEmpresaOrigem;
	}

	public String getCodCidadeEmpresaDestino() {
		return codCidadeEmpresaDestino;
	}

	public void setCodCidadeEmpresaDestino(String codCidadeEmpresaDestino) {
		this.codCidadeEmpresaDestino = codCidadeEmpresaDestino;
	}

	public Boolean getStatus() {
		return status;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}

	public String getLocalidadeOrigemTodas() {
		return localidadeOrigemTodas;
	}

	public void setLocalidadeOrigemTodas(String localidadeOrigemTodas) {
		this.localidadeOrigemTodas = localidadeOrigemTodas;
	}

	/**
	 * Returns the stored text as is; like its origin counterpart, it is never resolved to a
	 * Localidade.
	 */
	public String getLocalidadeDestinoTodas() {
		return localidadeDestinoTodas;
	}

	public void setLocalidadeDestinoTodas(String localidadeDestinoTodas) {
		this.localidadeDestinoTodas = localidadeDestinoTodas;
	}
	
}
