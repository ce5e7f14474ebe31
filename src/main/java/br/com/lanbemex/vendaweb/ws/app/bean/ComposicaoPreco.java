/*
 * Holds seven price fields (tarifa, imposto, outros, pedagio, seguro, seguroW2i and preco), all as
 * strings with plain getters and setters. Nothing here parses or sums them, so preco is never
 * checked against the other parts; any arithmetic needs each value converted by the caller first.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

public class ComposicaoPreco {
	
	private String tarifa;
	private String imposto;
	private String outros;
	private String pedagio;
	private String seguro;
	private String seguroW2i;
	private String preco;
	
	public String getTarifa() {
		return tarifa;
	}
	public void setTarifa(String tarifa) {
		this.tarifa = tarifa;
	}
	public String getImposto() {
		return imposto;
	}
	public void setImposto(String imposto) {
		this.imposto = imposto;
	}
	public String getOutros() {
		return outros;
	}
	public void setOutros(String outros) {
		this.outros = outros;
	}
	public String getPedagio() {
		return pedagio;
	}
	public void setPedagio(String pedagio) {
		this.pedagio = pedagio;
	}
	public String getSeguro() {
		return seguro;
	}
	public void setSeguro(String seguro) {
		this.seguro = seguro;
	}
	public String getPreco() {
		return preco;
	}
	public void setPreco(String preco) {
		this.preco = preco;
	}
	public String getSeguroW2i() {
		return seguroW2i;
	}
	public void setSeguroW2i(String seguroW2i) {
		this.seguroW2i = seguroW2i;
	}
	
	
}
