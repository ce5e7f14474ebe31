/*
 * Generic DAO for DadosVendaSRVP with one search over a Date range, an empresa id and a type id.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.DadosVendaSRVP;

import java.util.Date;
import java.util.List;

import org.springframework.transaction.annotation.Transactional;

public interface DadosSRVPDAO extends GenericDAO<DadosVendaSRVP, Integer> {
	
	/**
	 * Spring defaults apply here: REQUIRED propagation and read-write.
	 */
	@Transactional
	List<DadosVendaSRVP> listaPesquisa(String empresaId, Date dataInicio, Date dataFim, String tipoId);
}
