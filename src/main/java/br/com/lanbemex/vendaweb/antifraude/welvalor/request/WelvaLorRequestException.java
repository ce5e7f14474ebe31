/*
 * Checked exception pairing a message with the underlying cause, both passed straight to
 * Exception.
 */
package br.com.lanbemex.vendaweb.antifraude.welvalor.request;

public class WelvaLorRequestException extends Exception {

	private static final long serialVersionUID = 1L;

	public WelvaLorRequestException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
