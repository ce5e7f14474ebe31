/*
 * Sends a seat-unlock request through the injected RjApiClient and returns only the status string
 * from the parsed reply. Each call is a single POST, and no state is kept between calls.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.desbloqueiopoltrona;

import br.com.lanbemex.acessoxml.rjapi.RjApiClient;
import br.com.lanbemex.acessoxml.rjapi.RjApiException;

import org.apache.log4j.Logger;

public class DesbloquearPoltronaRjApiService {

	private static Logger log = Logger.getLogger(DesbloquearPoltronaRjApiService.class);

	private RjApiClient rjApiClient;


	private static final String SERVICO_DESBLOQUEAR_POLTRONA ="desbloqueiopoltrona/desbloquearPoltrona";

		public DesbloquearPoltronaRjApiService(RjApiClient apiClient) {
			rjApiClient = apiClient;
		}
		
		public String desbloquearPoltrona(RequestBodyDesbloqueioPoltrona reqApiBody) throws Exception {
			try {
				ResponseApiDesbloquearPoltrona retornoApi = rjApiClient.post(SERVICO_DESBLOQUEAR_POLTRONA, reqApiBody, ResponseApiDesbloquearPoltrona.class);
				return retornoApi.getStatus();
			} catch (RjApiException e) {
				// This method's name and a fallback text are passed in to build the message. The
				// generic Exception that is thrown carries only that text, not the RjApiException
				// as its cause, so callers cannot tell API errors apart by type.
				String mensagemErro = e.getMessagemErro("desbloquearPoltrona", "Erro não identificado ao realizar desbloquear poltrona!");
				throw new Exception(mensagemErro);
			}
			
		}

}
