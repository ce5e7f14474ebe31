/*
 * Holds one instalment option's number, amount, total and description, all kept as strings.
 */
package br.com.lanbemex.vendaweb.bean;

public class Parcelas{

	/**
	 * No parsing or formatting happens here, so any arithmetic on these values must convert them
	 * first.
	 */
	private	String numParcela;
	private	String	valor;
	private String total;
	private String descritivo;
	
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public String getNumParcela() {
		return numParcela;
	}
	public void setNumParcela(String numParcela) {
		this.numParcela = numParcela;
	}
	public String getValor() {
		return valor;
	}
	public void setValor(String valor) {
		this.valor = valor;
	}
	public String getDescritivo() {
		return descritivo;
	}
	public void setDescritivo(String descritivo) {
		this.descritivo = descritivo;
	}
	
	
}
