/*
 * Read-only lookups for NumeroSorte entities: the one tied to a Carrinho, and a client's numbers.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.NumeroSorte;

import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
public interface NumeroDaSorteDao extends GenericDAO<NumeroSorte, Integer> {
	
	NumeroSorte buscarPorCarrinho(Carrinho carrinho);
	/**
	 * Returns plain strings for a client id, not NumeroSorte entities.
	 */
	List<String> buscarListaDeNumeroSortePorClienteId(Integer clienteId);

}
