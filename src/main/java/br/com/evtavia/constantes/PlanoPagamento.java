/*
 * Payment-plan codes as constants of the Axis UnsignedByte type, which Axis uses for XML Schema
 * unsignedByte values. The codes run from 0 to 5 with no gaps.
 */
package br.com.evtavia.constantes;

import org.apache.axis.types.UnsignedByte;

public final class PlanoPagamento {

	public static final UnsignedByte CREDITO_A_VISTA = new UnsignedByte(0); 
	public static final UnsignedByte PARCELADO_LOJA = new UnsignedByte(1); 
	public static final UnsignedByte PARCELADO_ADMINISTRADORA = new UnsignedByte(2); 
	public static final UnsignedByte PARCELADO_LOJA_IATA = new UnsignedByte(3); 
	public static final UnsignedByte PARCELADO_ADMINISTRADORA_IATA = new UnsignedByte(4); 
	public static final UnsignedByte CREDITO_A_VISTA_IATA = new UnsignedByte(5); 
	
	private PlanoPagamento() {
	}
}
