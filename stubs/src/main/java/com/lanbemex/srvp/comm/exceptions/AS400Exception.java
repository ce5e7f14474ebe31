/* Stand-in for the SRVP (AS400) client library, which no registry serves: the members the shop calls. */
package com.lanbemex.srvp.comm.exceptions;

/** Falha de comunicacao com o servidor AS400. */
public class AS400Exception extends Exception {
	private static final long serialVersionUID = 1L;

	public AS400Exception(String mensagem) {
		super(mensagem);
	}
}
