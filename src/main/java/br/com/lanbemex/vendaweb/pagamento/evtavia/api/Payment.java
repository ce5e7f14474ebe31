/*
 * One payment inside a Sale, used in both directions through Gson. Request values come in through
 * the constructor and the setters, while the answer fields have only getters and are filled when
 * Gson parses a gateway response. Each field maps to the capitalized key in its @SerializedName.
 */
package br.com.lanbemex.vendaweb.pagamento.evtavia.api;

import com.google.gson.annotations.SerializedName;

/**
 * Payment of a sale; amount in centavos. The gateway fills in id, status (see TransactionStatus),
 * codes and, for debit, the authentication URL.
 */
public class Payment {

	/**
	 * Enums are written by constant name, so Type.DebitCard is sent as DebitCard and Currency.BRL
	 * as BRL.
	 */
	@SerializedName("Type")
	private Type type;
	@SerializedName("Amount")
	private Integer amount;
	@SerializedName("ServiceTaxAmount")
	private Integer serviceTaxAmount;
	@SerializedName("Installments")
	private Integer installments;
	/**
	 * interest is a free String, and no set of constants restricts it here.
	 */
	@SerializedName("Interest")
	private String interest;
	/**
	 * capture, authenticate and recurrent are Boolean objects that stay null until their primitive
	 * setters box a value into them.
	 */
	@SerializedName("Capture")
	private Boolean capture;
	@SerializedName("Authenticate")
	private Boolean authenticate;
	@SerializedName("Recurrent")
	private Boolean recurrent;
	@SerializedName("SoftDescriptor")
	private String softDescriptor;
	@SerializedName("Currency")
	private Currency currency;
	@SerializedName("Country")
	private String country;
	@SerializedName("Provider")
	private Provider provider;
	@SerializedName("ReturnUrl")
	private String returnUrl;
	@SerializedName("CreditCard")
	private CreditCard creditCard;
	@SerializedName("DebitCard")
	private DebitCard debitCard;
	@SerializedName("PaymentId")
	private String paymentId;
	/**
	 * An Integer, so a response without Status leaves it null; compare with equals, or unbox only
	 * after a null check.
	 */
	@SerializedName("Status")
	private Integer status;
	@SerializedName("ProofOfSale")
	private String proofOfSale;
	@SerializedName("AuthorizationCode")
	private String authorizationCode;
	@SerializedName("AuthenticationUrl")
	private String authenticationUrl;
	@SerializedName("ReasonCode")
	private Integer reasonCode;
	@SerializedName("ReasonMessage")
	private String reasonMessage;

	/**
	 * Only the amount is taken at construction; every other request field is optional and set
	 * afterwards.
	 */
	public Payment(Integer amount) {
		this.amount = amount;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public Integer getAmount() {
		return amount;
	}

	/**
	 * Takes an int, so a value set here is never null; the field stays null only if this method is
	 * never called.
	 */
	public void setServiceTaxAmount(int serviceTaxAmount) {
		this.serviceTaxAmount = serviceTaxAmount;
	}

	public void setInstallments(Integer installments) {
		this.installments = installments;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public void setCapture(boolean capture) {
		this.capture = capture;
	}

	public void setAuthenticate(boolean authenticate) {
		this.authenticate = authenticate;
	}

	public void setRecurrent(boolean recurrent) {
		this.recurrent = recurrent;
	}

	public void setSoftDescriptor(String softDescriptor) {
		this.softDescriptor = softDescriptor;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setProvider(Provider provider) {
		this.provider = provider;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public CreditCard getCreditCard() {
		return creditCard;
	}

	public void setCreditCard(CreditCard creditCard) {
		this.creditCard = creditCard;
	}

	public DebitCard getDebitCard() {
		return debitCard;
	}

	public void setDebitCard(DebitCard debitCard) {
		this.debitCard = debitCard;
	}

	public String getPaymentId() {
		return paymentId;
	}

	public Integer getStatus() {
		return status;
	}

	public String getProofOfSale() {
		return proofOfSale;
	}

	public String getAuthorizationCode() {
		return authorizationCode;
	}

	public String getAuthenticationUrl() {
		return authenticationUrl;
	}

	public Integer getReasonCode() {
		return reasonCode;
	}

	public String getReasonMessage() {
		return reasonMessage;
	}

	public enum Currency {
		BRL
	}

	/**
	 * Provider has a single constant, so that is the only value setProvider can send apart from
	 * null.
	 */
	public enum Provider {
		Simulado
	}

	public enum Type {
		CreditCard, DebitCard
	}
}
