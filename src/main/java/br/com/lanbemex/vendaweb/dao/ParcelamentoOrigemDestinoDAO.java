/*
 * Read-only lookup of the ParcelamentoOrigemDestino record for an OrigemDestino route, a travel
 * Date and a class string.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.entidades.ParcelamentoOrigemDestino;

import java.util.Date;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * SUPPORTS joins a caller's transaction if one exists and otherwise runs without one; readOnly
 * marks the work as reads.
 */
@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
public interface ParcelamentoOrigemDestinoDAO extends GenericDAO<ParcelamentoOrigemDestino, Integer>{
	
	/**
	 * Takes route, travel date and class together and returns a single result.
	 */
	public ParcelamentoOrigemDestino buscarParcelamentoOrigemDestino(OrigemDestino od, Date dataViagem, String classe);

}
