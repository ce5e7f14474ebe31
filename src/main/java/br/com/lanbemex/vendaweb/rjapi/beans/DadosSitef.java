package br.com.lanbemex.vendaweb.rjapi.beans;

/**
 * This class is a plain holder of two strings with no constructor. Both fields start as null, and
 * nothing ties merchantUSN to orderId.
 */
public class DadosSitef {
    private String merchantUSN;
    private String orderId;
    
    /**
     * @return the merchantUSN
     */
    public String getMerchantUSN() {
        return merchantUSN;
    }
    /**
     * @param merchantUSN the merchantUSN to set
     */
    public void setMerchantUSN(String merchantUSN) {
        this.merchantUSN = merchantUSN;
    }
    /**
     * @return the orderId
     */
    public String getOrderId() {
        return orderId;
    }
    /**
     * @param orderId the orderId to set
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
