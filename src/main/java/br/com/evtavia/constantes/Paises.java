/*
 * Three-letter uppercase country codes as String constants, in a final class with a private
 * constructor so it acts only as a namespace.
 */
package br.com.evtavia.constantes;

public final class Paises {
	
	public final static String BRASIL = "BRA"; 
	public final static String ESTADOS_UNIDOS = "USA"; 
	public final static String MEXICO = "MEX"; 
	public final static String COLOMBIA = "COL"; 
	public final static String CHILE = "CHL"; 
	public final static String ARGENTINA = "ARG"; 
	public final static String PERU = "PER"; 
	public final static String venezuela = "VEN"; 
	public final static String EQUADOR = "ECU"; 

	private Paises() {
	}
}
