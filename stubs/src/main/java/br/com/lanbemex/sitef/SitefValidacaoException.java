// Stand-in (no network) for the SiTef internet card client library: card data refused.
package br.com.lanbemex.sitef;

public class SitefValidacaoException extends Exception {
	private static final long serialVersionUID = 1L;

	public SitefValidacaoException(String mensagem) { super(mensagem); }
}
