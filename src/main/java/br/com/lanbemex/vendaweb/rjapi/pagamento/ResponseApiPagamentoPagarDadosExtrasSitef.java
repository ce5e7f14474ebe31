package br.com.lanbemex.vendaweb.rjapi.pagamento;

/**
 * SiTef-specific extra payment data. Field names keep underscores on purpose, so reflective JSON
 * mapping such as Gson can match keys like esitef_usn with no annotations; renaming a field breaks
 * that mapping.
 */
public class ResponseApiPagamentoPagarDadosExtrasSitef implements ResponseApiPagamentoPagarDadosExtras {

	private String esitef_usn;
	/**
	 * Amount is kept as text exactly as received, so there is no numeric rounding or format change
	 * here; callers must parse it themselves.
	 */
	private String amount;
	private String host_usn;
	private String authorizer_id;
	private String acquirer_name;
	private String payment_type;
	private String authorizer_code;
	/**
	 * Both dates stay as raw strings in whatever format the provider sent; nothing here parses or
	 * checks them.
	 */
	private String authorizer_date;
	private String acquirer_id;
	private String authorizer_merchant_id;
	private String nit;
	/**
	 * May carry a full QR payload, which toString includes as is, so logging this object writes
	 * the whole payload.
	 */
	private String qr_code;
	private String merchant_usn;
	private String authorization_number;
	private String terminal_id;
	private String payment_date;
	private String status;
	private String sitef_usn;
	
	/**
	 * @return esitef_usn
	 */
	public String getEsitef_usn() {
		return esitef_usn;
	}

	/**
	 * @param esitef_usn Campo esitef_usn
	 */
	public void setEsitef_usn(String esitef_usn) {
		this.esitef_usn = esitef_usn;
	}

	/**
	 * @return amount
	 */
	public String getAmount() {
		return amount;
	}

	/**
	 * @param amount Campo amount
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}

	/**
	 * @return host_usn
	 */
	public String getHost_usn() {
		return host_usn;
	}

	/**
	 * @param host_usn Campo host_usn
	 */
	public void setHost_usn(String host_usn) {
		this.host_usn = host_usn;
	}

	/**
	 * @return authorizer_id
	 */
	public String getAuthorizer_id() {
		return authorizer_id;
	}

	/**
	 * @param authorizer_id Campo authorizer_id
	 */
	public void setAuthorizer_id(String authorizer_id) {
		this.authorizer_id = authorizer_id;
	}

	/**
	 * @return acquirer_name
	 */
	public String getAcquirer_name() {
		return acquirer_name;
	}

	/**
	 * @param acquirer_name Campo acquirer_name
	 */
	public void setAcquirer_name(String acquirer_name) {
		this.acquirer_name = acquirer_name;
	}

	/**
	 * @return payment_type
	 */
	public String getPayment_type() {
		return payment_type;
	}

	/**
	 * @param payment_type Campo payment_type
	 */
	public void setPayment_type(String payment_type) {
		this.payment_type = payment_type;
	}

	/**
	 * @return authorizer_code
	 */
	public String getAuthorizer_code() {
		return authorizer_code;
	}

	/**
	 * @param authorizer_code Campo authorizer_code
	 */
	public void setAuthorizer_code(String authorizer_code) {
		this.authorizer_code = authorizer_code;
	}

	/**
	 * @return authorizer_date
	 */
	public String getAuthorizer_date() {
		return authorizer_date;
	}

	/**
	 * @param authorizer_date Campo authorizer_date
	 */
	public void setAuthorizer_date(String authorizer_date) {
		this.authorizer_date = authorizer_date;
	}

	/**
	 * @return acquirer_id
	 */
	public String getAcquirer_id() {
		return acquirer_id;
	}

	/**
	 * @param acquirer_id Campo acquirer_id
	 */
	public void setAcquirer_id(String acquirer_id) {
		this.acquirer_id = acquirer_id;
	}

	/**
	 * @return authorizer_merchant_id
	 */
	public String getAuthorizer_merchant_id() {
		return authorizer_merchant_id;
	}

	/**
	 * @param authorizer_merchant_id Campo authorizer_merchant_id
	 */
	public void setAuthorizer_merchant_id(String authorizer_merchant_id) {
		this.authorizer_merchant_id = authorizer_merchant_id;
	}

	/**
	 * @return nit
	 */
	public String getNit() {
		return nit;
	}

	/**
	 * @param nit Campo nit
	 */
	public void setNit(String nit) {
		this.nit = nit;
	}

	/**
	 * @return qr_code
	 */
	public String getQr_code() {
		return qr_code;
	}

	/**
	 * @param qr_code Campo qr_code
	 */
	public void setQr_code(String qr_code) {
		this.qr_code = qr_code;
	}

	/**
	 * @return merchant_usn
	 */
	public String getMerchant_usn() {
		return merchant_usn;
	}

	/**
	 * @param merchant_usn Campo merchant_usn
	 */
	public void setMerchant_usn(String merchant_usn) {
		this.merchant_usn = merchant_usn;
	}

	/**
	 * @return authorization_number
	 */
	public String getAuthorization_number() {
		return authorization_number;
	}

	/**
	 * @param authorization_number Campo authorization_number
	 */
	public void setAuthorization_number(String authorization_number) {
		this.authorization_number = authorization_number;
	}

	/**
	 * @return terminal_id
	 */
	public String getTerminal_id() {
		return terminal_id;
	}

	/**
	 * @param terminal_id Campo terminal_id
	 */
	public void setTerminal_id(String terminal_id) {
		this.terminal_id = terminal_id;
	}

	/**
	 * @return payment_date
	 */
	public String getPayment_date() {
		return payment_date;
	}

	/**
	 * @param payment_date Campo payment_date
	 */
	public void setPayment_date(String payment_date) {
		this.payment_date = payment_date;
	}

	/**
	 * @return status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status Campo status
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return sitef_usn
	 */
	public String getSitef_usn() {
		return sitef_usn;
	}

	/**
	 * @param sitef_usn Campo sitef_usn
	 */
	public void setSitef_usn(String sitef_usn) {
		this.sitef_usn = sitef_usn;
	}
	
	
	/**
	 * Lists every field, nulls shown as "null". It includes authorization numbers and identifiers,
	 * which matters wherever the result is logged.
	 */
	@Override
	public String toString() {
		return "ResponseApiPagamentoPagarDadosExtrasSitef [esitef_usn=" + esitef_usn + ", amount=" + amount
				+ ", host_usn=" + host_usn + ", authorizer_id=" + authorizer_id + ", acquirer_name=" + acquirer_name
				+ ", payment_type=" + payment_type + ", authorizer_code=" + authorizer_code + ", authorizer_date="
				+ authorizer_date + ", acquirer_id=" + acquirer_id + ", authorizer_merchant_id="
				+ authorizer_merchant_id + ", nit=" + nit + ", qr_code=" + qr_code + ", merchant_usn=" + merchant_usn
				+ ", authorization_number=" + authorization_number + ", terminal_id=" + terminal_id + ", payment_date="
				+ payment_date + ", status=" + status + ", sitef_usn=" + sitef_usn + "]";
	}
}
