/*
 * Generic DAO for BloqueioLinhasPorClasse with an Integer key. It adds a list of active entries
 * and a blocked check.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.BloqueioLinhasPorClasse;

import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly=true, propagation = Propagation.SUPPORTS)
public interface BloqueioLinhasPorClasseDAO extends GenericDAO<BloqueioLinhasPorClasse, Integer>{
	
	List<BloqueioLinhasPorClasse> buscarTodosAtivos();
	
	/**
	 * All four parameters are Strings, so the compiler cannot catch arguments passed in the wrong
	 * order.
	 */
	Boolean isBloqueadoLinhaPorClasse(String rotas, String tipoClasse, String codigoOrigem, String codigoDestino);

}
