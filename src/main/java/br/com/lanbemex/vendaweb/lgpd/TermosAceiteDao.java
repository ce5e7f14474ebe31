/*
 * Read contract for TermosAceite rows keyed by Integer, with two "newest version" lookups.
 */
package br.com.lanbemex.vendaweb.lgpd;

import br.com.lanbemex.vendaweb.dao.GenericDAO;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Read-only and SUPPORTS: calls join a caller's transaction if one exists and otherwise run
 * without one.
 */
@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
public interface TermosAceiteDao extends 
		GenericDAO<TermosAceite, Integer> {

	TermosAceite buscarUltimaVersaoTermoAceite();

	TermosAceite buscarTermoPorGrupoEmpresa(String grupo, String empresa, String empresaSigla);

}
