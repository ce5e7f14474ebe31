/*
 * Wraps a single Secao, given either to the one-argument constructor or later to setSecao; it
 * stays null until then.
 */
package br.com.lanbemex.acessoxml.bean;

public class Layout {
	
	private Secao secao;
	
	public Layout() {}
	
	public Layout(Secao secao) {
		this.secao = secao;
	}
	
	public Secao getSecao() {
		return secao;
	}
	
	public void setSecao(Secao secao) {
		this.secao = secao;
	}

}
