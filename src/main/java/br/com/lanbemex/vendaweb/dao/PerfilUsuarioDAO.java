/*
 * PerfilUsuario repository keyed by Integer, adding nothing to GenericDAO.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.PerfilUsuario;

public interface PerfilUsuarioDAO extends GenericDAO<PerfilUsuario, Integer> {

}
