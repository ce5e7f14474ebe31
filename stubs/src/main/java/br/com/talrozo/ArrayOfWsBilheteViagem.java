/* Stand-in for the talrozo (FControl) anti-fraud SOAP client, which no registry serves: only the members the shop uses. */
package br.com.talrozo;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfWsBilheteViagem {
	private List<WsBilheteViagem> wsBilheteViagem;

	public List<WsBilheteViagem> getWsBilheteViagem() {
		if (wsBilheteViagem == null) wsBilheteViagem = new ArrayList<WsBilheteViagem>();
		return wsBilheteViagem;
	}
}
