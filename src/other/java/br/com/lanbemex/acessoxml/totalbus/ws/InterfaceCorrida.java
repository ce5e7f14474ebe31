package br.com.lanbemex.acessoxml.totalbus.ws;

import java.math.BigDecimal;

public interface InterfaceCorrida {

	/**
     * Gets the value of the precioBase property.
	 */
	BigDecimal getPrecioBase();

	/**
     * Gets the value of the vlrOutros property.
	 */
	BigDecimal getVlrOutros();
    
    /**
     * Gets the value of the vlrPedagio property.
	 */
	BigDecimal getVlrPedagio();

    /**
     * Gets the value of the vlrSeguro property.
	 */
	BigDecimal getVlrSeguro();

    /**
     * Gets the value of the vlrTaxaEmbarque property
	 */
	BigDecimal getVlrTaxaEmbarque();

}
