/*
 * One entry of the accepted-terms query for a client, filled from the API response: which term,
 * whether it was accepted, its text and the company id, the last held as text rather than a
 * number.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.cliente;

public class ResponseBodyTermosAceitos {
    private Long clienteId;
    /**
     * Spelled termosecomerceId, unlike termoecomerceId in TermoRequest; Gson matches fields by
     * name by default, so the spelling must follow the API's JSON.
     */
    private Long termosecomerceId;
    private Boolean aceito;
    private String textoTermo;
    private String empresaId;

    public Long getClienteId() {
        return clienteId;
    }

    public void setClienteId(Long clienteId) {
        this.clienteId = clienteId;
    }

    public Long getTermosecomerceId() {
        return termosecomerceId;
    }

    public void setTermosecomerceId(Long termosecomerceId) {
        this.termosecomerceId = termosecomerceId;
    }

    public Boolean getAceito() {
        return aceito;
    }

    public void setAceito(Boolean aceito) {
        this.aceito = aceito;
    }

    public String getTextoTermo() {
        return textoTermo;
    }

    public void setTextoTermo(String textoTermo) {
        this.textoTermo = textoTermo;
    }

    public String getEmpresaId() {
        return empresaId;
    }

    public void setEmpresaId(String empresaId) {
        this.empresaId = empresaId;
    }
}
