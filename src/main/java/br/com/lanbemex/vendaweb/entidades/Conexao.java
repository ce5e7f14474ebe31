/*
 * JPA entity for table conexao that links an origin and a destination locality code, with a text
 * trecho, direto and ativo flags, and one referenced RoteirizacaoParametros row. Its accessors
 * only read or write the mapped fields.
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
import javax.persistence.Table;

@Entity
@Table( name = "conexao")
public class Conexao {

	/**
	 * Assigned by the database identity column when the row is inserted, and optional=false marks
	 * it as non-nullable in the mapping.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic(optional = false)
	@Column(name = "conexao_id")
	private Integer conexaoId;

	/**
	 * Kept as a raw integer code rather than a mapped relation, so this mapping neither loads nor
	 * checks any locality row. The same holds for codLocalidadeDestino.
	 */
	@Column(name = "cod_localidade_origem")
	private Integer codLocalidadeOrigem;
	
	@Column(name = "cod_localidade_destino")
	private Integer codLocalidadeDestino;
	
	@Column(name = "trecho_conexao")
	private String trechoConexao;
	
	/**
	 * Boolean wrapper, so a NULL column comes back as null rather than false, and callers must
	 * check it before unboxing. The same applies to ativo.
	 */
	@Column(name = "direto")
	private Boolean direto;
	
	/**
	 * The foreign key column roteirizacao_parametros_id sits in the conexao table and joins to the
	 * column of the same name in the referenced table.
	 */
	@JoinColumn(name = "roteirizacao_parametros_id", referencedColumnName = "roteirizacao_parametros_id")
	@OneToOne
	private RoteirizacaoParametros roteirizacaoParametros;
	
	@Column(name = "ativo")
	private Boolean ativo;

	public Integer getConexaoId() {
		return conexaoId;
	}

	public void setConexaoId(Integer conexaoId) {
		this.conexaoId = conexaoId;
	}

	public Integer getCodLocalidadeOrigem() {
		return codLocalidadeOrigem;
	}

	public void setCodLocalidadeOrigem(Integer codLocalidadeOrigem) {
		this.codLocalidadeOrigem = codLocalidadeOrigem;
	}

	public Integer getCodLocalidadeDestino() {
		return codLocalidadeDestino;
	}

	public void setCodLocalidadeDestino(Integer codLocalidadeDestino) {
		this.codLocalidadeDestino = codLocalidadeDestino;
	}

	public String getTrechoConexao() {
		return trechoConexao;
	}

	public void setTrechoConexao(String trechoConexao) {
		this.trechoConexao = trechoConexao;
	}

	public Boolean getDireto() {
		return direto;
	}

	public void setDireto(Boolean direto) {
		this.direto = direto;
	}

	public RoteirizacaoParametros getRoteirizacaoParametros() {
		return roteirizacaoParametros;
	}

	public void setRoteirizacaoParametros(RoteirizacaoParametros roteirizacaoParametros) {
		this.roteirizacaoParametros = roteirizacaoParametros;
	}

	public Boolean getAtivo() {
		return ativo;
	}

	public void setAtivo(Boolean ativo) {
		this.ativo = ativo;
	}
	
}
