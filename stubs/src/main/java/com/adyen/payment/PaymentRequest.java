/* Stand-in for the Adyen classic SOAP client, which no registry serves: only the members the shop uses. */
package com.adyen.payment;

import com.adyen.common.Amount;
import com.adyen.common.BrowserInfo;
import com.adyen.common.Installments;
import com.adyen.common.Name;
import java.util.Calendar;

public class PaymentRequest {
	private AnyType2AnyTypeMapEntry[] additionalData;
	private Amount amount;
	private BrowserInfo browserInfo;
	private Card card;
	private Calendar dateOfBirth;
	private Calendar deliveryDate;
	private String deviceFingerprint;
	private Integer fraudOffset;
	private Installments installments;
	private String merchantAccount;
	private Recurring recurring;
	private String reference;
	private String selectedBrand;
	private String selectedRecurringDetailReference;
	private String shopperEmail;
	private String shopperIP;
	private String shopperInteraction;
	private Name shopperName;
	private String shopperReference;
	private String shopperStatement;
	private String socialSecurityNumber;
	private String telephoneNumber;

	public AnyType2AnyTypeMapEntry[] getAdditionalData() { return additionalData; }
	public void setAdditionalData(AnyType2AnyTypeMapEntry[] additionalData) { this.additionalData = additionalData; }

	public Amount getAmount() { return amount; }
	public void setAmount(Amount amount) { this.amount = amount; }

	public BrowserInfo getBrowserInfo() { return browserInfo; }
	public void setBrowserInfo(BrowserInfo browserInfo) { this.browserInfo = browserInfo; }

	public Card getCard() { return card; }
	public void setCard(Card card) { this.card = card; }

	public Calendar getDateOfBirth() { return dateOfBirth; }
	public void setDateOfBirth(Calendar dateOfBirth) { this.dateOfBirth = dateOfBirth; }

	public Calendar getDeliveryDate() { return deliveryDate; }
	public void setDeliveryDate(Calendar deliveryDate) { this.deliveryDate = deliveryDate; }

	public String getDeviceFingerprint() { return deviceFingerprint; }
	public void setDeviceFingerprint(String deviceFingerprint) { this.deviceFingerprint = deviceFingerprint; }

	public Integer getFraudOffset() { return fraudOffset; }
	public void setFraudOffset(Integer fraudOffset) { this.fraudOffset = fraudOffset; }

	public Installments getInstallments() { return installments; }
	public void setInstallments(Installments installments) { this.installments = installments; }

	public String getMerchantAccount() { return merchantAccount; }
	public void setMerchantAccount(String merchantAccount) { this.merchantAccount = merchantAccount; }

	public Recurring getRecurring() { return recurring; }
	public void setRecurring(Recurring recurring) { this.recurring = recurring; }

	public String getReference() { return reference; }
	public void setReference(String reference) { this.reference = reference; }

	public String getSelectedBrand() { return selectedBrand; }
	public void setSelectedBrand(String selectedBrand) { this.selectedBrand = selectedBrand; }

	public String getSelectedRecurringDetailReference() { return selectedRecurringDetailReference; }
	public void setSelectedRecurringDetailReference(String selectedRecurringDetailReference) { this.selectedRecurringDetailReference = selectedRecurringDetailReference; }

	public String getShopperEmail() { return shopperEmail; }
	public void setShopperEmail(String shopperEmail) { this.shopperEmail = shopperEmail; }

	public String getShopperIP() { return shopperIP; }
	public void setShopperIP(String shopperIP) { this.shopperIP = shopperIP; }

	public String getShopperInteraction() { return shopperInteraction; }
	public void setShopperInteraction(String shopperInteraction) { this.shopperInteraction = shopperInteraction; }

	public Name getShopperName() { return shopperName; }
	public void setShopperName(Name shopperName) { this.shopperName = shopperName; }

	public String getShopperReference() { return shopperReference; }
	public void setShopperReference(String shopperReference) { this.shopperReference = shopperReference; }

	public String getShopperStatement() { return shopperStatement; }
	public void setShopperStatement(String shopperStatement) { this.shopperStatement = shopperStatement; }

	public String getSocialSecurityNumber() { return socialSecurityNumber; }
	public void setSocialSecurityNumber(String socialSecurityNumber) { this.socialSecurityNumber = socialSecurityNumber; }

	public String getTelephoneNumber() { return telephoneNumber; }
	public void setTelephoneNumber(String telephoneNumber) { this.telephoneNumber = telephoneNumber; }
}
