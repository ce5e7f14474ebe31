/*
 * Generic DAO for BloqueioServicoPorDiaSemana. It adds one read that returns a single entity for a
 * servico string and runs read-only with SUPPORTS propagation.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.BloqueioServicoPorDiaSemana;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly=true, propagation = Propagation.SUPPORTS)
public interface BloqueioServicoPorDiaSemanaDao extends GenericDAO<BloqueioServicoPorDiaSemana, Integer>{

	BloqueioServicoPorDiaSemana buscarServicoBloqueado(String servico);
}
