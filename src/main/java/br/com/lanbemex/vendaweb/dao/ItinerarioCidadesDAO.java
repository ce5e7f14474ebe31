/*
 * Generic DAO for ItinerarioCidades tied to ItinerarioParametros: a list read by the parent's int
 * id and a delete by the parent entity.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.ItinerarioCidades;
import br.com.lanbemex.vendaweb.entidades.ItinerarioParametros;

import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly=true, propagation = Propagation.SUPPORTS)
public interface ItinerarioCidadesDAO extends GenericDAO<ItinerarioCidades, Integer>{

	/**
	 * Takes a primitive int, so a null id cannot be passed.
	 */
	List<ItinerarioCidades> buscarPorParametroId(int id);

	/**
	 * Has no method-level annotation, so this delete runs read-only with SUPPORTS propagation.
	 */
	void apagarPorParametro(ItinerarioParametros itinerario);
}
