/*
 * Lists the active payment-method discounts by asking DescontoFormaPagamentoDAO for every active
 * record.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.DescontoFormaPagamentoDAO;
import br.com.lanbemex.vendaweb.entidades.DescontoFormaPagamento;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("descontoFormaPagamentoService")
public class DescontoFormaPagamentoService {

	/**
	 * Injection is optional, so with no matching DAO bean this field stays null.
	 */
	@Autowired(required = false)
	private DescontoFormaPagamentoDAO descontoFormaPagamentoDAO;
	
	/**
	 * Returns the DAO's list of active discounts as is.
	 */
	public List<DescontoFormaPagamento> buscarTodosAtivos(){
		return descontoFormaPagamentoDAO.buscarPorTodosAtivos();
	}
}
