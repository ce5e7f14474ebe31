/*
 * Read-only lookup of ReservaIdoso entities, either by an Integer orgao value or by a name string,
 * each returning one entity.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.ReservaIdoso;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
public interface ReservaIdosoDAO extends GenericDAO<ReservaIdoso, Integer>{
	
	ReservaIdoso buscarReservaIdoso(Integer orgao);
	ReservaIdoso buscarReservaIdosoPorNome(String nome);

}
