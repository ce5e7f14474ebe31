/*
 * Transaction-type codes as Axis UnsignedByte constants, numbered 1 to 6 with no zero. They come
 * in pairs: each odd code has a PRE_AUTORIZ… name, and the next even code has the matching
 * CAPTURA_AUTOMATICA… name.
 */
package br.com.evtavia.constantes;

import org.apache.axis.types.UnsignedByte;

public final class TipoTransacao {
	
	public static final UnsignedByte PRE_AUTORIZADO = new UnsignedByte(1);
	public static final UnsignedByte CAPTURA_AUTOMATICA = new UnsignedByte(2);
	public static final UnsignedByte PRE_AUTORIZADO_AUTENTICACAO = new UnsignedByte(3);
	public static final UnsignedByte CAPTURA_AUTOMATICA_AUTENTICACAO = new UnsignedByte(4);
	public static final UnsignedByte PRE_AUTORIZACAO_RECORRENTE = new UnsignedByte(5);
	public static final UnsignedByte CAPTURA_AUTOMATICA_RECORRENTE = new UnsignedByte(6);

	private TipoTransacao() {
	}
}
