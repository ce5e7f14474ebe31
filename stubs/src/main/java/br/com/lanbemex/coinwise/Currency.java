// Stand-in (no network) for the CoinWise crypto-invoice client library: amount received in one currency and its wallet address
package br.com.lanbemex.coinwise;

public class Currency {
	private double incoming;
	private String address;

	public double getIncoming() { return incoming; }
	public String getAddress() { return address; }

	Currency(double incoming, String address) {
		this.incoming = incoming;
		this.address = address;
	}
}
