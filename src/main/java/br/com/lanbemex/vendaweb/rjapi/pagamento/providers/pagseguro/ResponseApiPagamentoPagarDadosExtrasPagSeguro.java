/*
 * Holds the PagSeguro-specific extras of a payment reply: an acquirer transaction id, plus the QR
 * code as text and as a Base64 image. PagseguroPixProvider treats the reply as carrying a QR code
 * when either QR field is non-null, and passes both to PixQrCode.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.providers.pagseguro;

import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoPagarDadosExtras;

public class ResponseApiPagamentoPagarDadosExtrasPagSeguro implements ResponseApiPagamentoPagarDadosExtras {

    private String acquirerTransactionId;
	private String qrCodeBase64Image;
    private String qrCodeString;

    public String getAcquirerTransactionId() {
        return acquirerTransactionId;
    }

    public void setAcquirerTransactionId(String acquirerTransactionId) {
        this.acquirerTransactionId = acquirerTransactionId;
    }

    public String getQrCodeBase64Image() {
        return qrCodeBase64Image;
    }

    public void setQrCodeBase64Image(String qrCodeBase64Image) {
        this.qrCodeBase64Image = qrCodeBase64Image;
    }

    public String getQrCodeString() {
        return qrCodeString;
    }

    public void setQrCodeString(String qrCodeString) {
        this.qrCodeString = qrCodeString;
    }

}
