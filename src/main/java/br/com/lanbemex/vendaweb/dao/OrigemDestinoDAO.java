/*
 * Queries OrigemDestino route entities by origin and destination Localidade, by group code, by
 * origin or locality string, and by id with origin. It also executes a list of SQL strings. All
 * calls carry the type-level SUPPORTS, read-only attributes.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;

import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
public interface OrigemDestinoDAO extends GenericDAO<OrigemDestino, Integer> {
	
	/**
	 * Existence check over the same group, origin and destination triple that
	 * buscarOrigemDestino(String, Localidade, Localidade) returns as an entity.
	 */
	public Boolean existeOrigemDestino(String grupo, Localidade origem, Localidade destino);
	
	/**
	 * Without a group this overload returns a list; with a group, below, it returns one entity.
	 */
	public List<OrigemDestino> buscarOrigemDestino(Localidade origem, Localidade destino);
	
	public OrigemDestino buscarOrigemDestino(String grupo, Localidade origem, Localidade destino);
	
	public List<OrigemDestino> buscarDestinosPorOrigem(String origem);
	
	public OrigemDestino buscarDestinosPorIdEOrigem(Integer id, String origem);
	
	public List<OrigemDestino> buscarDestinosPorGrupo(String codigoGrupo);
	
	/**
	 * roteirizacaoParametrosId is passed as an Integer.
	 */
	public List<OrigemDestino> buscarDestinosConexaoPorGrupo(String codigoGrupo, Integer roteirizacaoParametrosId);
	
	public List<OrigemDestino> buscarOrigemDestinoPorLocalidade(String localidade);

	/**
	 * Takes whole SQL statements as strings rather than entities.
	 */
	public void executeSql(List<String> sqls);
	
	/**
	 * Same parameter list as buscarOrigemDestino(String, Localidade, Localidade), so callers
	 * choose between them by name.
	 */
	public OrigemDestino buscarOrigemDestinoSemVerificaStatus(String grupo, Localidade origem, Localidade destino);
	
	public OrigemDestino buscarOrigemDestinoConexao(Localidade origem, Localidade destino);
}
