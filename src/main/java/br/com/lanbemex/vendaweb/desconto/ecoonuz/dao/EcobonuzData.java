/*
 * Plain holder for a voucher code and a cash amount; the no-argument constructor lets Gson build
 * it, leaving cash at 0 when absent.
 */
package br.com.lanbemex.vendaweb.desconto.ecoonuz.dao;

public class EcobonuzData {

	String voucher;
	double cash;
	
	public EcobonuzData() {
		
	}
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
