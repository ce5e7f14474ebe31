/*
 * Maps the bloqueio_linhas_por_classe table. Each row holds route ids kept as one string, a class
 * type, origin and destination codes, and an active flag. The class has only fields and accessors,
 * so any logic on these values lives in callers.
 */
package br.com.lanbemex.vendaweb.entidades;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "bloqueio_linhas_por_classe")
public class BloqueioLinhasPorClasse{

	
	
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic(optional = false)
	@Column(name = "bloqueio_linhas_por_classe_id")
	private Integer bloqueioLinhasPorClasseId;
	
	/**
	 * The field rotas maps to the column ruta_ids as a single String. Any list of ids is stored in
	 * whatever text form the caller writes, and nothing here parses or validates it.
	 */
	@Column(name = "ruta_ids")
	private String rotas;
	
	@Column(name = "tipo_classe")
	private String tipoClasse;
	
	@Column(name = "codigo_origem")
	private String codigoOrigem;
	
	@Column(name = "codigo_destino")
	private String codigoDestino;

	/**
	 * The wrapper Boolean can be null, which is distinct from false. Code that unboxes it, as in
	 * if (getAtivo()), throws NullPointerException on a null column.
	 */
	@Column(name = "ativo")
	private Boolean ativo;
	
	public Integer getBloqueioLinhasPorClasseId() {
		return bloqueioLinhasPorClasseId;
	}

	public void setBloqueioLinhasPorClasseId(Integer bloqueioLinhasPorClasseId) {
		this.bloqueioLinhasPorClasseId = bloqueioLinhasPorClasseId;
	}

	public String getRotas() {
		return rotas;
	}

	public void setRotas(String rotas) {
		this.rotas = rotas;
	}

	public String getTipoClasse() {
		return tipoClasse;
	}

	public void setTipoClasse(String tipoClasse) {
		this.tipoClasse = tipoClasse;
	}

	public String getCodigoOrigem() {
		return codigoOrigem;
	}

	public void setCodigoOrigem(String codigoOrigem) {
		this.codigoOrigem = codigoOrigem;
	}

	public String getCodigoDestino() {
		return codigoDestino;
	}

	public void setCodigoDestino(String codigoDestino) {
		this.codigoDestino = codigoDestino;
	}

	public Boolean getAtivo() {
		return ativo;
	}

	public void setAtivo(Boolean ativo) {
		this.ativo = ativo;
	}
	
	
	
	

}
