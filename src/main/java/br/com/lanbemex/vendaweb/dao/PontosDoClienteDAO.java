/*
 * PontosDoCliente repository keyed by Integer, with a lookup per Cliente and subtrairPontos taking
 * a Cliente and an Integer amount.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.PontosDoCliente;

public interface PontosDoClienteDAO extends GenericDAO<PontosDoCliente, Integer> {

	public PontosDoCliente buscaPontosDoCliente(Cliente cliente);

	public void subtrairPontos(Cliente cliente, Integer pontos);
}
