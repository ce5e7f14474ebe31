/*
 * Generic DAO for ItinerarioParametros with four single-result lookups over an origin and
 * destination Localidade, some also taking servico and linha.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.ItinerarioParametros;
import br.com.lanbemex.vendaweb.entidades.Localidade;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly=true, propagation = Propagation.SUPPORTS)
public interface ItinerarioParametrosDAO extends GenericDAO<ItinerarioParametros, Integer>{

	ItinerarioParametros buscarPorFiltro(Localidade origem, Localidade destino, String servico);
	
	/**
	 * The two buscarPorFiltroLinha overloads differ by arity: four arguments with servico and
	 * linha, or origin and destination alone.
	 */
	ItinerarioParametros buscarPorFiltroLinha(Localidade origem, Localidade destino, String servico, Integer linha);

	ItinerarioParametros buscarPorFiltroLinha(Localidade origem, Localidade destino);

	/**
	 * linha is a boxed Integer, so null can be passed.
	 */
	ItinerarioParametros buscarPorFiltroLinhaSemServico(Localidade origem, Localidade destino, Integer linha);
}
