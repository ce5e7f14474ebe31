package br.com.lanbemex.vendaweb.pagamento.rjapi;

/**
 * Pix QR code of a payment, as the providers of this package build it.
 */
public class PixQrCode extends br.com.lanbemex.vendaweb.rjapi.pagamento.PixQrCode {

	public PixQrCode(String qrCode, String qrCodeDataUri, String transacaoIdGateway, String urlQrCode) {
		super(qrCode, qrCodeDataUri, transacaoIdGateway, urlQrCode);
	}

	public PixQrCode(String qrCode, String qrCodeDataUri, String transacaoIdGateway) {
		super(qrCode, qrCodeDataUri, transacaoIdGateway);
	}

	public PixQrCode() {
	}
}
