/*
 * A named layout section holding its Item cells; lsItens stays null until set.
 */
package br.com.lanbemex.acessoxml.bean;

import java.util.List;

public class Secao {

	private String nome;
	private List<Item> lsItens;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public List<Item> getLsItens() {
		return lsItens;
	}

	public void setLsItens(List<Item> lsItens) {
		this.lsItens = lsItens;
	}
}
