/*
 * Generic DAO for AdyenAuxiliarNsuHost with an Integer key. Reads run read-only with SUPPORTS
 * propagation, while the status update runs read-write.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.AdyenAuxiliarNsuHost;

import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly=true, propagation = Propagation.SUPPORTS)
public interface AdyenAuxiliarNsuHostDao  extends GenericDAO<AdyenAuxiliarNsuHost, Integer>{

	/**
	 * Takes no arguments, so any status filter is decided by the implementation.
	 */
	List<AdyenAuxiliarNsuHost> buscarAdyenAuxiliarNsuHostPorStatus();
	
	/**
	 * The method-level annotation outranks the type-level readOnly=true.
	 */
	@Transactional
	void atualizarStatus(Integer id);
	
}
