/* Stand-in for the Adyen classic SOAP client, which no registry serves: only the members the shop uses. */
package com.adyen.recurring;

import com.adyen.payment.Card;

public class RecurringDetail {
	private AnyType2AnyTypeMapEntry[] additionalData;
	private Card card;
	private String paymentMethodVariant;
	private String recurringDetailReference;

	public AnyType2AnyTypeMapEntry[] getAdditionalData() { return additionalData; }
	public void setAdditionalData(AnyType2AnyTypeMapEntry[] additionalData) { this.additionalData = additionalData; }

	public Card getCard() { return card; }
	public void setCard(Card card) { this.card = card; }

	public String getPaymentMethodVariant() { return paymentMethodVariant; }
	public void setPaymentMethodVariant(String paymentMethodVariant) { this.paymentMethodVariant = paymentMethodVariant; }

	public String getRecurringDetailReference() { return recurringDetailReference; }
	public void setRecurringDetailReference(String recurringDetailReference) { this.recurringDetailReference = recurringDetailReference; }
}
