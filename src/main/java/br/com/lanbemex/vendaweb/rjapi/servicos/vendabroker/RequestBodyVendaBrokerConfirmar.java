/*
 * Bundles a client with the payment, email, confirmation and anti-fraud request bodies as one
 * request object for a vendabroker confirmation. The constructors fill growing subsets of the
 * payment-side parts, and any part not passed stays null. The client is never set by a
 * constructor; it can only come from setCliente. Getters and setters hand out and replace each
 * part as is, with no checks.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.vendabroker;

import br.com.lanbemex.vendaweb.rjapi.beans.ClientVendaBroker;
import br.com.lanbemex.vendaweb.rjapi.pagamento.RequestBodyPagamentoAntifraude;
import br.com.lanbemex.vendaweb.rjapi.pagamento.RequestBodyPagamentoConfirmar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.RequestBodyPagamentoEmailEnviar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.RequestBodyPagamentoPagar;

public class RequestBodyVendaBrokerConfirmar {
    /**
     * No constructor assigns this field, so it stays null until setCliente is called.
     */
    private ClientVendaBroker cliente;
    private RequestBodyPagamentoPagar pagamento;
    private RequestBodyPagamentoEmailEnviar email;
    private RequestBodyPagamentoConfirmar confirmacao;
    private RequestBodyPagamentoAntifraude antifraude;

    /**
     * Leaves all five parts null, so each must be filled through its setter.
     */
    public RequestBodyVendaBrokerConfirmar() {
    }

    public RequestBodyVendaBrokerConfirmar(RequestBodyPagamentoPagar requestPagamento) {
        this.pagamento = requestPagamento;
    }

    public RequestBodyVendaBrokerConfirmar(RequestBodyPagamentoPagar requestPagamento, RequestBodyPagamentoEmailEnviar requestEmail) {
        this.pagamento = requestPagamento;
        this.email = requestEmail;
    }

    /**
     * Same as the two-argument form plus the confirmation; antifraude and cliente stay null here.
     */
    public RequestBodyVendaBrokerConfirmar(RequestBodyPagamentoPagar requestPagamento, RequestBodyPagamentoEmailEnviar requestEmail,
                                    RequestBodyPagamentoConfirmar requestConfirmacao) {
        this.pagamento = requestPagamento;
        this.email = requestEmail;
        this.confirmacao = requestConfirmacao;
    }

    /**
     * The only constructor that sets all four payment-side parts; cliente still stays null.
     */
    public RequestBodyVendaBrokerConfirmar(RequestBodyPagamentoPagar requestPagamento, RequestBodyPagamentoEmailEnviar requestEmail,
                                    RequestBodyPagamentoConfirmar requestConfirmacao, RequestBodyPagamentoAntifraude requestAntifraude) {
        this.pagamento = requestPagamento;
        this.email = requestEmail;
        this.confirmacao = requestConfirmacao;
        this.antifraude = requestAntifraude;
    }

    /**
     * The only constructor that leaves pagamento unset, so pagamento, antifraude and cliente are
     * all null afterwards.
     */
    public RequestBodyVendaBrokerConfirmar(RequestBodyPagamentoEmailEnviar requestEmail, RequestBodyPagamentoConfirmar requestConfirmacao) {
        this.email = requestEmail;
        this.confirmacao = requestConfirmacao;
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

    public RequestBodyPagamentoEmailEnviar getEmail() {
        return email;
    }

    public void setEmail(RequestBodyPagamentoEmailEnviar email) {
        this.email = email;
    }

    public RequestBodyPagamentoConfirmar getConfirmacao() {
        return confirmacao;
    }

    public void setConfirmacao(RequestBodyPagamentoConfirmar confirmacao) {
        this.confirmacao = confirmacao;
    }

    public RequestBodyPagamentoAntifraude getAntifraude() {
        return antifraude;
    }

    public void setAntifraude(RequestBodyPagamentoAntifraude antifraude) {
        this.antifraude = antifraude;
    }
}
