// Stand-in (no network) for the SiTef digital-wallet (QR code) client library: failure of an operation.
package br.com.lanbemex.sitef.carteiradigital;

public class ErroOperacaoSitef extends Exception {
	private static final long serialVersionUID = 1L;

	public ErroOperacaoSitef(String mensagem) { super(mensagem); }
}
