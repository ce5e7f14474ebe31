/*
 * One class name paired with its point count, used as an entry of the per-class points list in
 * FidelidadeApp.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

public class FidelidadeClasse {

	private String classe;
	private int pontos;

	public String getClasse() {
		return classe;
	}
	public void setClasse(String classe) {
		this.classe = classe;
	}
	public int getPontos() {
		return pontos;
	}
	public void setPontos(int pontos) {
		this.pontos = pontos;
	}
	
}
