/*
 * Exposes one GET route that returns the active payment-method discounts from
 * `DescontoFormaPagamentoService`, and VRaptor hands the returned list to the view. The injected
 * `Result` and `Validator` are kept but not used by the handler.
 */
package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.lanbemex.vendaweb.entidades.DescontoFormaPagamento;
import br.com.lanbemex.vendaweb.service.DescontoFormaPagamentoService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class DescontoFormaPagamentoController {

	/**
	 * Spring leaves this field null when no such bean exists, and the handler calls it without a
	 * check.
	 */
	@Autowired(required = false)
	private DescontoFormaPagamentoService descontoFormaPagamentoService;

	private static Logger log = Logger.getLogger(DescontoFormaPagamentoController.class);

	private final Result result;

	private final Validator validator;

	public DescontoFormaPagamentoController(Result result, Validator validator) {
		this.result = result;
		this.validator = validator;

	}
	
	@Get("/descontoFormaPagamento/buscar")
	public List<DescontoFormaPagamento> listarDescontoFormaPagamento(){
		log.info("/listarDescontoFormaPagamento");		
		List<DescontoFormaPagamento> lsDescontoFormaPagamento = 
			descontoFormaPagamentoService.buscarTodosAtivos();
		return lsDescontoFormaPagamento;
	}
	
}
