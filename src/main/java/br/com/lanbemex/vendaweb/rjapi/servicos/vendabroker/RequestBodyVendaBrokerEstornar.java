/*
 * Pairs a client with a payment request body as one request object for a vendabroker estorno. The
 * one-argument constructor sets only the payment, so the client must come from setCliente.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.vendabroker;

import br.com.lanbemex.vendaweb.rjapi.beans.ClientVendaBroker;
import br.com.lanbemex.vendaweb.rjapi.pagamento.RequestBodyPagamentoPagar;

public class RequestBodyVendaBrokerEstornar {
    private ClientVendaBroker cliente;
    private RequestBodyPagamentoPagar pagamento;

    /**
     * Leaves both cliente and pagamento null until their setters are called.
     */
    public RequestBodyVendaBrokerEstornar() {
    }

    public RequestBodyVendaBrokerEstornar(RequestBodyPagamentoPagar pagamento) {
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
