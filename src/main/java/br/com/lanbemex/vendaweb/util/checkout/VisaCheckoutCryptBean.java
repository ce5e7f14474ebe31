package br.com.lanbemex.vendaweb.util.checkout;

/** Retorno do botão Visa Checkout: dados do pagamento cifrados. */
public class VisaCheckoutCryptBean {

	/**
	 * There are no setters or constructor, so these fields can only be filled reflectively.
	 */
	private String callid;
	private String encKey;
	private String encPaymentData;

	public String getCallid() {
		return callid;
	}

	public String getEncKey() {
		return encKey;
	}

	public String getEncPaymentData() {
		return encPaymentData;
	}
}
