/*
 * Maps termos_aceite, where each row holds one numbered version of a term's text for a grupo and
 * an empresa, with the empresa also kept as a sigla. Which version applies is left to callers; the
 * class only stores the values.
 */
package br.com.lanbemex.vendaweb.lgpd;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/**
 * Versao do termo LGPD, por grupo e empresa.
 */
@Entity
@Table(name = "termos_aceite")
public class TermosAceite implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "termos_aceite_id")
	private Integer id;

	/**
	 * versao is a plain Integer column, independent of the generated id; no uniqueness or ordering
	 * is applied here.
	 */
	@Column(name = "versao")
	private Integer versao;

	@Lob
	@Column(name = "texto_termo")
	private String textoTermo;

	@Column(name = "grupo")
	private String grupo;

	@Column(name = "empresa")
	private String empresa;

	/**
	 * empresaSigla is stored next to empresa, with no check that the two agree.
	 */
	@Column(name = "empresa_sigla")
	private String empresaSigla;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getVersao() {
		return versao;
	}

	public void setVersao(Integer versao) {
		this.versao = versao;
	}

	public String getTextoTermo() {
		return textoTermo;
	}

	public void setTextoTermo(String textoTermo) {
		this.textoTermo = textoTermo;
	}

	public String getGrupo() {
		return grupo;
	}

	public void setGrupo(String grupo) {
		this.grupo = grupo;
	}

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public String getEmpresaSigla() {
		return empresaSigla;
	}

	public void setEmpresaSigla(String empresaSigla) {
		this.empresaSigla = empresaSigla;
	}
}
