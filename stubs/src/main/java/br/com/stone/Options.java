/* Stand-in for the Stone gateway SOAP client, which no registry serves: only the members the shop uses. */
package br.com.stone;

public class Options {
	private String CurrencyIso;
	private String PaymentMethodCode;

	public String getCurrencyIso() { return CurrencyIso; }
	public void setCurrencyIso(String CurrencyIso) { this.CurrencyIso = CurrencyIso; }

	public String getPaymentMethodCode() { return PaymentMethodCode; }
	public void setPaymentMethodCode(String PaymentMethodCode) { this.PaymentMethodCode = PaymentMethodCode; }
}
