/*
 * Servico lookups for an origin-destination id, either within a date range (optionally narrowed by
 * a roteirizacao parameters id) or on one date with a service code. It also deletes past services.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.Servico;

import java.util.Date;
import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
public interface ServicoDAO extends GenericDAO<Servico, Integer> {
	
	public List<Servico> buscarServicoPorOrigemDestino(Integer origemDestino, Date inicio, Date fim);
	
	public List<Servico> buscarServicoPorOrigemDestinoLinha(Integer origemDestino, Date inicio, Date fim, Integer roteirizacaoParametrosId);
	
	public Servico buscarServicoPorOrigemDestinoData(Integer origemDestino, Date data, String codServico);
	
	/**
	 * Overrides the type-level read-only SUPPORTS with REQUIRED, read-write, so the deletion runs
	 * inside a transaction.
	 */
	@Transactional
	public void deletarServicoPassado(Date data);
}
