/*
 * Mutable holder for Pix-style payment extras with five String fields and plain accessors. Nothing
 * is validated or converted, so unset values remain null.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.providers.adyen;

import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoPagarDadosExtras;

public class ResponseApiPagamentoPagarDadosExtrasAdyenPix implements ResponseApiPagamentoPagarDadosExtras {

	private String psp_reference;

	private String qr_code;

	private String result_code;

	/**
	 * Kept as raw text. Any expiry check must parse it using the format the sender uses.
	 */
	private String expiration_date;

	private String qr_code_site;

	public String getPsp_reference() {
		return psp_reference;
	}

	public void setPsp_reference(String psp_reference) {
		this.psp_reference = psp_reference;
	}

	public String getQr_code() {
		return qr_code;
	}

	public void setQr_code(String qr_code) {
		this.qr_code = qr_code;
	}

	public String getResult_code() {
		return result_code;
	}

	public void setResult_code(String result_code) {
		this.result_code = result_code;
	}

	public String getExpiration_date() {
		return expiration_date;
	}

	public void setExpiration_date(String expiration_date) {
		this.expiration_date = expiration_date;
	}

	public String getQr_code_site() {
		return qr_code_site;
	}

	public void setQr_code_site(String qr_code_site) {
		this.qr_code_site = qr_code_site;
	}

	@Override
	public String toString() {
		// Prints all five fields in declaration order and shows unset ones as null.
		return "ResponseApiPagamentoPagarDadosExtrasAdyenPix [psp_reference=" + psp_reference + ", qr_code=" + qr_code
				+ ", result_code=" + result_code + ", expiration_date=" + expiration_date + ", qr_code_site="
				+ qr_code_site + "]";
	}

}
