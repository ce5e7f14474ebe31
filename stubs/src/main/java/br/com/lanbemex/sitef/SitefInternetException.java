// Stand-in (no network) for the SiTef internet card client library: failure of the operation.
package br.com.lanbemex.sitef;

public class SitefInternetException extends Exception {
	private static final long serialVersionUID = 1L;

	public SitefInternetException(String mensagem) { super(mensagem); }
}
