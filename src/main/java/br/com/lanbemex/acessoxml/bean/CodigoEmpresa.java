/*
 * Wraps a list of CodigoItem entries; the list stays null until setLsItem is called.
 */
package br.com.lanbemex.acessoxml.bean;

import java.util.ArrayList;

public class CodigoEmpresa {

	private ArrayList<CodigoItem> lsItem;

	public ArrayList<CodigoItem> getLsItem() {
		return lsItem;
	}

	public void setLsItem(ArrayList<CodigoItem> lsItem) {
		this.lsItem = lsItem;
	}
}
