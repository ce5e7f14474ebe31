package br.com.lanbemex.vendaweb.rjapi.fretamento;

/**
 * Every field is boxed and starts as null. In particular, indExibeConfirmacaoTotalbus may be null,
 * and treating it as boolean without a check throws NullPointerException.
 */
public class TipoIdentificacion {

    private Integer tipoIdentificacionId;
    private String descTipo;
    private Boolean indExibeConfirmacaoTotalbus;
    
    /**
	 * @return the tipoIdentificacionId
	 */
	public Integer getTipoIdentificacionId() {
		return tipoIdentificacionId;
	}
	
	/**
	 * @param tipoIdentificacionId the tipoIdentificacionId to set
	 */
	public void setTipoIdentificacionId(Integer tipoIdentificacionId) {
		this.tipoIdentificacionId = tipoIdentificacionId;
	}
	
	/**
	 * @return the descTipo
	 */
	public String getDescTipo() {
		return descTipo;
	}
	
	/**
	 * @param descTipo the descTipo to set
	 */
	public void setDescTipo(String descTipo) {
		this.descTipo = descTipo;
	}
	
	/**
	 * @return the indExibeConfirmacaoTotalbus
	 */
	public Boolean getIndExibeConfirmacaoTotalbus() {
		return indExibeConfirmacaoTotalbus;
	}
	
	/**
	 * @param indExibeConfirmacaoTotalbus the indExibeConfirmacaoTotalbus to set
	 */
	public void setIndExibeConfirmacaoTotalbus(Boolean indExibeConfirmacaoTotalbus) {
		this.indExibeConfirmacaoTotalbus = indExibeConfirmacaoTotalbus;
	}

}
