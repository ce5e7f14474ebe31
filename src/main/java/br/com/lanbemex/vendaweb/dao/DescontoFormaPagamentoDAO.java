/*
 * Generic DAO for DescontoFormaPagamento. It adds one no-argument read that returns a list under
 * the read-only SUPPORTS setting.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.DescontoFormaPagamento;

import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly=true, propagation = Propagation.SUPPORTS)
public interface DescontoFormaPagamentoDAO extends GenericDAO<DescontoFormaPagamento, Integer> {
	
	List<DescontoFormaPagamento> buscarPorTodosAtivos();
}
