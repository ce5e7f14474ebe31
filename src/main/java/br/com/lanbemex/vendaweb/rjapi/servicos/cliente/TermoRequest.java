/*
 * One term in a registration or update request: the term id and whether the client accepted it.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.cliente;

public class TermoRequest {

    private Long termoecomerceId;
    private Boolean aceito;

    public Long getTermoecomerceId() {
        return termoecomerceId;
    }

    public void setTermoecomerceId(Long termoecomerceId) {
        this.termoecomerceId = termoecomerceId;
    }

    public Boolean getAceito() {
        return aceito;
    }

    public void setAceito(Boolean aceito) {
        this.aceito = aceito;
    }
}
