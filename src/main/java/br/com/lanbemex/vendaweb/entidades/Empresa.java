/*
 * Maps a bus company with a generated id and several text codes and names; the class carries only
 * getters and setters.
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
 * Empresa de onibus vendida no site.
 */
@Entity
@Table(name = "empresa")
public class Empresa implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Generated by the identity column, so it stays null until the entity is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "empresa_id")
	private Integer empresaID;

	/**
	 * The Java name codigo maps to column codigo_empresa, so JPQL queries use codigo while native
	 * SQL uses codigo_empresa.
	 */
	@Column(name = "codigo_empresa")
	private String codigo;

	@Column(name = "nome")
	private String nome;

	@Column(name = "sigla")
	private String sigla;

	@Column(name = "grupo")
	private String grupo;

	/**
	 * Text column of the same name; this class does not interpret its content.
	 */
	@Column(name = "ememp")
	private String ememp;

	/**
	 * Plain text; this class does no formatting or length check on it.
	 */
	@Column(name = "identificador_empresa_codigo_barra")
	private String identificadorEmpresaCodigoBarra;

	public Integer getEmpresaID() {
		return empresaID;
	}

	public void setEmpresaID(Integer empresaID) {
		this.empresaID = empresaID;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getSigla() {
		return sigla;
	}

	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

	public String getGrupo() {
		return grupo;
	}

	public void setGrupo(String grupo) {
		this.grupo = grupo;
	}

	public String getEmemp() {
		return ememp;
	}

	public void setEmemp(String ememp) {
		this.ememp = ememp;
	}

	public String getIdentificadorEmpresaCodigoBarra() {
		return identificadorEmpresaCodigoBarra;
	}

	public void setIdentificadorEmpresaCodigoBarra(String identificadorEmpresaCodigoBarra) {
		this.identificadorEmpresaCodigoBarra = identificadorEmpresaCodigoBarra;
	}
}
