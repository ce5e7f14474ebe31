/*
 * Marks a trip as a favourite by posting the given request body to a fixed path and ignoring the
 * reply. An RjApiException is logged and swallowed, so callers get no signal about whether the
 * favourite was saved.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade;

import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("favoritarViagemRjApiService")
public class FavoritarViagemRjApiService {

	private static Logger log = Logger.getLogger(FavoritarViagemRjApiService.class);
	
	@Autowired
	private RjApiClient rjApiClient;
	
	//URL's
	private static final String SERVICO_FAVORITAR_VIAGEM = "fidelidade/loja/favoritarViagem";
	
	public void favoritarViagem(RequestBodyFavoritarViagem requestBodyFavoritarViagem) {
		try {
			
			 // The string returned by post is discarded.
			 rjApiClient.post(SERVICO_FAVORITAR_VIAGEM, requestBodyFavoritarViagem);
			
		} catch (RjApiException e) {
			log.error("ERRO AO FAVORITAR VIAGEM: "+e.getMessage());
		}
	}
}
