package br.com.lanbemex.vendaweb.rjapi.beans;

/**
 * Dados extras usados para enviar pedido
 *
 */
public class DadosExtras {
    /**
     * The three request values and the shopper IP are kept exactly as given. Nothing here checks
     * them for null or empty.
     */
    private String headerUserAgent;
    private String headerAccept;
    private String fingerPrint;
    /**
     * This is a boxed Integer, so null is a valid state. Unboxing it without a check throws
     * NullPointerException.
     */
    private Integer tipoAplicacao;
    private String shopperIp;

    /**
     * Construtor
     *
     * @param headerUserAgent
     * @param headerAccept
     * @param fingerPrint
     * @param shopperIp
     */
    public DadosExtras(String headerUserAgent, String headerAccept, String fingerPrint, String shopperIp) {
        // The constructor never sets tipoAplicacao, so it stays null until setTipoAplicacao is
        // called. Callers that read it must allow for null.
        super();
        this.headerUserAgent = headerUserAgent;
        this.headerAccept = headerAccept;
        this.fingerPrint = fingerPrint;
        this.shopperIp = shopperIp;
    }
    
    /**
     * @return the headerUserAgent
     */
    public String getHeaderUserAgent() {
        return headerUserAgent;
    }
    /**
     * @param headerUserAgent the headerUserAgent to set
     */
    public void setHeaderUserAgent(String headerUserAgent) {
        this.headerUserAgent = headerUserAgent;
    }
    /**
     * @return the headerAccept
     */
    public String getHeaderAccept() {
        return headerAccept;
    }
    /**
     * @param headerAccept the headerAccept to set
     */
    public void setHeaderAccept(String headerAccept) {
        this.headerAccept = headerAccept;
    }

    /**
     * @return the fingerPrint
     */
    public String getFingerPrint() {
        return fingerPrint;
    }

    /**
     * @param fingerPrint the fingerPrint to set
     */
    public void setFingerPrint(String fingerPrint) {
        this.fingerPrint = fingerPrint;
    }

    /**
     * @return the tipoAplicacao
     */
    public Integer getTipoAplicacao() {
        return tipoAplicacao;
    }

    /**
     * @param tipoAplicacao the tipoAplicacao to set
     */
    public void setTipoAplicacao(Integer tipoAplicacao) {
        this.tipoAplicacao = tipoAplicacao;
    }
    
    /**
     * @return shopperIp
     */
    public String getShopperIp() {
        return shopperIp;
    }

    /**
     * @param shopperIp
     */
    public void setShopperIp(String shopperIp) {
        this.shopperIp = shopperIp;
    }
    
}
