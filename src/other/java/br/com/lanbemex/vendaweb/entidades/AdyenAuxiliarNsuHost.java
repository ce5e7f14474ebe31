/*
 * JPA entity for the adyen_auxiliar_nsu_host table that pairs an adyenMerchantReference value with
 * a sitefNsuHost value and a status flag, under an id the database generates.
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

@Entity

@Table(name = "adyen_auxiliar_nsu_host")

public class AdyenAuxiliarNsuHost implements Serializable{


	private static final long serialVersionUID = 2659639652488799177L;
	

	/**
	 * IDENTITY leaves the id null until the row is inserted; the mapped column is spelled
	 * adyen_auxilar_nsu_host_id, which differs from the field name.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic(optional = false)
	@Column(name = "adyen_auxilar_nsu_host_id")
	private Integer adyenAuxiliarNsuHostId;
	
	@Column(name = "adyen_merchant_reference")
	private String adyenMerchantReference;

	@Column(name = "sitef_nsu_host")
	private String sitefNsuHost;
	
	private boolean status;

	public Integer getAdyenAuxiliarNsuHostId() {
		return adyenAuxiliarNsuHostId;
	}

	public void setAdyenAuxiliarNsuHostId(Integer adyenAuxiliarNsuHostId) {
		this.adyenAuxiliarNsuHostId = adyenAuxiliarNsuHostId;
	}

	public String getAdyenMerchantReference() {
		return adyenMerchantReference;
	}

	public void setAdyenMerchantReference(String adyenMerchantReference) {
		this.adyenMerchantReference = adyenMerchantReference;
	}

	public String getSitefNsuHost() {
		return sitefNsuHost;
	}

	public void setSitefNsuHost(String sitefNsuHost) {
		this.sitefNsuHost = sitefNsuHost;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}
	
	
}
