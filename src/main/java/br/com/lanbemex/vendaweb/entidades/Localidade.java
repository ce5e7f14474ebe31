/*
 * JPA entity for a place, identified either by its generated database id or by its codigo text.
 * Equality and hashing let the same place match whether it was loaded from the table or built from
 * a code and city through the short constructors. Ordering sorts lists by city name.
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
 * Localidade (cidade/parada) de origem ou destino.
 */
@Entity
@Table(name = "localidade")
public class Localidade implements Serializable, Comparable<Localidade> {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "localidade_id")
	private Integer localidadeId;

	@Column(name = "codigo_localidade")
	private Integer codigoLocalidade;

	@Column(name = "codigo")
	private String codigo;

	@Column(name = "cidade")
	private String cidade;

	@Column(name = "estado")
	private String estado;

	@Column(name = "pais")
	private String pais;

	@Column(name = "sigla_cidade")
	private String siglaCidade;

	@Column(name = "ativa")
	private Boolean ativa;

	public Localidade() {
	}

	/**
	 * Builds an unsaved place with no id, so equals compares it by codigo.
	 */
	public Localidade(String cidade, String codigo) {
		this.cidade = cidade;
		this.codigo = codigo;
	}

	public Localidade(String cidade, String codigo, String estado) {
		this(cidade, codigo);
		this.estado = estado;
	}

	/**
	 * Returns the same value as getLocalidadeId.
	 */
	public Integer getId() {
		return localidadeId;
	}

	/**
	 * Ordena pelo nome da cidade.
	 */
	@Override
	public int compareTo(Localidade outra) {
		// String.valueOf turns a null city into the text "null", so a nameless place sorts as if
		// it had that name instead of throwing. A null argument still throws.
		return String.valueOf(cidade).compareTo(String.valueOf(outra.cidade));
	}

	@Override
	public int hashCode() {
		// Hashes only codigo, so places that equals matches by code land in the same bucket. A
		// null code hashes to 0.
		return codigo == null ? 0 : codigo.hashCode();
	}

	/**
	 * Mesmo id; sem id (localidade vinda da API), mesmo codigo.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Localidade)) {
			return false;
		}
		Localidade outra = (Localidade) obj;
		// Ids decide only when both sides have one. For example, id 5 compared with an unsaved
		// place falls through and compares the two codes.
		if (localidadeId != null && outra.localidadeId != null) {
			return localidadeId.equals(outra.localidadeId);
		}
		return codigo == null ? outra.codigo == null : codigo.equals(outra.codigo);
	}

	/**
	 * Nome da cidade, como as paginas a mostram.
	 */
	@Override
	public String toString() {
		return cidade;
	}

	public Integer getLocalidadeId() {
		return localidadeId;
	}

	public void setLocalidadeId(Integer localidadeId) {
		this.localidadeId = localidadeId;
	}

	public Integer getCodigoLocalidade() {
		return codigoLocalidade;
	}

	public void setCodigoLocalidade(Integer codigoLocalidade) {
		this.codigoLocalidade = codigoLocalidade;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getPais() {
		return pais;
	}

	public void setPais(String pais) {
		this.pais = pais;
	}

	public String getSiglaCidade() {
		return siglaCidade;
	}

	public void setSiglaCidade(String siglaCidade) {
		this.siglaCidade = siglaCidade;
	}

	public Boolean getAtiva() {
		return ativa;
	}

	public void setAtiva(Boolean ativa) {
		this.ativa = ativa;
	}
}
