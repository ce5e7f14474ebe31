package br.com.lanbemex.vendaweb.rjapi.pagamento.providers.cielo;

import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoPagarDadosExtras;

/**
 * Extra data of a Cielo Pix payment: the QR code, as text and as a base64 image.
 */
public class ResponseApiPagamentoPagarDadosExtrasCielo30Pix implements ResponseApiPagamentoPagarDadosExtras {

	private String qrCodeString;
	private String qrCodeBase64Image;

	public String getQrCodeString() {
		return qrCodeString;
	}

	public String getQrCodeBase64Image() {
		return qrCodeBase64Image;
	}

	@Override
	public String toString() {
		// The base64 image is left out, so logging these extras prints only the text code.
		return "ResponseApiPagamentoPagarDadosExtrasCielo30Pix [qrCodeString=" + qrCodeString + "]";
	}
}
