/*
 * Data access for MigracaoClienteTbus records and for the ids of clients still to be migrated or
 * updated by CPF. Both id queries take a limit on batch size.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.MigracaoClienteTbus;

import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
public interface MigracaoDAO extends GenericDAO<MigracaoClienteTbus, Integer>{

	/**
	 * Returns the id as an Integer wrapper, not an entity.
	 */
	public Integer buscarIdUltimoClienteMigrado();
	
	/**
	 * Takes a row limit and returns client ids, not entities.
	 */
	public List<Integer> buscarClientesQueNaoForamMigrados(Integer limit);
	
	public MigracaoClienteTbus buscarPeloIdDoCliente(Integer idCliente);
	
	/**
	 * List form of buscarPeloIdDoCliente, for when several rows share one client id.
	 */
	public List<MigracaoClienteTbus> buscarPeloIdDoClienteList(Integer idCliente);
	
	public List<Integer> buscaClientesQueNaoForamAtualizadosPeloCpf(Integer limit);
	
	public void inserirManual(MigracaoClienteTbus migracao);
}
