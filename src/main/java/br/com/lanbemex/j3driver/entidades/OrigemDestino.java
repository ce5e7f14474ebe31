/*
 * JPA entity for one row of origem_destino. A row links an origin and a destination Localidade
 * under a grupo string, with a per-company city code for each end and a status flag. Its getters
 * and setters only store and return fields, and all persistence rules live in the mapping
 * annotations.
 */
package br.com.lanbemex.j3driver.entidades;

import br.com.lanbemex.vendaweb.entidades.Localidade;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

/**
 * JPQL queries must refer to this type by the entity name J3OrigemDestino, not by the class name.
 */
@Entity(name = "J3OrigemDestino")
@Table(name = "origem_destino")
public class OrigemDestino {

	private static final long serialVersionUID = 1L;

	/**
	 * The database identity column fills the key on insert, so the field stays null on a new
	 * instance until the insert runs.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic(optional = false)
	@Column(name = "origem_destino_id")
	private Integer origemDestinoId;

	@Column(name = "grupo")
	private String grupo;

	/**
	 * With optional = false both origin and destination are required, and each join column points
	 * at localidade_id of Localidade.
	 */
	@JoinColumn(name = "cod_localidade_origem", referencedColumnName = "localidade_id")
	@OneToOne(optional = false)
	private Localidade localidadeOrigem;

	@JoinColumn(name = "cod_localidade_destino", referencedColumnName = "localidade_id")
	@OneToOne(optional = false)
	private Localidade localidadeDestino;

	/**
	 * These codes are plain strings kept beside the Localidade links, and nothing here checks them
	 * against those links.
	 */
	@Column(name = "cod_cidade_empresa_origem")
	private String codCidadeEmpresaOrigem;
	@Column(name = "cod_cidade_empresa_destino")
	private String codCidadeEmpresaDestino;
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

}
