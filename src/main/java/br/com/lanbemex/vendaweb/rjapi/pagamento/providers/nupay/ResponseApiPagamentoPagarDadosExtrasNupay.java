package br.com.lanbemex.vendaweb.rjapi.pagamento.providers.nupay;

/**
 * Extra data of a Nupay payment.
 */
public class ResponseApiPagamentoPagarDadosExtrasNupay extends br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoPagarDadosExtrasNupay {
}
