/*
 * Declares the two constants WEB and J3, which hold no extra data.
 */
package br.com.lanbemex.vendaweb.enums;

public enum ModeloImpressoBPE {

	WEB,
	J3;
	
}
