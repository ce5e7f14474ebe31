/*
 * Read-side queries over Localidade entities by name, by code within a group, by id, and as
 * destination lists reachable from an origin. The type-level SUPPORTS, read-only setting makes
 * each call join a caller's transaction when one exists and otherwise run without one.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.Localidade;

import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
public interface LocalidadeDAO extends GenericDAO<Localidade, Integer> {

	/**
	 * Returns a list for the name, while buscaPorNomeIgual returns a single Localidade.
	 */
	public List<Localidade> buscaPorNome(String nome);
	
	public Localidade buscaPorNomeIgual(String nome);
	
	public Localidade buscarLocalidadeAtivaPorNomeIgual(String nome);
	
	public List<Localidade> buscarTodos();
	
	public List<Localidade> buscarTodasAtivas();

	public List<Localidade> buscarDestinoDeshas(Localidade origem);
	
	/**
	 * Overload of the method above that also takes a destino string.
	 */
	public List<Localidade> buscarDestinoDeshas(Localidade origem, String destino);
	
	public List<Localidade> buscarPorNomeIguais(String nome);
	
	/**
	 * The code is always paired with a group string here, as in buscarLocalidadeAtivaPorCodigo and
	 * buscarLocalidadePorCodigoDestino.
	 */
	public Localidade buscarLocalidadePorCodigo(String codigo, String grupo);
	
	public Localidade buscarLocalidadeAtivaPorCodigo(String codigo, String grupo);
	
	public Localidade buscarLocalidadePorCodigoDeshas(String codigo);
	
	public List<Localidade> buscaPorNomeOrigem(String nome);
	
	/**
	 * Both this and the PorDestino variant take the origin first; argument order matters since both
	 * are Localidade.
	 */
	public List<Localidade> buscarConexaoCruzeiroDoSul(Localidade origem, Localidade destino);
	
	public List<Localidade> buscarConexaoCruzeiroDoSulPorDestino(Localidade origem, Localidade destino);
	
	public Localidade buscarLocalidadePorCodigoDestino(String codigo, String grupo); 

	public Localidade buscaLocalidadePorId(Integer idLocalidade);

	/**
	 * Interface methods are implicitly public, so dropping the modifier changes nothing.
	 */
	Localidade buscarLocalidadeAtivaPorId(Integer idLocalidade);
	
	/**
	 * Returns a code as a String for a locality id and an empresa string.
	 */
	public String buscarCodigoPorLocalidadeId(Integer idLocalidade, String empresa);
	
	public List<Localidade> buscarDestinosConexaoDinamica (Localidade origem);
	
	/**
	 * Takes the code as an Integer, unlike the String-code lookups above.
	 */
	public Localidade buscarLocCodigo(Integer codigo);

}
