// Stand-in (no network) for the CoinWise crypto-invoice client library: state of an invoice; only the chosen currency has a wallet
package br.com.lanbemex.coinwise;

public class CheckInvoiceCoinWise {
	private Integer id;
	private Currency BRL;
	private Currency BTC;
	private Currency LTC;
	private Currency BCH;

	public Integer getId() { return id; }
	public Currency getBRL() { return BRL; }
	public Currency getBTC() { return BTC; }
	public Currency getLTC() { return LTC; }
	public Currency getBCH() { return BCH; }

	public CheckInvoiceCoinWise() {
	}

	CheckInvoiceCoinWise(Integer id, Currency brl, String moeda, Currency cripto) {
		this.id = id;
		this.BRL = brl;
		this.BTC = "default-btc".equalsIgnoreCase(moeda) ? cripto : null;
		this.LTC = "default-ltc".equalsIgnoreCase(moeda) ? cripto : null;
		this.BCH = "default-bch".equalsIgnoreCase(moeda) ? cripto : null;
	}
}
