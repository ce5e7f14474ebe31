/*
 * Generic DAO for CategoriaVenda with a list of categories for sale and a lookup by Integer code.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.CategoriaVenda;

import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
public interface CategoriaVendaDAO extends GenericDAO<CategoriaVenda, Integer> {

    List<CategoriaVenda> buscarCategoriasParaVenda();

    /**
     * Takes the same Integer type as the inherited buscarPorId, so calling one in place of the
     * other still compiles.
     */
    CategoriaVenda buscarCategoriaPorCodigo(Integer idCategoria);
}
