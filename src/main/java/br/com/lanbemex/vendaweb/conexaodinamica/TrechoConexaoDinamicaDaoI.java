/*
 * Data access contract for dynamic-connection route settings, adding lookup by origin, destination
 * and group to generic operations.
 */
package br.com.lanbemex.vendaweb.conexaodinamica;

import br.com.lanbemex.vendaweb.dao.GenericDAO;
import br.com.lanbemex.vendaweb.entidades.TrechoConexaoDinamica;

public interface TrechoConexaoDinamicaDaoI extends GenericDAO<TrechoConexaoDinamica, Integer> {

    public TrechoConexaoDinamica buscarPorOrigemDestinoGrupo(Integer idOrigem, Integer idDestino, String grupo);

}
