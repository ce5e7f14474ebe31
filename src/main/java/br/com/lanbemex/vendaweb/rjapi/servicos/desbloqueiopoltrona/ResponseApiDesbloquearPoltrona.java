/*
 * Carries the unblock status as free text; no value is checked here.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.desbloqueiopoltrona;

/**
 * Answer of desbloqueiopoltrona/desbloquearPoltrona.
 */
public class ResponseApiDesbloquearPoltrona {

	private String status;

	public String getStatus() {
		return status;
	}
}
