/*
 * Generic DAO for ConvenienciaLinha that redeclares the three inherited writes with method-level
 * @Transactional.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.ConvenienciaLinha;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
public interface ConvenienciaLinhaDAO extends GenericDAO<ConvenienciaLinha, Integer> {
	
	/**
	 * Method-level annotations take precedence over the interface's read-only setting, so these
	 * writes run read-write with REQUIRED propagation.
	 */
	@Transactional
	ConvenienciaLinha salvar(ConvenienciaLinha conveniencia);
	
	@Transactional
	ConvenienciaLinha atualizar(ConvenienciaLinha conveniencia);
	
	@Transactional
	void apagar(ConvenienciaLinha conveniencia);
	
}
