/*
 * Declares six getters returning BigDecimal amounts; implementing classes supply every value, and
 * getSeguro and getVlrSeguro are separate methods.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import java.math.BigDecimal;

public interface InterfaceCorrida {

	public BigDecimal getPrecioBase();
	public BigDecimal getVlrOutros();
	public BigDecimal getVlrPedagio();
	public BigDecimal getVlrSeguro();
	public BigDecimal getVlrTaxaEmbarque();
	public BigDecimal getSeguro();
}
