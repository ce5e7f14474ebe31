package br.com.lanbemex.vendaweb.rjapi.pagamento.providers.mobipix;

import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoPagarDadosExtras;

/**
 * Extra data of a MobiPix payment: the voucher paid and the authorization sent with it.
 */
public class ResponseApiPagamentoPagarDadosExtrasMobiPix implements ResponseApiPagamentoPagarDadosExtras {

	private String voucherId;
	private String localAuthCode;
	private String status;

	@Override
	public String toString() {
		// All three fields are printed, so logging these extras shows the voucher, authorization
		// and status.
		return "ResponseApiPagamentoPagarDadosExtrasMobiPix [voucherId=" + voucherId + ", localAuthCode=" + localAuthCode
				+ ", status=" + status + "]";
	}
}
