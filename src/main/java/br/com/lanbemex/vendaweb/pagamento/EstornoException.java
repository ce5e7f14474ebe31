/*
 * Checked exception declared by Pagamento.estornarPagamento; each constructor only passes message
 * and/or cause to Exception.
 */
package br.com.lanbemex.vendaweb.pagamento;

public class EstornoException extends Exception {

	public EstornoException() {
		super();
	}

	public EstornoException(String message) {
		super(message);
	}
	
	public EstornoException(Throwable cause) {
		super(cause);
	}

	public EstornoException(String message, Throwable cause) {
		super(message, cause);
	}

}
