/*
 * Checks whether an EnvioSmsServico entry exists for a service string and an origin and
 * destination locality id pair.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.EnvioSmsServico;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
public interface ValidaServicoEnvioSmsDAO extends GenericDAO<EnvioSmsServico, Integer>{
	/**
	 * The ids are primitive ints, and the result is a Boolean wrapper that unboxes to a throw if
	 * it is null.
	 */
	public Boolean existeServico(String servico, int localidadeOrigemId, int localidadeDestinoId);
}
