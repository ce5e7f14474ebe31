/*
 * Registers a customer in the loyalty programme by posting a request body built from the customer
 * and company ids, and returns the API's reply string. An RjApiException is logged and turned into
 * a null return, so callers must read null as a failed registration.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade;

import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("cadastraClienteFidelidadeRjApiService")
public class CadastraClienteFidelidadeRjApiService {
	
	private static Logger log = Logger.getLogger(CadastraClienteFidelidadeRjApiService.class);

	@Autowired
	private RjApiClient rjApiClient;
	
	//URL's
	private static final String SERVICO_CADASTRAR_CLIENTE_FIDELIDADE = "fidelidade/loja/cadastraCliente";
	
	public String cadastrarClienteFidelidade(String clienteId, String empresaId) {
		
		log.info("Cadastrando cliente no fidelidade");
		
		try {
			// Both ids are kept as strings and wrapped in the request object that post sends.
			RequestBodyCadastrarCliente requestBodyCadastrarClienteFidelidade = 
					 new RequestBodyCadastrarCliente(clienteId, empresaId);
			 
	        	String response = rjApiClient.post(SERVICO_CADASTRAR_CLIENTE_FIDELIDADE, 
	        			requestBodyCadastrarClienteFidelidade);
	        
	        return response;
		}catch (RjApiException e) {
			log.error("ERRO AO CADASTRAR CLIENTE NO FIDELIDADE: "+e.getMessage());
		}
		// Reached only when post threw RjApiException.
		return null;
	}

}
