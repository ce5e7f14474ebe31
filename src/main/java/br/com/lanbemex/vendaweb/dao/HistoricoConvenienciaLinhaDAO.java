/*
 * Generic DAO for HistoricoConvenienciaLinha with the same shape as ConvenienciaLinhaDAO:
 * redeclared read-write writes plus a list read by codigoLinha.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.HistoricoConvenienciaLinha;

import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
public interface HistoricoConvenienciaLinhaDAO extends GenericDAO<HistoricoConvenienciaLinha, Integer> {
	
	/**
	 * The method-level annotation outranks the type-level readOnly=true, giving REQUIRED
	 * propagation with writes allowed.
	 */
	@Transactional
	HistoricoConvenienciaLinha salvar(HistoricoConvenienciaLinha historicoConvenienciaLinha);
	
	@Transactional
	HistoricoConvenienciaLinha atualizar(HistoricoConvenienciaLinha historicoConvenienciaLinha);
	
	@Transactional
	void apagar(HistoricoConvenienciaLinha historicoConvenienciaLinha);
	
	/**
	 * Returns a list, so one codigoLinha can yield many entries.
	 */
	List<HistoricoConvenienciaLinha> buscarLinha(String codigoLinha);
}
