/*
 * Adds nothing to the generic DAO for DadosFrontEnd. The type-level annotation makes its inherited
 * reads read-only with SUPPORTS propagation.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.DadosFrontEnd;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly=true, propagation = Propagation.SUPPORTS)
public interface DadosFrontEndDAO extends GenericDAO<DadosFrontEnd, Integer>{

}
