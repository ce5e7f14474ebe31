/* Stand-in for the SRVP (AS400) client library, which no registry serves: the members the shop calls. */
package com.lanbemex.srvp.comm.exceptions;

/** O servidor AS400 nao respondeu no tempo. */
public class AS400TimeOutException extends Exception {
	private static final long serialVersionUID = 1L;

	public AS400TimeOutException(String mensagem) {
		super(mensagem);
	}
}
