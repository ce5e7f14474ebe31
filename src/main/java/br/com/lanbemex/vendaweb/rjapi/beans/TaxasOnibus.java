package br.com.lanbemex.vendaweb.rjapi.beans;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Objeto com as taxas de ônibus que retornam do bloqueio
 */
public class TaxasOnibus{

	/**
	 * Each of the four fees summed below must be non-null, or getSomaTotalTaxas throws
	 * NullPointerException.
	 */
	private BigDecimal taxaEmbarque;
	private BigDecimal pedagio;
	private BigDecimal seguro;
	private BigDecimal outros;
	/**
	 * Not included in getSomaTotalTaxas; it is only carried along.
	 */
	private BigDecimal seguroW2i;
	
	/**
	 * Método para somar todas as taxas componentes do
	 * valor total do bilhete.
	 * @return Um {@link BigDecimal} com o valor total 
	 * das taxas. Arredondado para duas casas decimais. 
	 */
	public BigDecimal getSomaTotalTaxas() {
		// The sum keeps the largest scale of its terms until setScale. For example, 1.005 + 2 + 0
		// + 0 = 3.005, which rounds to 3.01.
		BigDecimal soma = taxaEmbarque.add(pedagio).add(seguro).add(outros);
		// HALF_UP rounds a trailing 5 upward, so the result always has exactly two decimal places.
		return soma.setScale(2,RoundingMode.HALF_UP);
	}
	
	public BigDecimal getTaxaEmbarque() {
		return taxaEmbarque;
	}
	public void setTaxaEmbarque(BigDecimal taxaEmbarque) {
		this.taxaEmbarque = taxaEmbarque;
	}
	public BigDecimal getPedagio() {
		return pedagio;
	}
	public void setPedagio(BigDecimal pedagio) {
		this.pedagio = pedagio;
	}
	public BigDecimal getSeguro() {
		return seguro;
	}
	public void setSeguro(BigDecimal seguro) {
		this.seguro = seguro;
	}
	public BigDecimal getOutros() {
		return outros;
	}
	public void setOutros(BigDecimal outros) {
		this.outros = outros;
	}
	public BigDecimal getSeguroW2i() {
		return seguroW2i;
	}
	public void setSeguroW2i(BigDecimal seguroW2i) {
		this.seguroW2i = seguroW2i;
	}
}
