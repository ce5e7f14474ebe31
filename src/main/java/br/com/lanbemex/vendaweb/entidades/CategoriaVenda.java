/*
 * Persists a sales category with a generated id, a numeric code, a description and a nullable
 * status flag; a plain data holder with no behavior.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Categoria de venda oferecida na escolha da poltrona.
 */
@Entity
@Table(name = "categoria_venda")
public class CategoriaVenda implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "categoria_venda_id")
	private Integer categoriaVendaId;

	/**
	 * Primitive int, so it defaults to 0 on a new instance and a NULL column value cannot be
	 * loaded into it.
	 */
	@Column(name = "codigo")
	private int codigo;

	@Column(name = "descricao")
	private String descricao;

	/**
	 * Boxed Boolean, so it has three states: true, false, and null when unset.
	 */
	@Column(name = "status")
	private Boolean status;

	public Integer getCategoriaVendaId() {
		return categoriaVendaId;
	}

	public void setCategoriaVendaId(Integer categoriaVendaId) {
		this.categoriaVendaId = categoriaVendaId;
	}

	public int getCodigo() {
		return codigo;
	}

	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Boolean getStatus() {
		return status;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}
}
