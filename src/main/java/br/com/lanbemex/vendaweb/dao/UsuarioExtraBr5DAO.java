/*
 * Same shape as UsuarioBr5DAO, applied to UsuarioExtraBr5 entities: a lookup by username, or all
 * records returned as a list.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.UsuarioExtraBr5;

import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
public interface UsuarioExtraBr5DAO extends GenericDAO<UsuarioExtraBr5, Integer>{
	
	public UsuarioExtraBr5 buscarUsuarioPorUsername(String username);
	
	public List<UsuarioExtraBr5> buscarTodos();

}
