/*
 * Subclass with no new members, so it behaves exactly like its parent status class.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.providers.nupay;

/**
 * Status of a Nupay payment.
 */
public class ResponseApiPagamentoStatusNupay extends br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoStatusNupay {

	private static final long serialVersionUID = 1L;
}
