/*
 * Spring service bean "vendasOperadorService" for VendasOperador records: save, update, lookup by
 * id, by operator or by payment. Each method hands its argument straight to the injected
 * VendasOperadorDAO and returns that DAO's result unchanged, so null results, exceptions and
 * transaction behaviour all come from the DAO.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.VendasOperadorDAO;
import br.com.lanbemex.vendaweb.entidades.Operador;
import br.com.lanbemex.vendaweb.entidades.Pagamento;
import br.com.lanbemex.vendaweb.entidades.VendasOperador;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service(value = "vendasOperadorService")
public class VendasOperadorService {
	
	@Autowired
	private VendasOperadorDAO vendasOperadorDAO;
	
	private static Logger log = Logger.getLogger(VendasOperadorService.class);

	public VendasOperador salvar(VendasOperador vendasOperador) {
		return vendasOperadorDAO.salvar(vendasOperador);
	}
	
	public VendasOperador buscarPorId(int id) {
		return vendasOperadorDAO.buscarPorId(id);
	}
	
	public VendasOperador atualizar(VendasOperador vendasOperador) {
		return vendasOperadorDAO.atualizar(vendasOperador);
	}
	
	public List<VendasOperador> buscarPorOperador(Operador operador) {
		return vendasOperadorDAO.buscarPorOperador(operador);
	}
	
	/**
	 * Returns a single record for the payment, whereas the operator lookup above returns a list.
	 */
	public VendasOperador buscarPorPagamento(Pagamento pagamento) {
		return vendasOperadorDAO.buscarPorPagamento(pagamento);
	}
	
}
