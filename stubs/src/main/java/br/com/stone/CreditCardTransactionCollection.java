/* Stand-in for the Stone gateway SOAP client, which no registry serves: only the members the shop uses. */
package br.com.stone;

public class CreditCardTransactionCollection {
	private String AmountInCents;
	private CreditCard CreditCard;
	private String CreditCardOperation;
	private String InstallmentCount;
	private Options Options;

	public String getAmountInCents() { return AmountInCents; }
	public void setAmountInCents(String AmountInCents) { this.AmountInCents = AmountInCents; }

	public CreditCard getCreditCard() { return CreditCard; }
	public void setCreditCard(CreditCard CreditCard) { this.CreditCard = CreditCard; }

	public String getCreditCardOperation() { return CreditCardOperation; }
	public void setCreditCardOperation(String CreditCardOperation) { this.CreditCardOperation = CreditCardOperation; }

	public String getInstallmentCount() { return InstallmentCount; }
	public void setInstallmentCount(String InstallmentCount) { this.InstallmentCount = InstallmentCount; }

	public Options getOptions() { return Options; }
	public void setOptions(Options Options) { this.Options = Options; }
}
