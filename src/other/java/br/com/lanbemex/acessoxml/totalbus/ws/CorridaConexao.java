/*
 * Presents two trip legs as one priced trip, where each amount is the sum of the two legs' values;
 * for example, base prices 50.00 and 30.00 give 80.00.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import java.math.BigDecimal;

public class CorridaConexao implements InterfaceCorrida {

	private final InterfaceCorrida primeiro;
	private final InterfaceCorrida segundo;
	
	/**
	 * Both legs must be non-null, and each getter calls add on the first leg's value, so both legs
	 * must return non-null amounts.
	 */
	public CorridaConexao(InterfaceCorrida primeiro, InterfaceCorrida segundo) {
		this.primeiro = primeiro;
		this.segundo = segundo;
	}	
	
	@Override
	public BigDecimal getPrecioBase() {
		return primeiro.getPrecioBase().add(segundo.getPrecioBase());
	}

	@Override
	public BigDecimal getVlrOutros() {
		return primeiro.getVlrOutros().add(segundo.getVlrOutros());
	}

	@Override
	public BigDecimal getVlrPedagio() {
		return primeiro.getVlrPedagio().add(segundo.getVlrPedagio());
	}

	@Override
	public BigDecimal getVlrSeguro() {
		return primeiro.getVlrSeguro().add(segundo.getVlrSeguro());
	}

	@Override
	public BigDecimal getVlrTaxaEmbarque() {
		return primeiro.getVlrTaxaEmbarque().add(segundo.getVlrTaxaEmbarque());
	}

}
