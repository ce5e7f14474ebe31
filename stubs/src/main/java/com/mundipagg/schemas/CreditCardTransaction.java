/* Stand-in for the MundiPagg SOAP client, which no registry serves: only the members the shop uses. */
package com.mundipagg.schemas;

public class CreditCardTransaction {
	private Long amountInCents;
	private CreditCardBrandEnum creditCardBrandEnum;
	private String creditCardNumber;
	private CreditCardOperationEnum creditCardOperationEnum;
	private Integer expMonth;
	private Integer expYear;
	private String holderName;
	private Integer installmentCount;
	private Integer paymentMethodCode;
	private String securityCode;

	public Long getAmountInCents() { return amountInCents; }
	public void setAmountInCents(Long amountInCents) { this.amountInCents = amountInCents; }

	public CreditCardBrandEnum getCreditCardBrandEnum() { return creditCardBrandEnum; }
	public void setCreditCardBrandEnum(CreditCardBrandEnum creditCardBrandEnum) { this.creditCardBrandEnum = creditCardBrandEnum; }

	public String getCreditCardNumber() { return creditCardNumber; }
	public void setCreditCardNumber(String creditCardNumber) { this.creditCardNumber = creditCardNumber; }

	public CreditCardOperationEnum getCreditCardOperationEnum() { return creditCardOperationEnum; }
	public void setCreditCardOperationEnum(CreditCardOperationEnum creditCardOperationEnum) { this.creditCardOperationEnum = creditCardOperationEnum; }

	public Integer getExpMonth() { return expMonth; }
	public void setExpMonth(Integer expMonth) { this.expMonth = expMonth; }

	public Integer getExpYear() { return expYear; }
	public void setExpYear(Integer expYear) { this.expYear = expYear; }

	public String getHolderName() { return holderName; }
	public void setHolderName(String holderName) { this.holderName = holderName; }

	public Integer getInstallmentCount() { return installmentCount; }
	public void setInstallmentCount(Integer installmentCount) { this.installmentCount = installmentCount; }

	public Integer getPaymentMethodCode() { return paymentMethodCode; }
	public void setPaymentMethodCode(Integer paymentMethodCode) { this.paymentMethodCode = paymentMethodCode; }

	public String getSecurityCode() { return securityCode; }
	public void setSecurityCode(String securityCode) { this.securityCode = securityCode; }
}
