package br.com.lanbemex.vendaweb.rjapi.pagamento;

/**
 * Extra data of a Nupay payment: where the customer pays (payment URL, or Pix QR code).
 */
public class ResponseApiPagamentoPagarDadosExtrasNupay implements ResponseApiPagamentoPagarDadosExtras {

	/**
	 * No setter or constructor assigns these fields, so they are filled only by reflection, such
	 * as JSON deserialisation.
	 */
	private String referenceId;
	private String paymentUrl;
	private String qrCode;
	private String qrCodeContent;

	public String getReferenceId() {
		return referenceId;
	}

	public String getPaymentUrl() {
		return paymentUrl;
	}

	public String getQrCode() {
		return qrCode;
	}

	public String getQrCodeContent() {
		return qrCodeContent;
	}
}
