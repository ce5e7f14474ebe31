/*
 * Maps the bloqueio_localidades_por_rota table. Each row ties one route id to a string of city
 * codes, with a generated primary key.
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
@Table(name = "bloqueio_localidades_por_rota")
public class BloqueioLocalidadesPorRota {
	
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic(optional = false)
	@Column(name = "bloqueio_localidades_por_rota_id")
	private Integer bloqueioLocalidadesPorRotaId;
	
	/**
	 * Plain Integer column, not a JPA relationship, so no route entity is loaded or checked here.
	 */
	@Column(name = "ruta_id")
	private Integer rota;
	
	/**
	 * The city codes are kept as one unparsed String in the column cod_cidades_empresa. Its format
	 * is decided by whoever writes it.
	 */
	@Column(name = "cod_cidades_empresa")
	private String localidadesBloqueadas;

	public Integer getBloqueioLocalidadesPorRotaId() {
		return bloqueioLocalidadesPorRotaId;
	}

	public void setBloqueioLocalidadesPorRotaId(Integer bloqueioLocalidadesPorRotaId) {
		this.bloqueioLocalidadesPorRotaId = bloqueioLocalidadesPorRotaId;
	}

	public Integer getRota() {
		return rota;
	}

	public void setRota(Integer rota) {
		this.rota = rota;
	}

	public String getLocalidadesBloqueadas() {
		return localidadesBloqueadas;
	}

	public void setLocalidadesBloqueadas(String localidadesBloqueadas) {
		this.localidadesBloqueadas = localidadesBloqueadas;
	}
	
	

	/**
	 * Prints all three fields, and null values appear as "null". A new field only shows up here if
	 * it is added to this method.
	 */
	@Override
	public String toString() {
		return "BloqueioLocalidadesPorRota [bloqueioLocalidadesPorRotaId=" + bloqueioLocalidadesPorRotaId + ", rota="
				+ rota + ", localidadesBloqueadas=" + localidadesBloqueadas + "]";
	}
	
	
	
	

}
