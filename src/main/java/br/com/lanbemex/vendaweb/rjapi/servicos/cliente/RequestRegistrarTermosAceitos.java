/*
 * Request body for registering or updating a client's accepted terms: the client id plus one entry
 * per term with its acceptance flag.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.cliente;

import java.util.List;

public class RequestRegistrarTermosAceitos {

    private Long clienteId;
    private List<TermoRequest> termoRequest;

    public Long getClienteId() {
        return clienteId;
    }

    public void setClienteId(Long clienteId) {
        this.clienteId = clienteId;
    }

    public List<TermoRequest> getTermoRequest() {
        return termoRequest;
    }

    public void setTermoRequest(List<TermoRequest> termoRequest) {
        this.termoRequest = termoRequest;
    }
}
