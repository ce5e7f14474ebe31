// Stand-in (no network) for the maxiPago! XML API client library: instalments
package br.com.lanbemex.maxipago.request;

public class CreditInstallment {
	String numberOfInstallments;
	String chargeInterest;

	public void setNumberOfInstallments(String numberOfInstallments) { this.numberOfInstallments = numberOfInstallments; }
	public void setChargeInterest(String chargeInterest) { this.chargeInterest = chargeInterest; }
}
