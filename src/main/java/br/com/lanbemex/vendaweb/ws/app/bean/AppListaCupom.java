/*
 * Holds one coupon code and its generation date, both kept as plain strings with no parsing or
 * checks.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

public class AppListaCupom {
	
	private String cupom;
	private String dataGeracao;
	
	public String getCupom() {
		return cupom;
	}
	public void setCupom(String cupom) {
		this.cupom = cupom;
	}
	public String getDataGeracao() {
		return dataGeracao;
	}
	public void setDataGeracao(String dataGeracao) {
		this.dataGeracao = dataGeracao;
	}
}
