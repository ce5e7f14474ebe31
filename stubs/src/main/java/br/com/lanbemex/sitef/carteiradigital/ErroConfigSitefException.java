// Stand-in (no network) for the SiTef digital-wallet (QR code) client library: missing or wrong configuration.
package br.com.lanbemex.sitef.carteiradigital;

public class ErroConfigSitefException extends Exception {
	private static final long serialVersionUID = 1L;

	public ErroConfigSitefException(String mensagem) { super(mensagem); }
}
