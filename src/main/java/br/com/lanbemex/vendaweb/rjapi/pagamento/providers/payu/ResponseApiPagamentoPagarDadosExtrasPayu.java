/*
 * Carries the PayU-specific extra payment data, a payment amount kept as a string, as the type
 * PayuProvider names for deserializing extras.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.providers.payu;

import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoPagarDadosExtras;

public class ResponseApiPagamentoPagarDadosExtrasPayu implements ResponseApiPagamentoPagarDadosExtras{

	private String valorPagamento;

	public String getValorPagamento() {
		return valorPagamento;
	}

	public void setValorPagamento(String valorPagamento) {
		this.valorPagamento = valorPagamento;
	}
	
	
	
}
