/*
 * Usuario repository keyed by Integer, with single-user lookups by name, by username and password,
 * and by username.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.Usuario;

public interface UsuarioDAO extends GenericDAO<Usuario, Integer> {

	public Usuario buscaPorNome(String nome);

	public Usuario carregaParaLogin(String usuario, String senha);

	public Usuario carregaPorUsername(String usuario);
}
