/*
 * Key-based reads of Parametros entities, either one key at a time or several keys at once.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.Parametros;

import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
public interface ParametrosDAO extends GenericDAO<Parametros, Integer> {
	
	public Parametros buscarPorChave(String chave);
	
	/**
	 * Takes an array of keys and returns one combined list.
	 */
	public List<Parametros> buscarVariasChaves(String[] param);

}
