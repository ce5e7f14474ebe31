/*
 * Checked exception for Ecobonuz failures, with the four standard Exception constructors for
 * message, cause or both.
 */
package br.com.lanbemex.vendaweb.desconto.ecobonuz;

public class EcobonuzException extends Exception {
	
	public EcobonuzException() {
		super();
	}
	
	public EcobonuzException(String message) {
		super(message);
	}
	
	public EcobonuzException(Throwable cause) {
		super(cause);
	}
	
	public EcobonuzException(String message, Throwable cause) {
		super(message, cause);
	}

}
