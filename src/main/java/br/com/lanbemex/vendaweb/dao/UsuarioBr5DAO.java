/*
 * Read-only lookup of UsuarioBr5 entities, either singly by username or all at once as a list.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.UsuarioBr5;

import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
public interface UsuarioBr5DAO extends GenericDAO<UsuarioBr5, Integer>{
	
	public UsuarioBr5 buscarUsuarioPorUsername(String username);
	
	public List<UsuarioBr5> buscarTodos();

}
