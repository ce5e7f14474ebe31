/* Stand-in for the SRVP (AS400) client library, which no registry serves: the members the shop calls. */
package com.lanbemex.srvp.comm.exceptions;

/** Mensagem de recusa do servidor AS400 (o texto e a mensagem). */
public class AS400MensagemException extends Exception {
	private static final long serialVersionUID = 1L;

	public AS400MensagemException(String mensagem) {
		super(mensagem);
	}
}
