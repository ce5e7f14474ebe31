package br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade;

import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("fidelidadeRjApiService")
public class FidelidadeRjApiService {

	@Autowired
	private RjApiClient rjApiClient;

	//URL's
	private static final String DESFFAVORITAR_VIAGEM = "fidelidade/loja/desfavoritarViagem";

	/**
	 * The id travels both as a path segment and as the request body. RjApiException is propagated
	 * to the caller.
	 */
	public void desfavoritarViagem(Long preferenciaViagemId) throws RjApiException {
		String urlServico = DESFFAVORITAR_VIAGEM+"/"+ preferenciaViagemId;
		 rjApiClient.post(urlServico, preferenciaViagemId);
	}

}
