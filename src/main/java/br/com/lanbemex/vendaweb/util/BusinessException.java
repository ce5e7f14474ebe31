/*
 * Checked exception carrying a message and an optional int code; the one-argument constructor
 * leaves codigo at 0.
 */
package br.com.lanbemex.vendaweb.util;

public class BusinessException extends Exception {

	private static final long serialVersionUID = 1L;

	private int codigo;

	public BusinessException(String message) {
		super(message);
	}

	public BusinessException(String message, int codigo) {
		super(message);
		this.codigo = codigo;
	}

	public int getCodigo() {
		return codigo;
	}
}
