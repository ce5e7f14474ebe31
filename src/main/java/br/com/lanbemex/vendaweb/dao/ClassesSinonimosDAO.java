/*
 * Generic DAO for ClassesSinonimos. It adds one read-only lookup that returns a single entity for
 * a nomeSrvp string.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.ClassesSinonimos;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly=true, propagation = Propagation.SUPPORTS)
public interface ClassesSinonimosDAO extends GenericDAO<ClassesSinonimos, Integer>{

	ClassesSinonimos buscarPorNomeSrvp(String nomeSrvp);
}
