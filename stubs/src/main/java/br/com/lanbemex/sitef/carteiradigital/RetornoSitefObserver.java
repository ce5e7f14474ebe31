// Stand-in (no network) for the SiTef digital-wallet (QR code) client library: receiver of the commands of an operation.
package br.com.lanbemex.sitef.carteiradigital;

public interface RetornoSitefObserver {

	void notificarSobreRetornoSitef(RetornoComandoSitef retornoComando) throws ErroOperacaoSitef;
}
