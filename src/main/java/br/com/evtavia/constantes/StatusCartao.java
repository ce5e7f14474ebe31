package br.com.evtavia.constantes;

import org.apache.axis.types.UnsignedByte;

/**
 * Status codes returned for card transactions. Each constant is its own UnsignedByte instance, so
 * compare with equals, never ==.
 */
public final class StatusCartao {

	/** Transação Capturada/Confirmada com sucesso. */
	public static final UnsignedByte CAPTURADO = new UnsignedByte(0);
	/** Transação autorizada. */
	public static final UnsignedByte AUTORIZADA = new UnsignedByte(1);
	/** Transação não autorizada. */
	public static final UnsignedByte NAO_AUTORIZADA = new UnsignedByte(2);
	/** Erro: Desqualificação. */
	public static final UnsignedByte ERRO_DESQUALIFICANTE = new UnsignedByte(3);
	/** Aguardando resposta. */
	public static final UnsignedByte AGUARDANDO_RESPOSTA = new UnsignedByte(4);

	/**
	 * Private constructor: this is a constants holder only.
	 */
	private StatusCartao() {
	}
}
