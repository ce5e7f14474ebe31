/*
 * Pairs a client with a payment request in the body that confirms a broker sale. The one-argument
 * constructor, used by SitefPixProvider, fills only the payment, so the client stays null unless
 * setCliente is called.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento;

import br.com.lanbemex.vendaweb.rjapi.beans.ClientVendaBroker;

public class RequestBodyVendaBrokerConfirmar {

	private ClientVendaBroker cliente;
	private RequestBodyPagamentoPagar pagamento;
	
	public RequestBodyVendaBrokerConfirmar() {}
	
	public RequestBodyVendaBrokerConfirmar(RequestBodyPagamentoPagar pagamento) {
		this.pagamento = pagamento;
	}

	public ClientVendaBroker getCliente() {
		return cliente;
	}

	public void setCliente(ClientVendaBroker cliente) {
		this.cliente = cliente;
	}

	public RequestBodyPagamentoPagar getPagamento() {
		return pagamento;
	}

	public void setPagamento(RequestBodyPagamentoPagar pagamento) {
		this.pagamento = pagamento;
	}
	
	
}
