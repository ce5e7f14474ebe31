/*
 * Checked exception for failed anti-fraud analysis, optionally carrying an error code alongside
 * the message and cause.
 */
package br.com.lanbemex.vendaweb.antifraude;

public class AnaliseAntifraudeException extends Exception {

	/**
	 * Set only by the two constructors that take it first; all other constructors leave it null.
	 */
	private String codigoErro;

	public AnaliseAntifraudeException() {
	}

	public AnaliseAntifraudeException(String message, Throwable cause) {
		super(message, cause);
	}

	public AnaliseAntifraudeException(String message) {
		super(message);
	}

	public AnaliseAntifraudeException(Throwable cause) {
		super(cause);
	}

	public AnaliseAntifraudeException(String codigoErro, String message, Throwable cause) {
		super(message, cause);
		this.codigoErro = codigoErro;
	}

	public AnaliseAntifraudeException(String codigoErro, String message) {
		super(message);
		this.codigoErro = codigoErro;
	}

}
