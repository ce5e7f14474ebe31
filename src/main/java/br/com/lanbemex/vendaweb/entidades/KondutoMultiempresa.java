/*
 * A JPA entity for konduto_multiempresa that pairs a kondutoId string with an empresaSigla and an
 * ativo flag. It has no equals or hashCode, so instances compare by object identity.
 */
package br.com.lanbemex.vendaweb.entidades;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "konduto_multiempresa")
public class KondutoMultiempresa {

	private static final long serialVersionUID = 1L;

	/**
	 * The database identity column sets this on insert, and it is null before then.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name = "konduto_multiempresa_id")
	private Integer kondutoMultiempresaId;
	
	/**
	 * Both are free text, with no length limit or validation in this class.
	 */
	@Column(name = "konduto_id")
	private String kondutoId;
	
	@Column(name = "empresa_sigla")
	private String empresaSigla;
	
	/**
	 * A nullable Boolean, so callers must handle null as well as true and false.
	 */
	@Column(name = "ativo")
	private Boolean ativo;
	
	
	public Integer getKondutoMultiempresaId() {
		return kondutoMultiempresaId;
	}

	public void setKondutoMultiempresaId(Integer kondutoMultiempresaId) {
		this.kondutoMultiempresaId = kondutoMultiempresaId;
	}

	public String getKondutoId() {
		return kondutoId;
	}

	public void setKondutoId(String kondutoId) {
		this.kondutoId = kondutoId;
	}

	public String getEmpresaSigla() {
		return empresaSigla;
	}

	public void setEmpresaSigla(String empresaSigla) {
		this.empresaSigla = empresaSigla;
	}

	public Boolean getAtivo() {
		return ativo;
	}

	public void setAtivo(Boolean ativo) {
		this.ativo = ativo;
	}
	
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
