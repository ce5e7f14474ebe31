/*
 * Generic DAO for AcessoDiario with an Integer key, plus one write that takes a date and a page.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.AcessoDiario;

import java.util.Date;

import org.springframework.transaction.annotation.Transactional;

public interface AcessoDiarioDAO extends GenericDAO<AcessoDiario, Integer> {

    /**
     * Spring defaults apply here: REQUIRED propagation and read-write.
     */
    @Transactional
    void incrementar(Date data, String pagina);

}
