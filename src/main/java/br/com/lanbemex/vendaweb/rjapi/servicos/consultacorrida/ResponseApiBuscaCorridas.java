/*
 * Only holds the trip list; with no setter or initializer, it stays null unless populated by
 * reflection.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.consultacorrida;

import br.com.lanbemex.acessoxml.totalbus.ws.Corrida;

import java.util.List;

/**
 * Answer of consultacorrida/buscaCorrida: the trips found.
 */
public class ResponseApiBuscaCorridas {

	private List<Corrida> lsServicos;

	public List<Corrida> getLsServicos() {
		return lsServicos;
	}
}
