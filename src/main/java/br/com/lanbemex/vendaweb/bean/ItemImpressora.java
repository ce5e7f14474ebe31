package br.com.lanbemex.vendaweb.bean;

import java.io.Serializable;

/**
 * One tax rate of the fiscal printer, from a setting written as "indice-tipo-valor".
 */
public class ItemImpressora implements Serializable {

	private static final long serialVersionUID = 1L;

	private int indice;
	private String tipo;
	private String valor;

	/**
	 * Takes the three parts already split. The indice-tipo-valor text is not parsed here.
	 */
	public ItemImpressora(int indice, String tipo, String valor) {
		this.indice = indice;
		this.tipo = tipo;
		this.valor = valor;
	}
}
