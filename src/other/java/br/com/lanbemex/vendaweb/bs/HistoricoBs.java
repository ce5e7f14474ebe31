/*
 * Fetches a customer's payment history from the loyalty REST service, adding a company segment to
 * the path when a company id is configured.
 */
package br.com.lanbemex.vendaweb.bs;

import br.com.lanbemex.fidelidade.rjintegra.Pagamento;
import br.com.lanbemex.fidelidade.rjintegra.RjIntegra;
import br.com.lanbemex.vendaweb.util.ManipulationJson;
import br.com.lanbemex.vendaweb.util.PropertiesUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class HistoricoBs {
	
	private RjIntegra rjIntegra = new RjIntegra();
	
	private static Logger log = Logger.getLogger(HistoricoBs.class);
 
	/********************
	 * LINKS DE ACESSO *
	 ********************/
	
	private String BUSCAR_HISTORICO_POR_CLIENTE ="/rest/fidelidade/clientes/";

	/**
	 * clienteId must not be null, because its toString builds the path.
	 */
	public List<Pagamento> buscarHistoricoPorCliente(Integer clienteId){
		
		// Read on each call. For customer 5 and company id 3 the path is
		// "/rest/fidelidade/clientes/5/3/pagamentos"; with a null key it is
		// "/rest/fidelidade/clientes/5/pagamentos".
		String idEmpresa = PropertiesUtil.getKey("cadastrobs.empresaId");
		boolean isBuscaByEmpresa = idEmpresa != null;
		
		//se o parametro da busca por empresa esta preenchido ira buscar o historico por empresa
		String url = isBuscaByEmpresa ? BUSCAR_HISTORICO_POR_CLIENTE.concat(clienteId.toString()).concat("/").concat(idEmpresa).concat("/pagamentos") :
		BUSCAR_HISTORICO_POR_CLIENTE.concat(clienteId.toString()).concat("/pagamentos");
		
		log.info("BUSCANDO HISTORICO POR CLIENTE: " + clienteId);
		List<Pagamento> pagamentos = new ArrayList<>();

		// Without RjIntegra configuration no request is made and the empty list is returned.
		if (rjIntegra.isParametrosRjIntegraConfigurados()) {
			String json = rjIntegra.executGet(url);
			
			pagamentos = new ManipulationJson().jsonToArrayPagamentos(json, Pagamento[].class);
		}
		 
		return pagamentos;
	}
	
}
