/*
 * Loyalty summary for the app: program name, loyalty number, point total, whether e-mail is
 * required, and the points split by class as FidelidadeClasse entries.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

import java.util.List;

public class FidelidadeApp {

	private String nome;
	private String numFidelidade;
	/**
	 * A primitive int, so a summary whose total was never set reports 0, not null.
	 */
	private int totalPontos;
	/**
	 * Boolean.FALSE unboxes to the primitive false, the same value as the field's default.
	 */
	private boolean emailObrigatorio = Boolean.FALSE;
	private List<FidelidadeClasse> lsPontosPorClasse;
	
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public String getNumFidelidade() {
		return numFidelidade;
	}
	public void setNumFidelidade(String numFidelidade) {
		this.numFidelidade = numFidelidade;
	}
	public int getTotalPontos() {
		return totalPontos;
	}
	public void setTotalPontos(int totalPontos) {
		this.totalPontos = totalPontos;
	}
	public List<FidelidadeClasse> getLsPontosPorClasse() {
		return lsPontosPorClasse;
	}
	public void setLsPontosPorClasse(List<FidelidadeClasse> lsPontosPorClasse) {
		this.lsPontosPorClasse = lsPontosPorClasse;
	}
	public boolean isEmailObrigatorio() {
		return emailObrigatorio;
	}
	public void setEmailObrigatorio(boolean emailObrigatorio) {
		this.emailObrigatorio = emailObrigatorio;
	}
	

}
