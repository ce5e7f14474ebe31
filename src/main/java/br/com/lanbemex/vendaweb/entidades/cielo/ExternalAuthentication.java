/*
 * Gson maps each field to the capitalized JSON key in its @SerializedName, so cavv travels as Cavv
 * and referenceId as ReferenceId; all five values stay plain strings.
 */
package br.com.lanbemex.vendaweb.entidades.cielo;

import com.google.gson.annotations.SerializedName;

/**
 * Resultado da autenticacao 3DS feita no navegador, enviado a Cielo junto do pagamento de debito.
 */
public class ExternalAuthentication {

	/**
	 * Values go in and out unchanged; this class neither parses nor checks the 3DS fields.
	 */
	@SerializedName("Cavv")
	private String cavv;

	@SerializedName("Xid")
	private String xid;

	@SerializedName("Eci")
	private String eci;

	@SerializedName("Version")
	private String version;

	@SerializedName("ReferenceId")
	private String referenceId;

	public String getCavv() {
		return cavv;
	}

	public void setCavv(String cavv) {
		this.cavv = cavv;
	}

	public String getXid() {
		return xid;
	}

	public void setXid(String xid) {
		this.xid = xid;
	}

	public String getEci() {
		return eci;
	}

	public void setEci(String eci) {
		this.eci = eci;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}
}
