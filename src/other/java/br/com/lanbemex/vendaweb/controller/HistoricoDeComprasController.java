/*
 * Fills the injected customer-history bean with the logged-in customer's payments and trips for
 * the /historico page, and sends visitors who are not logged in to the home page. Each lookup has
 * its own try block, so if one fails the other can still fill its list and the page still renders.
 */
package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.lanbemex.vendaweb.bean.HistoricoClienteBean;
import br.com.lanbemex.vendaweb.bean.UsuarioLogado;
import br.com.lanbemex.vendaweb.bs.HistoricoBs;
import br.com.lanbemex.vendaweb.bs.ViagemBs;

import org.apache.log4j.Logger;

@Resource
public class HistoricoDeComprasController {

	private Result result;
	private UsuarioLogado usuarioLogado;
	private HistoricoClienteBean historico;
	
	private static Logger log = Logger.getLogger(HistoricoDeComprasController.class);

	public HistoricoDeComprasController(UsuarioLogado usuarioLogado, Result result,
			HistoricoClienteBean historico) {
		this.usuarioLogado = usuarioLogado;
		this.result = result;
		this.historico = historico;
	}
	
	@Get("/historico")
	public void historico() {
		// Returning after the redirect keeps the two lookups below from running for a visitor with
		// no customer.
		if(!usuarioLogado.isLogado()) {
			result.redirectTo(IndexController.class).index();
			return;
		}
		
		try {
			historico.setPagamentos(new HistoricoBs().buscarHistoricoPorCliente(usuarioLogado.getCliente().getIdCliente()));
		} catch (Exception e) {
			log.info("ERRO AO BUSCAR HISTORICO DE COMPRAS DO CLIENTE: " + usuarioLogado.getCliente().getIdCliente());
			e.printStackTrace();
		}
		
		try {
			historico.setViagens(new ViagemBs().buscarViagemPorCliente(usuarioLogado.getCliente().getIdCliente()));
		} catch (Exception e) {
			log.info("ERRO AO BUSCAR VIAGENS DO CLIENTE: " + usuarioLogado.getCliente().getIdCliente());
			e.printStackTrace();
		}
	}
	
}
