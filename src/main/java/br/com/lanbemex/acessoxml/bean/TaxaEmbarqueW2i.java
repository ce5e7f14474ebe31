/*
 * Holds eight fields for one boarding fee, all read and written through plain getters and setters
 * with no checking or conversion. Every field uses a reference type, so each stays null until a
 * setter or the one-argument constructor fills it.
 */
package br.com.lanbemex.acessoxml.bean;

/**
 * Boarding-fee ticket (W2i) issued with a sale.
 */
public class TaxaEmbarqueW2i {

	private Integer empresaId;
	private String numeroBilheteEmbarque;
	private String tipoTaxaEmbarque;
	private String cupomTaxaEmbarque;
	private String qrCodeTaxaEmbarque;
	private String orgaoRegulador;
	private String tarifaAbreviada;
	/**
	 * Kept as a Double, so the amount has no rounding or currency scale applied here and may be
	 * null.
	 */
	private Double tarifa;

	public TaxaEmbarqueW2i() {
	}

	/**
	 * Fills only the QR code field; the other seven fields start null and must be set separately.
	 */
	public TaxaEmbarqueW2i(String qrCodeTaxaEmbarque) {
		this.qrCodeTaxaEmbarque = qrCodeTaxaEmbarque;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public String getNumeroBilheteEmbarque() {
		return numeroBilheteEmbarque;
	}

	public void setNumeroBilheteEmbarque(String numeroBilheteEmbarque) {
		this.numeroBilheteEmbarque = numeroBilheteEmbarque;
	}

	public String getTipoTaxaEmbarque() {
		return tipoTaxaEmbarque;
	}

	public void setTipoTaxaEmbarque(String tipoTaxaEmbarque) {
		this.tipoTaxaEmbarque = tipoTaxaEmbarque;
	}

	public String getCupomTaxaEmbarque() {
		return cupomTaxaEmbarque;
	}

	public void setCupomTaxaEmbarque(String cupomTaxaEmbarque) {
		this.cupomTaxaEmbarque = cupomTaxaEmbarque;
	}

	public String getQrCodeTaxaEmbarque() {
		return qrCodeTaxaEmbarque;
	}

	public void setQrCodeTaxaEmbarque(String qrCodeTaxaEmbarque) {
		this.qrCodeTaxaEmbarque = qrCodeTaxaEmbarque;
	}

	public Double getTarifa() {
		return tarifa;
	}

	public void setTarifa(Double tarifa) {
		this.tarifa = tarifa;
	}

	public String getOrgaoRegulador() {
		return orgaoRegulador;
	}

	public void setOrgaoRegulador(String orgaoRegulador) {
		this.orgaoRegulador = orgaoRegulador;
	}

	public String getTarifaAbreviada() {
		return tarifaAbreviada;
	}

	public void setTarifaAbreviada(String tarifaAbreviada) {
		this.tarifaAbreviada = tarifaAbreviada;
	}
}
