/*
 * Orders trip summaries by price: ascending when the order string equals "menorPreco" (ignoring
 * case), descending for any other value.
 */
package br.com.lanbemex.acessoxml.bean;

import java.math.BigDecimal;
import java.util.Comparator;

public class ComparatorMenorPreco implements Comparator<ResumoViagem> {
	
	private String ordem;
	
	public ComparatorMenorPreco(String ordem) {
		this.ordem = ordem;
	}
	
	@Override
    public int compare(ResumoViagem resumo, ResumoViagem resumoNovo) {
		// There is no catch here, so a price BigDecimal cannot parse throws out of compare and
		// stops the sort.
		BigDecimal vlr = new BigDecimal(resumo.getPreco());
		BigDecimal vlr1 = new BigDecimal(resumoNovo.getPreco());
		if (ordem.equalsIgnoreCase("menorPreco")) {
			
			return vlr.compareTo(vlr1);
		} else {
			if (vlr.doubleValue() > vlr1.doubleValue())
				return -1;
			else if (vlr.doubleValue() < vlr1.doubleValue())
				return 1;
			return 0;
		}
	}
}
