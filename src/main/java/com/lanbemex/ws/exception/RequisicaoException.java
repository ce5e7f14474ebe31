/*
 * Checked exception carrying a message, optionally wrapping another exception as its cause.
 */
package com.lanbemex.ws.exception;

public class RequisicaoException extends Exception {
	private static final long serialVersionUID = -838661684877400133L;

	public RequisicaoException(String message) {
		super(message);
	}

	/**
	 * Passing ex as the cause makes getCause() return it.
	 */
	public RequisicaoException(String message, Exception ex) {
		super(message, ex);
	}

}
