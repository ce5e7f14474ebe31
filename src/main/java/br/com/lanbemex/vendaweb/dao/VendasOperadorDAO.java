/*
 * Declares lookups of VendasOperador by operator or by payment, plus an update.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.Operador;
import br.com.lanbemex.vendaweb.entidades.Pagamento;
import br.com.lanbemex.vendaweb.entidades.VendasOperador;

import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Reads join the caller's transaction if one exists and otherwise run without one, read-only.
 */
@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
public interface VendasOperadorDAO extends GenericDAO<VendasOperador, Integer> {
	
	List<VendasOperador> buscarPorOperador(Operador operador);
	
	VendasOperador buscarPorPagamento(Pagamento pagamento);
	
	/**
	 * Overrides the class default: the update starts a transaction when none exists, and it is not
	 * read-only.
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	VendasOperador atualizar(VendasOperador vendasOperador);
	

}
