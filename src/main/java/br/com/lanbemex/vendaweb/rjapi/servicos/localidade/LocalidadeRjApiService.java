/*
 * Looks up a single stop (Parada) by id through the RJ API client. Unlike the list lookups, it
 * converts an RjApiException into a plain Exception carrying the client's formatted message, so
 * callers must handle the failure.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.localidade;

import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.beans.Parada;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("localidadeRjApiService")
public class LocalidadeRjApiService {
	
	@Autowired
	private RjApiClient rjApiClient;

	private static final String SERVICO_LOCALIDADE = "localidade/localidade/{paradaId}";

	/**
	 * The id fills the {paradaId} path segment, e.g. 42 gives "localidade/localidade/42". A null
	 * id throws a NullPointerException, which is not wrapped.
	 */
	public Parada buscaLocalidade(Integer paradaId) throws Exception {
		try{
			String urlChamada = SERVICO_LOCALIDADE.replace("{paradaId}", paradaId.toString());
			Parada localidade = rjApiClient.get(urlChamada, Parada.class);
			return localidade;
		} catch (RjApiException e) {
			String mensagemRjException = e.getMessagemErro("buscaLocalidade", "Erro não identificado ao buscarLocalidade!");
			// Only the message is kept; the original RjApiException is not attached as the cause.
			throw new Exception(mensagemRjException);
		}
	}

}
