/*
 * Voucher code and its cash amount; Gson fills it from the data object of a reply, and
 * EcobonuzMock builds instances directly.
 */
package br.com.lanbemex.vendaweb.desconto.ecobonuz.dao;

public class EcobonuzData {	
	private String voucher;
	private double cash;
	
	public EcobonuzData() { }

	public EcobonuzData(String voucher, double cash) {
		this.voucher = voucher;
		this.cash = cash;
	}

	public String getVoucher() {
		return voucher;
	}

	public void setVoucher(String voucher) {
		this.voucher = voucher;
	}

	public double getCash() {
		return cash;
	}

	public void setCash(double cash) {
		this.cash = cash;
	}	
}
