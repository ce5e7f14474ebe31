// Stand-in (no network) for the e.Rede anti-fraud client library: phone of the consumer
package br.com.lanbemex.erede.antifraude;

public class Phone {
	private int type;
	private String ddd;
	private String number;

	public void setType(int type) { this.type = type; }
	public void setDdd(String ddd) { this.ddd = ddd; }
	public void setNumber(String number) { this.number = number; }
}
