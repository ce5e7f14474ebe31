// Stand-in (no network) for the e.Rede acquirer client library: transaction sent to authorisation
package br.com.lanbemex.erede;

import java.util.List;

public class TransactionRequest {
	private Boolean capture;
	private Kind kind;
	private String reference;
	private Integer amount;
	private String cardHolderName;
	private String cardNumber;
	private Integer expirationMonth;
	private Integer expirationYear;
	private String securityCode;
	private Integer installments;
	private ThreeDSecureRequest threeDSecure;
	private List<UrlRequest> urls;

	public Boolean getCapture() { return capture; }
	public void setCapture(Boolean capture) { this.capture = capture; }
	public Kind getKind() { return kind; }
	public void setKind(Kind kind) { this.kind = kind; }
	public String getReference() { return reference; }
	public void setReference(String reference) { this.reference = reference; }
	public Integer getAmount() { return amount; }
	public void setAmount(Integer amount) { this.amount = amount; }
	public void setCardHolderName(String cardHolderName) { this.cardHolderName = cardHolderName; }
	public String getCardNumber() { return cardNumber; }
	public void setCardNumber(String cardNumber) { this.cardNumber = cardNumber; }
	public Integer getExpirationMonth() { return expirationMonth; }
	public void setExpirationMonth(Integer expirationMonth) { this.expirationMonth = expirationMonth; }
	public Integer getExpirationYear() { return expirationYear; }
	public void setExpirationYear(Integer expirationYear) { this.expirationYear = expirationYear; }
	public void setSecurityCode(String securityCode) { this.securityCode = securityCode; }
	public void setInstallments(Integer installments) { this.installments = installments; }
	public ThreeDSecureRequest getThreeDSecure() { return threeDSecure; }
	public void setThreeDSecure(ThreeDSecureRequest threeDSecure) { this.threeDSecure = threeDSecure; }
	public List<UrlRequest> getUrls() { return urls; }
	public void setUrls(List<UrlRequest> urls) { this.urls = urls; }
}
