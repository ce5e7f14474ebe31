/*
 * Read-only access to LimiteCompraMensal entities, with one lookup that picks the limit for a
 * given month number.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.LimiteCompraMensal;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
public interface LimiteCompraMensalDAO extends GenericDAO<LimiteCompraMensal, Integer> {

    /**
     * Takes the month as a primitive int, so a null month cannot be passed.
     */
    LimiteCompraMensal buscarLimiteCompraPorMes(int mes);
}
