/*
 * Contract for origin-destination pairs between two Localidade rows. Pairs can be found by group,
 * by entities or by string ids, by origin alone, or by a company city code, on top of the generic
 * operations.
 */
package br.com.lanbemex.j3driver.dao;

import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.j3driver.entidades.OrigemDestino;

import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
public interface OrigemDestinoDAO extends GenericDAO<OrigemDestino, Integer> {

	public Boolean existeOrigemDestino(String grupo, Localidade cidadeOrigem, Localidade cidadeDestino);

	public List<OrigemDestino> buscarOrigemDestino(Localidade origemId, Localidade destinoId);

	public OrigemDestino buscarOrigemDestino(String grupo, Localidade idOrigem, Localidade idDestino);

	/**
	 * Ids arrive as numeric text, which the Hibernate implementation parses with Integer.valueOf.
	 */
	public List<OrigemDestino> buscarEmpresaPorOrigemDestinoId(String idOrigem, String idDestino);

	public OrigemDestino buscarOrigemDestino(String grupo, String idOrigem, String idDestino);

	public List<OrigemDestino> buscarDestinosPorOrigem(String idOrigem);

	public OrigemDestino buscaLocalidadePorCodigo(String codigo);
}
