/*
 * A serializable JPA entity for local_saida_chegada_localidade that pairs a codigoLocalidade with
 * a localSaidaChegadaLocalidade text. It has no equals or hashCode, so instances compare by object
 * identity.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.Size;

@Entity
@Table(name = "local_saida_chegada_localidade")
public class LocalSaidaChegadaLocalidade implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * A database-assigned identity key, null until the row is inserted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic( optional = false)
	@Column(name = "local_saida_chegada_localidade_id")
	private Integer localSaidaChegadaLocalidadeId;
	
	/**
	 * Held as a String of at most 45 characters, while other entities here carry locality codes as
	 * Integers, so comparing with them needs a conversion.
	 */
	@Size(max = 45)
	@Column(name = "codigo_localidade")
	private String codigoLocalidade;
	
	@Size(max = 45)
	@Column(name = "local_saida_chegada_localidade")
	private String localSaidaChegadaLocalidade;

	public Integer getLocalSaidaChegadaLocalidadeId() {
		return localSaidaChegadaLocalidadeId;
	}

	public void setLocalSaidaChegadaLocalidadeId(Integer localSaidaChegadaLocalidadeId) {
		this.localSaidaChegadaLocalidadeId = localSaidaChegadaLocalidadeId;
	}

	public String getCodigoLocalidade() {
		return codigoLocalidade;
	}

	public void setCodigoLocalidade(String codigoLocalidade) {
		this.codigoLocalidade = codigoLocalidade;
	}

	public String getLocalSaidaChegadaLocalidade() {
		return localSaidaChegadaLocalidade;
	}

	public void setLocalSaidaChegadaLocalidade(String localSaidaChegadaLocalidade) {
		this.localSaidaChegadaLocalidade = localSaidaChegadaLocalidade;
	}

}
