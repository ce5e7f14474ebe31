/*
 * Request body for a payment status query, carrying the company, the payment method and a
 * free-form parameter map. It also holds two values marked with @Exclude: the response class to
 * decode into and the payment id.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento;

import br.com.lanbemex.vendaweb.util.Exclude;

import java.io.Serializable;
import java.util.Map;

/**
 * For Java serialization to succeed, every value stored in params must itself be serializable.
 */
public class RequestBodyPagamentoStatus implements Serializable{

	private Integer empresaId;
    private Integer formapagoId;
    
    /**
     * Keys and values are not checked here, so each gateway decides what goes into the map.
     */
    private Map<String, Object> params;
    
    @Exclude
    private Class<? extends ResponseApiPagamentoStatus> responseClazz;
    
    @Exclude
    private String paymentId;
        
    public Integer getEmpresaId() {
        return empresaId;
    }
    public void setEmpresaId(Integer empresaId) {
        this.empresaId = empresaId;
    }
    public Integer getFormapagoId() {
        return formapagoId;
    }
    public void setFormapagoId(Integer formapagoId) {
        this.formapagoId = formapagoId;
    }

    public Map<String, Object> getParams() {
        return params;
    }
    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
	@Override
	public String toString() {
		return "RequestBodyPagamentoStatus [empresaId=" + empresaId + ", formapagoId=" + formapagoId + ", params="
				+ params + "]";
	}
	public Class<? extends ResponseApiPagamentoStatus> getResponseClazz() {
		return responseClazz;
	}
	public void setResponseClazz(Class<? extends ResponseApiPagamentoStatus> responseClazz) {
		this.responseClazz = responseClazz;
	}
	public String getPaymentId() {
		return paymentId;
	}
	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}
        
}
