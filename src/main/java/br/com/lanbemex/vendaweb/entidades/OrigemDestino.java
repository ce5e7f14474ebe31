/*
 * Maps an origin-destination pair of localities from origem_destino, tagged with a grupo, two
 * company city codes, two integer "todas" columns and a status flag. Both locality links are
 * required associations loaded as Localidade entities. The "todas" values and the city codes are
 * plain values with no association. Instances are filled through setters, and the database assigns
 * the id on insert.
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
@Table(name = "origem_destino")
public class OrigemDestino{
    private static final long serialVersionUID = 1L;
    
	@Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "origem_destino_id")
    private Integer origemDestinoId;
	
    @Column(name = "grupo")
    private String grupo;
	
	/**
	 * Joins cod_localidade_origem to Localidade.localidade_id; optional=false means the mapping
	 * forbids a null origin.
	 */
	@JoinColumn(name = "cod_localidade_origem", referencedColumnName = "localidade_id")
    @OneToOne(optional = false)
    private Localidade localidadeOrigem;
	
    @JoinColumn(name = "cod_localidade_destino", referencedColumnName = "localidade_id")
    @OneToOne(optional = false)
    private Localidade localidadeDestino;
	
	/**
	 * Stored as text, unlike the numeric locality keys.
	 */
	@Column(name = "cod_cidade_empresa_origem")
	private String codCidadeEmpresaOrigem;
	
	@Column(name = "cod_cidade_empresa_destino")
	private String codCidadeEmpresaDestino;

    /**
     * Plain Integer read from cod_localidade_origem_todas, separate from the association above; it
     * is not resolved to a Localidade.
     */
    @Column(name = "cod_localidade_origem_todas")
    private Integer localidadeOrigemTodas;

    @Column(name = "cod_localidade_destino_todas")
    private Integer localidadeDestinoTodas;

	/**
	 * Boolean wrapper, so an unset or null column reads as null rather than false.
	 */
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

	public Integer getLocalidadeOrigemTodas() {
		return localidadeOrigemTodas;
	}

	public void setLocalidadeOrigemTodas(Integer localidadeOrigemTodas) {
		this.localidadeOrigemTodas = localidadeOrigemTodas;
	}

	public Integer getLocalidadeDestinoTodas() {
		return localidadeDestinoTodas;
	}

	public void setLocalidadeDestinoTodas(Integer localidadeDestinoTodas) {
		this.localidadeDestinoTodas = localidadeDestinoTodas;
	}

}
