package br.com.lanbemex.vendaweb.pagamento.payu;

import br.com.lanbemex.vendaweb.util.PagamentoUtil;

import java.math.BigDecimal;

/**
 * Fields of the PayU web checkout form, sent to the page as JSON. The api key only signs the form:
 * it is transient, so it never goes to the page.
 */
public class ParametrosPayU {

	private String merchantId;
	private String accountId;
	private transient String apiKey;
	private String ambiente;
	private String tax;
	private String taxReturnBase;
	private String expirationDate;
	private String currency;
	private String buyerEmail;
	private String referenceCode;
	private BigDecimal amount;
	private String paymentMethods;
	private String signature;
	private String responseUrl;
	private String confirmationUrl;

	/**
	 * MD5 of "apiKey~merchantId~referenceCode~amount~currency"; kept in signature and returned.
	 */
	public String getSignature() {
		// toPlainString keeps the exact scale and avoids exponent form, so 100 and 100.00 give
		// different signatures. The amount must carry the scale the form sends, and a null amount
		// throws NullPointerException.
		signature = PagamentoUtil.md5(apiKey + "~" + merchantId + "~" + referenceCode + "~" + amount.toPlainString() + "~" + currency);
		return signature;
	}

	/**
	 * Same signature for a form restricted to one payment method: "~paymentMethods" is appended.
	 */
	public String getSignature(String paymentMethods) {
		// The value is stored as well, so the paymentMethods field sent with the form matches the
		// signed value.
		this.paymentMethods = paymentMethods;
		signature = PagamentoUtil.md5(apiKey + "~" + merchantId + "~" + referenceCode + "~" + amount.toPlainString() + "~" + currency
				+ "~" + paymentMethods);
		return signature;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public void setAmbiente(String ambiente) {
		this.ambiente = ambiente;
	}

	public void setTax(String tax) {
		this.tax = tax;
	}

	public void setTaxReturnBase(String taxReturnBase) {
		this.taxReturnBase = taxReturnBase;
	}

	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setBuyerEmail(String buyerEmail) {
		this.buyerEmail = buyerEmail;
	}

	public void setReferenceCode(String referenceCode) {
		this.referenceCode = referenceCode;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public void setResponseUrl(String responseUrl) {
		this.responseUrl = responseUrl;
	}

	public void setConfirmationUrl(String confirmationUrl) {
		this.confirmationUrl = confirmationUrl;
	}
}
