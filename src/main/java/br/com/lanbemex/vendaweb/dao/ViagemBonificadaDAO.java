/*
 * ViagemBonificada repository keyed by Integer. Besides a list per Cliente, it returns Carrinho
 * rows for a Cliente and an Integer number of days, and a Boolean for a class with an
 * origin/destination pair.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.ViagemBonificada;

import java.util.List;

public interface ViagemBonificadaDAO extends GenericDAO<ViagemBonificada, Integer> {

	public List<ViagemBonificada> buscarPorCliente(Cliente cliente);

	public List<Carrinho> buscarPorClienteData(Cliente cliente, Integer dias);

	public Boolean isExiteOrigemDestinoParaResgate(Cliente cliente, String classe, Localidade origem, Localidade destino);
}
