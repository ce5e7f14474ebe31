// Stand-in (no network) for the Cielo API 3.0 e-commerce client library: payment of a sale; the result fields are filled by the stand-in CieloEcommerce.
package br.com.lanbemex.cieloapi30.sdk.ecommerce;

public class Payment {

	public enum Type {
		CreditCard, DebitCard
	}

	private final Integer amount;
	private Type type;
	private boolean authenticate;
	private boolean capture;
	private CreditCard creditCard;
	private DebitCard debitCard;
	private Integer installments;
	private String interest;
	private String returnUrl;
	private int serviceTaxAmount;
	private String softDescriptor;
	private Integer status;
	private String paymentId;
	private String tid;
	private String proofOfSale;
	private String authorizationCode;
	private String authenticationUrl;
	private String returnCode;
	private String returnMessage;

	public Payment(Integer amount) { this.amount = amount; }
	public Integer getAmount() { return amount; }
	public Type getType() { return type; }
	public void setType(Type type) { this.type = type; }
	public void setAuthenticate(boolean authenticate) { this.authenticate = authenticate; }

	boolean isCapture() {
		return capture;
	}

	public void setCapture(boolean capture) { this.capture = capture; }
	public CreditCard getCreditCard() { return creditCard; }
	public void setCreditCard(CreditCard creditCard) { this.creditCard = creditCard; }
	public DebitCard getDebitCard() { return debitCard; }
	public void setDebitCard(DebitCard debitCard) { this.debitCard = debitCard; }
	public void setInstallments(Integer installments) { this.installments = installments; }
	public void setInterest(String interest) { this.interest = interest; }
	public String getReturnUrl() { return returnUrl; }
	public void setReturnUrl(String returnUrl) { this.returnUrl = returnUrl; }
	public void setServiceTaxAmount(int serviceTaxAmount) { this.serviceTaxAmount = serviceTaxAmount; }
	public void setSoftDescriptor(String softDescriptor) { this.softDescriptor = softDescriptor; }
	public Integer getStatus() { return status; }
	public String getPaymentId() { return paymentId; }
	public String getTid() { return tid; }
	public String getProofOfSale() { return proofOfSale; }
	public String getAuthorizationCode() { return authorizationCode; }
	public String getAuthenticationUrl() { return authenticationUrl; }
	public String getReturnCode() { return returnCode; }
	public String getReturnMessage() { return returnMessage; }

	void resultado(Integer status, String returnCode, String returnMessage) {
		this.status = status;
		this.returnCode = returnCode;
		this.returnMessage = returnMessage;
	}

	void autorizacao(String paymentId, String tid, String proofOfSale, String authorizationCode, String authenticationUrl) {
		this.paymentId = paymentId;
		this.tid = tid;
		this.proofOfSale = proofOfSale;
		this.authorizationCode = authorizationCode;
		this.authenticationUrl = authenticationUrl;
	}
}
