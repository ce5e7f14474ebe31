/* Stand-in for the talrozo (FControl) anti-fraud SOAP client, which no registry serves: only the members the shop uses. */
package br.com.talrozo;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfWsPagamentoViagem2 {
	private List<WsPagamentoViagem2> wsPagamentoViagem2;

	public List<WsPagamentoViagem2> getWsPagamentoViagem2() {
		if (wsPagamentoViagem2 == null) wsPagamentoViagem2 = new ArrayList<WsPagamentoViagem2>();
		return wsPagamentoViagem2;
	}
}
