/*
 * Holds the reference and correlationId strings of a vendabroker response together with the
 * payment response kept as comprovante. All three are plain mutable fields, with no checks in
 * their accessors.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.vendabroker;

import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoPagar;

public class ResponseApiVendaBroker {
    private String reference;
    private String correlationId;

    /**
     * Stored as the same response type that the payment flow uses for its pay call.
     */
    private ResponseApiPagamentoPagar comprovante;
    
    public String getReference() {
        return reference;
    }
    public void setReference(String reference) {
        this.reference = reference;
    }
    public ResponseApiPagamentoPagar getComprovante() {
        return comprovante;
    }
    public void setComprovante(ResponseApiPagamentoPagar comprovante) {
        this.comprovante = comprovante;
    }
    public String getCorrelationId() {
        return correlationId;
    }
    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

}
