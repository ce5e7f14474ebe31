/*
 * Persists PagamentoEvtavia payment records by handing each one to PagamentoEvtaviaDAO and
 * returning the entity the DAO gives back.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.PagamentoEvtaviaDAO;
import br.com.lanbemex.vendaweb.entidades.PagamentoEvtavia;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("pagamentoEvtaviaService")
public class PagamentoEvtaviaService {

	@Autowired
	private PagamentoEvtaviaDAO evtaviaDAO;
	
	private static Logger log = Logger.getLogger(PagamentoEvtaviaService.class);
	
	public PagamentoEvtavia salvar(PagamentoEvtavia evtavia) {
		return evtaviaDAO.salvar(evtavia);
	}
}
