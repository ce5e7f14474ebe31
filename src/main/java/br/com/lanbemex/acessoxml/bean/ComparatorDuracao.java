/*
 * Orders trip summaries by duration text: ascending when the order string equals "menorDuracao"
 * (ignoring case), descending for any other value.
 */
package br.com.lanbemex.acessoxml.bean;

import java.math.BigDecimal;
import java.util.Comparator;

public class ComparatorDuracao implements Comparator<ResumoViagem> {
	
	private String ordem;
	
	public ComparatorDuracao(String ordem) {
		this.ordem = ordem;
	}
	
	@Override
    public int compare(ResumoViagem resumo, ResumoViagem resumoNovo) {
        try {
			// Replacing the colon with a decimal point lets the text parse as a number: "1:30"
			// becomes 1.30 and "2:05" becomes 2.05, so the first sorts earlier.
			BigDecimal vlr = new BigDecimal(
			        resumo.getDuracao().replace(":", "."));
			BigDecimal vlr1 = new BigDecimal(
			        resumoNovo.getDuracao().replace(":", "."));
			if (ordem.equalsIgnoreCase("menorDuracao")) {
				return vlr.compareTo(vlr1);
			} else {
				if (vlr.doubleValue() > vlr1.doubleValue())
					return -1;
				else if (vlr.doubleValue() < vlr1.doubleValue())
					return 1;
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(resumo.getDuracao().replace(":", ".")
			        + resumoNovo.getDuracao().replace(":", "."));
			return 0;
		}
		
	}
}
