/*
 * Key-based reads of ParametrosOperador entities, in the same shape as ParametrosDAO: one key, or
 * an array of keys.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.ParametrosOperador;

import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
public interface ParametrosOperadorDAO extends GenericDAO<ParametrosOperador, Integer> {
	
	public ParametrosOperador buscarPorChave(String chave);
	
	/**
	 * The array holds several keys despite the singular name, and the results come back as a
	 * single list.
	 */
	public List<ParametrosOperador> buscarVariasChaves(String[] chave);

}
