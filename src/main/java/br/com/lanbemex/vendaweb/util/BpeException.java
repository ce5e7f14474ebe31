/*
 * Checked exception whose text is either given directly or taken from an I18nMessage built with
 * category "error", the given key and its parameters.
 */
package br.com.lanbemex.vendaweb.util;

import br.com.caelum.vraptor.validator.I18nMessage;

public class BpeException extends Exception {

	private static final long serialVersionUID = 1L;

	public BpeException(String message) {
		super(message);
	}

	public BpeException(String message, Object... oMsg) {
		super(new I18nMessage("error", message, oMsg).getMessage());
	}

}
