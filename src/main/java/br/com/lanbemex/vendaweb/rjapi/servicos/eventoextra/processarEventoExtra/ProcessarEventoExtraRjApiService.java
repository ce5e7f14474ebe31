/*
 * Posts an extra-event processing request to the v2 endpoint and returns the reply object as
 * parsed by the client.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.eventoextra.processarEventoExtra;

import br.com.lanbemex.acessoxml.rjapi.RjApiClient;
import br.com.lanbemex.acessoxml.rjapi.RjApiException;

import org.apache.log4j.Logger;

public class ProcessarEventoExtraRjApiService {

	private static Logger log = Logger.getLogger(ProcessarEventoExtraRjApiService.class);

	private RjApiClient rjApiClient;
	
	
	private static final String SERVICO_PROCESSAR_EVENTO_EXTRA = "eventoextra/v2/processarEventoExtra";

		public ProcessarEventoExtraRjApiService(RjApiClient rjApiClient) {
			this.rjApiClient = rjApiClient;
		}
		
	
		public ResponseApiProcessarEventoExtra processarEventoExtra(RequestBodyProcessarEventoExtra reqApiBody) throws Exception {
			try {
				ResponseApiProcessarEventoExtra retornoApi = rjApiClient.post(SERVICO_PROCESSAR_EVENTO_EXTRA, reqApiBody, ResponseApiProcessarEventoExtra.class);
				return retornoApi;
			} catch (RjApiException e) {
				e.printStackTrace();
			}
			// Null is reached only after an RjApiException, whose trace has been printed. Despite
			// the throws clause, callers must check for null to detect API failures, while other
			// exceptions still propagate.
			return null;

		}
		
		
	
}
