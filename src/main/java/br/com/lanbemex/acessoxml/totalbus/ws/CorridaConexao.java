/*
 * Treats two legs as one trip: each price getter sums that component of the first and second leg.
 * Nothing is cached, and a leg may itself be a CorridaConexao.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import java.math.BigDecimal;

/*
 * Corrida de conexão
 */

public class CorridaConexao implements InterfaceCorrida{
	private final InterfaceCorrida primeiro;
	private final InterfaceCorrida segundo;

	public CorridaConexao(InterfaceCorrida primeiro, InterfaceCorrida segundo) {
		this.primeiro = primeiro;
		this.segundo = segundo;
	}

	@Override
	public BigDecimal getPrecioBase() {
		// For example, 50.00 plus 30.5 gives 80.50. Both legs must return non-null here, since add
		// rejects null.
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

	@Override
	public BigDecimal getSeguro() {
		return primeiro.getSeguro().add(segundo.getSeguro());
	}
}
