/*
 * Spring bean that posts a bus search request to the bus search endpoint and returns the reply
 * read as ResponseBuscaOnibus.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.consultaonibus;

import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("buscaOnibusApiService")
public class BuscaOnibusApiService {

	@Autowired
	private RjApiClient rjApiClient;
	
	private static Logger log = Logger.getLogger(BuscaOnibusApiService.class);
	
	
	private static final String SERVICO_BUSCA_ONIBUS = "consultaonibus/buscaOnibus";


	
	/**
	 * RjApiException is not caught here and reaches the caller, so there is no null-return
	 * fallback as in the other services.
	 */
	public ResponseBuscaOnibus buscaOnibus(RequestBuscaOnibus reqApiBody)
			throws RjApiException {
		
		log.info("Consultando Ônibus API");
		
	
		return rjApiClient.post(SERVICO_BUSCA_ONIBUS, reqApiBody, ResponseBuscaOnibus.class);

		
	
	}
}
