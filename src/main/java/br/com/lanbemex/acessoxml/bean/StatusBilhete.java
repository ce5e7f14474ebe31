/*
 * Wraps a list of Bilhete. The constructor and setter keep the given list reference itself, so
 * later changes to that list show through getLsBilhete.
 */
package br.com.lanbemex.acessoxml.bean;

import java.util.List;

public class StatusBilhete {

	private List<Bilhete> lsBilhete;

	public StatusBilhete() {
	}

	public StatusBilhete(List<Bilhete> lsBilhete) {
		this.lsBilhete = lsBilhete;
	}

	public List<Bilhete> getLsBilhete() {
		return lsBilhete;
	}

	public void setLsBilhete(List<Bilhete> lsBilhete) {
		this.lsBilhete = lsBilhete;
	}

}
