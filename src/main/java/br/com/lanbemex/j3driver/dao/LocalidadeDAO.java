/*
 * Read-only contract for Localidade lookups by city name, by company code and group, and for the
 * destinations reachable from an origin, on top of the generic operations.
 */
package br.com.lanbemex.j3driver.dao;

import br.com.lanbemex.vendaweb.entidades.Localidade;

import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * With SUPPORTS propagation, these methods join a caller's transaction when one exists and
 * otherwise run without one.
 */
@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
public interface LocalidadeDAO extends GenericDAO<Localidade, Integer> {

	public List<Localidade> buscaPorNome(String nome);

	public Localidade buscaPorNomeIgual(String nome);

	public List<Localidade> buscarTodos();

	public List<Localidade> buscarDestinoDeshas(Localidade origem);

	public List<Localidade> buscarDestinoDeshas(Localidade origem, String destino);
	
	public List<Localidade> buscarPorNomeIguais(String localidade);
	
	public Localidade buscarLocalidadePorCodigo(String cidadeDestino, String grupo);
}
