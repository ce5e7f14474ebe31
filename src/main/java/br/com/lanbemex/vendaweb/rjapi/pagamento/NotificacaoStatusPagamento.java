package br.com.lanbemex.vendaweb.rjapi.pagamento;

/**
 * Payment status notification the API publishes: the reference of the payment, the gateway's
 * status and its extra data, both read with the provider's classes.
 */
public class NotificacaoStatusPagamento {

	private String reference;
	private ResponseApiPagamentoStatus status;
	private ResponseApiPagamentoPagarDadosExtras extra;

	public String getReference() {
		return reference;
	}

	public ResponseApiPagamentoStatus getStatus() {
		return status;
	}

	public ResponseApiPagamentoPagarDadosExtras getExtra() {
		return extra;
	}
}
