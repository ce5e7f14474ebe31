// Stand-in (no network) for the maxiPago! XML API client library: amount
package br.com.lanbemex.maxipago.request;

public class Payment {
	String chargeTotal;
	String currencyCode;
	CreditInstallment creditInstallment;

	public void setChargeTotal(String chargeTotal) { this.chargeTotal = chargeTotal; }
	public void setCurrencyCode(String currencyCode) { this.currencyCode = currencyCode; }
	public void setCreditInstallment(CreditInstallment creditInstallment) { this.creditInstallment = creditInstallment; }
}
