// Stand-in (no network) for the PagSeguro charges client library: amount of a charge
package br.com.lanbemex.pagseguro.charges;

import java.math.BigDecimal;

public class Amount {
	private BigDecimal value;

	public BigDecimal getValue() { return value; }
	public void setValue(BigDecimal value) { this.value = value; }
}
