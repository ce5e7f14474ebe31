/*
 * Wraps a list of Localidade in one bean; the list is stored and returned as given, not copied.
 */
package br.com.lanbemex.vendaws.bean;

import java.util.List;

public class ListaLocalidade {
	
	
	private List<Localidade> lsLocalidade;

	public List<Localidade> getLsLocalidade() {
		return lsLocalidade;
	}

	public void setLsLocalidade(List<Localidade> lsLocalidade) {
		this.lsLocalidade = lsLocalidade;
	}
	
	

}
