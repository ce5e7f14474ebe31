// Stand-in (no network) for the CoinWise crypto-invoice client library: invoice created for an amount in reais
package br.com.lanbemex.coinwise;

public class InvoiceCoinWise {
	private Integer id;
	private Float value;
	private String currency;

	public Integer getId() { return id; }
	public Float getValue() { return value; }
	public String getCurrency() { return currency; }

	InvoiceCoinWise(Integer id, Float value, String currency) {
		this.id = id;
		this.value = value;
		this.currency = currency;
	}
}
