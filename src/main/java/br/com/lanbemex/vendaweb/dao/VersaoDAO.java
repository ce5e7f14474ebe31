/*
 * Adds to the generic DAO a query returning all Versao rows in descending order, run under the
 * read-only, join-if-present transaction setting.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.Versao;

import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
public interface VersaoDAO extends GenericDAO<Versao, Integer> {
	
	List<Versao> buscarTodosDescendente();

}
