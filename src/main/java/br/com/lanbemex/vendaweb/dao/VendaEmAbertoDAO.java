/*
 * Declares read-only lookups over VendaEmAberto keyed by Integer; SUPPORTS joins a caller's
 * transaction when one exists and otherwise runs without one.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.entidades.VendaEmAberto;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
public abstract interface VendaEmAbertoDAO
  extends GenericDAO<VendaEmAberto, Integer>
{
  public abstract VendaEmAberto buscarPorOrigemDestino(OrigemDestino origemDestino);
}
