/*
 * Checked exception for request failures; validarRetorno throws it with the text of a lone
 * mensagem reply.
 */
package com.lanbemex.ws;

public class RequisicaoException extends Exception {
	
	private static final long serialVersionUID = -838661684877400133L;

	public RequisicaoException(String message) {
		super(message);
	}
	
	public RequisicaoException(String message, Exception e) {
		super(message, e);
	}
}
