/*
 * Mutable holder for the extra data of a payment response, implementing
 * ResponseApiPagamentoPagarDadosExtras with eighteen String fields. Each field has a plain getter
 * and setter that keep the snake_case field name, such as getEsitef_usn. No field is parsed,
 * checked or defaulted, so every value starts as null and stays exactly as it was set. toString is
 * the only method that reads all the fields together, and it builds a single text for logging.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.providers.adyen;

import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoPagarDadosExtras;

public class ResponseApiPagamentoPagarDadosExtrasAdyen implements ResponseApiPagamentoPagarDadosExtras {

	private String esitef_usn;

	/**
	 * Held as text, not as a number. Any arithmetic or comparison needs the caller to parse it,
	 * and a value such as "10,00" or "10.00" is kept exactly as given.
	 */
	private String amount;

	private String host_usn;

	private String authorizer_id;

	private String acquirer_name;

	private String payment_type;

	private String authorizer_code;

	/**
	 * This date and payment_date are plain strings with no format enforced. Code that reads them
	 * must know the format and parse it itself.
	 */
	private String authorizer_date;

	private String acquirer_id;

	private String authorizer_merchant_id;

	private String nit;

	private String qr_code;

	private String merchant_usn;

	private String authorization_number;

	private String terminal_id;

	private String payment_date;

	/**
	 * Free-form status text. Unlike the status response classes, this bean has no predicate
	 * methods that interpret it.
	 */
	private String status;

	private String sitef_usn;

	public String getEsitef_usn() {
		return esitef_usn;
	}

	public void setEsitef_usn(String esitef_usn) {
		this.esitef_usn = esitef_usn;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getHost_usn() {
		return host_usn;
	}

	public void setHost_usn(String host_usn) {
		this.host_usn = host_usn;
	}

	public String getAuthorizer_id() {
		return authorizer_id;
	}

	public void setAuthorizer_id(String authorizer_id) {
		this.authorizer_id = authorizer_id;
	}

	public String getAcquirer_name() {
		return acquirer_name;
	}

	public void setAcquirer_name(String acquirer_name) {
		this.acquirer_name = acquirer_name;
	}

	public String getPayment_type() {
		return payment_type;
	}

	public void setPayment_type(String payment_type) {
		this.payment_type = payment_type;
	}

	public String getAuthorizer_code() {
		return authorizer_code;
	}

	public void setAuthorizer_code(String authorizer_code) {
		this.authorizer_code = authorizer_code;
	}

	public String getAuthorizer_date() {
		return authorizer_date;
	}

	public void setAuthorizer_date(String authorizer_date) {
		this.authorizer_date = authorizer_date;
	}

	public String getAcquirer_id() {
		return acquirer_id;
	}

	public void setAcquirer_id(String acquirer_id) {
		this.acquirer_id = acquirer_id;
	}

	public String getAuthorizer_merchant_id() {
		return authorizer_merchant_id;
	}

	public void setAuthorizer_merchant_id(String authorizer_merchant_id) {
		this.authorizer_merchant_id = authorizer_merchant_id;
	}

	public String getNit() {
		return nit;
	}

	public void setNit(String nit) {
		this.nit = nit;
	}

	public String getQr_code() {
		return qr_code;
	}

	public void setQr_code(String qr_code) {
		this.qr_code = qr_code;
	}

	public String getMerchant_usn() {
		return merchant_usn;
	}

	public void setMerchant_usn(String merchant_usn) {
		this.merchant_usn = merchant_usn;
	}

	public String getAuthorization_number() {
		return authorization_number;
	}

	public void setAuthorization_number(String authorization_number) {
		this.authorization_number = authorization_number;
	}

	public String getTerminal_id() {
		return terminal_id;
	}

	public void setTerminal_id(String terminal_id) {
		this.terminal_id = terminal_id;
	}

	public String getPayment_date() {
		return payment_date;
	}

	public void setPayment_date(String payment_date) {
		this.payment_date = payment_date;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSitef_usn() {
		return sitef_usn;
	}

	public void setSitef_usn(String sitef_usn) {
		this.sitef_usn = sitef_usn;
	}

	@Override
	public String toString() {
		// Concatenates every field in declaration order. Unset fields print as the text null, e.g.
		// amount=null, and qr_code is printed in full, so long values make long log lines.
		return "ResponseApiPagamentoPagarDadosExtrasAdyen [esitef_usn=" + esitef_usn + ", amount=" + amount
				+ ", host_usn=" + host_usn + ", authorizer_id=" + authorizer_id + ", acquirer_name=" + acquirer_name
				+ ", payment_type=" + payment_type + ", authorizer_code=" + authorizer_code + ", authorizer_date="
				+ authorizer_date + ", acquirer_id=" + acquirer_id + ", authorizer_merchant_id="
				+ authorizer_merchant_id + ", nit=" + nit + ", qr_code=" + qr_code + ", merchant_usn=" + merchant_usn
				+ ", authorization_number=" + authorization_number + ", terminal_id=" + terminal_id + ", payment_date="
				+ payment_date + ", status=" + status + ", sitef_usn=" + sitef_usn + "]";
	}

}
