package br.com.lanbemex.vendaweb.rjapi.beans;

import java.util.Map;

/**
 * params is stored by reference with no copy. Changes made to the map by the caller after
 * setParams are visible through getParams.
 */
public class StatusPagamento {
    
    private Integer empresaId;
    private Integer formapagoId;
    /**
     * params can be null. Its keys and values are not checked here.
     */
    private Map<String, Object> params;
    
    /**
     * @return the empresaId
     */
    public Integer getEmpresaId() {
        return empresaId;
    }

    /**
     * @param empresaId the empresaId to set
     */
    public void setEmpresaId(Integer empresaId) {
        this.empresaId = empresaId;
    }

    /**
     * @return the formapagoId
     */
    public Integer getFormapagoId() {
        return formapagoId;
    }

    /**
     * @param formapagoId the formapagoId to set
     */
    public void setFormapagoId(Integer formapagoId) {
        this.formapagoId = formapagoId;
    }

    /**
     * @return the params
     */
    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * @param params the params to set
     */
    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}
