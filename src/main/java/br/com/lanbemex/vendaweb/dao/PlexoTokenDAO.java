/*
 * PlexoToken records keyed by a Long id. They are created from a session id and client email,
 * found by either value, and updated from a ResponseAuthPlexo.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.bean.ResponseAuthPlexo;
import br.com.lanbemex.vendaweb.entidades.PlexoToken;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
public interface PlexoTokenDAO extends GenericDAO<PlexoToken, Long> {
	
	/**
	 * Overrides the type-level read-only SUPPORTS with REQUIRED, read-write, so saving starts a
	 * transaction when none is active.
	 */
	@Transactional
	PlexoToken salvar(String sessionId, String emailCliente);
	
	PlexoToken buscarPorSessionId(final String sessionId);
	
	PlexoToken buscarPorEmailCliente(String email);
	
	int atualizarIntrumentToken(ResponseAuthPlexo response);

}
