/*
 * Spring bean that holds an injected RjApiClient and the path of the BPe ticket query endpoint; it
 * declares no methods.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.consultabilhete;

import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.servicos.cliente.ListaBilhetesClienteRjApiService;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("consultaBilheteBpeRjApiService")
public class ConsultaBilheteBpeRjApiService {

	/**
	 * Entries from this logger appear under the ListaBilhetesClienteRjApiService category.
	 */
	private static Logger log = Logger.getLogger(ListaBilhetesClienteRjApiService.class);
	
	@Autowired
	private RjApiClient rjApiClient;
	
	private static final String SERVICO_CONSULTA_BILHETE_BPE = "consultabilhete/consultarBilheteBPe";
	
	
	
}
