/*
 * Holds price components as text, each defaulting to "0.0". The four-argument constructor formats
 * Double inputs to two decimals and derives both totals. The setters recompute nothing.
 */
package br.com.lanbemex.acessoxml.bean;

public class Preco {

	private String base = "0.0";

	private String imposto = "0.0";

	private String outros = "0.0";

	private String pedagio = "0.0";

	private String seguro = "0.0";
	
	private String segurar = "0.0";

	private String taxadu = "0.0";
	
	private String totalcomseguro = "0.0";
	
	private String totalsemseguro = "0.0";

	public Preco() {
	}

	/**
	 * Example: base 10.5, pedagio 1.0, seguro 2.0 and taxadu 3.0 give "10.50", "1.00", "2.00" and
	 * "3.00", with totalcomseguro "12.50" and totalsemseguro "10.50". If seguro is null, seguro
	 * stays null and totalcomseguro equals the formatted base. String.format uses the default
	 * locale, so the decimal separator can be a comma.
	 */
	public Preco(Double base, Double pedagio, Double seguro, Double taxadu) {
		this.base = base == null ? null : String.format("%.2f", base);
		this.pedagio = pedagio == null ? null : String.format("%.2f", pedagio);
		this.seguro = seguro == null ? null : String.format("%.2f", seguro);
		this.taxadu = taxadu == null ? null : String.format("%.2f", taxadu);
		// base is unboxed here, so a null base combined with a non-null seguro throws
		// NullPointerException.
		this.totalcomseguro = seguro != null ? String.format("%.2f", Double.valueOf(base) + Double.valueOf(seguro)) : String.format("%.2f", base);
		this.totalsemseguro = base == null ? null : String.format("%.2f", base);	}

	/**
	 * This field is declared after the constructor, but it is still set to "0.0" before any
	 * constructor body runs. The same holds for imposto, outros and segurar.
	 */
	private String segurow2i = "0.0";

	public String getBase() {
		return base;
	}

	public void setBase(String base) {
		this.base = base;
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
	
	public String getSegurar() {
		return segurar;
	}

	public void setSegurar(String segurar) {
		this.segurar = segurar;
	}

	public String getSeguro() {
		return seguro;
	}

	public void setSeguro(String seguro) {
		this.seguro = seguro;
	}

	public String getTaxadu() {
		return taxadu;
	}

	public void setTaxadu(String taxadu) {
		this.taxadu = taxadu;
	}
	
	public String getTotalcomseguro() {
		return totalcomseguro;
	}

	public void setTotalcomseguro(String totalcomseguro) {
		this.totalcomseguro = totalcomseguro;
	}

	public String getTotalsemseguro() {
		return totalsemseguro;
	}

	public void setTotalsemseguro(String totalsemseguro) {
		this.totalsemseguro = totalsemseguro;
	}

	public String getSegurow2i() {
		return segurow2i;
	}

	public void setSegurow2i(String segurow2i) {
		this.segurow2i = segurow2i;
	}

	/**
	 * Returns only base, so a Preco shown as text shows just that value.
	 */
	@Override
	public String toString() {
		return base;
	}

}
