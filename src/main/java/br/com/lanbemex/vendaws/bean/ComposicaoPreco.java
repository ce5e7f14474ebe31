/*
 * Carries six price parts (tarifa, imposto, outros, pedagio, seguro, preco) as strings with plain
 * accessors. Nothing here parses, sums or checks them, so preco is not derived from the other
 * five; each value and its number format are exactly what the caller set.
 */
package br.com.lanbemex.vendaws.bean;

public class ComposicaoPreco {

	
	private String tarifa;
	
	private String imposto;
	
	private String outros;
	
	private String pedagio;
	
	private String seguro;
	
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
	
}
