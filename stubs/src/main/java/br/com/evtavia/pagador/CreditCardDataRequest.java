/* Stand-in for the evtavia payment SOAP client, which no registry serves: only the members the shop uses. */
package br.com.evtavia.pagador;

import org.apache.axis.types.UnsignedByte;

public class CreditCardDataRequest extends PaymentDataRequest {
	private int amount;
	private String cardExpirationDate;
	private String cardNumber;
	private String cardSecurityCode;
	private String country;
	private String currency;
	private short numberOfPayments;
	private short paymentMethod;
	private UnsignedByte paymentPlan;
	private boolean saveCreditCard;
	private UnsignedByte transactionType;

	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }

	public String getCardExpirationDate() { return cardExpirationDate; }
	public void setCardExpirationDate(String cardExpirationDate) { this.cardExpirationDate = cardExpirationDate; }

	public String getCardNumber() { return cardNumber; }
	public void setCardNumber(String cardNumber) { this.cardNumber = cardNumber; }

	public String getCardSecurityCode() { return cardSecurityCode; }
	public void setCardSecurityCode(String cardSecurityCode) { this.cardSecurityCode = cardSecurityCode; }

	public String getCountry() { return country; }
	public void setCountry(String country) { this.country = country; }

	public String getCurrency() { return currency; }
	public void setCurrency(String currency) { this.currency = currency; }

	public short getNumberOfPayments() { return numberOfPayments; }
	public void setNumberOfPayments(short numberOfPayments) { this.numberOfPayments = numberOfPayments; }

	public short getPaymentMethod() { return paymentMethod; }
	public void setPaymentMethod(short paymentMethod) { this.paymentMethod = paymentMethod; }

	public UnsignedByte getPaymentPlan() { return paymentPlan; }
	public void setPaymentPlan(UnsignedByte paymentPlan) { this.paymentPlan = paymentPlan; }

	public boolean isSaveCreditCard() { return saveCreditCard; }
	public void setSaveCreditCard(boolean saveCreditCard) { this.saveCreditCard = saveCreditCard; }

	public UnsignedByte getTransactionType() { return transactionType; }
	public void setTransactionType(UnsignedByte transactionType) { this.transactionType = transactionType; }
}
