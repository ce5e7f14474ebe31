/*
 * Groups three loyalty calls: removing a favourite trip, listing marketplace products and saving a
 * marketplace cart. Each one builds a fixed path and delegates to RjApiClient. Only
 * salvarCarrinhoMarketplace rewraps errors through getMessagemErro; the other two let
 * RjApiException propagate as thrown.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade;

import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("fidelidadeRjApiService")
public class FidelidadeRjApiService {

	@Autowired
	private RjApiClient rjApiClient;

	//URL's
	private static final String DESFFAVORITAR_VIAGEM = "fidelidade/loja/desfavoritarViagem";
	private static final String BUSCAR_PRODUTOS_MARKETPLACE = "fidelidade/marketplace/buscarProdutos";
	private static final String SALVAR_CARRINHO_MARKETPLACE = "fidelidade/marketplace/salvarCarrinho";

	public void desfavoritarViagem(Long preferenciaViagemId) throws RjApiException {
		// The id goes into the path and is also sent as the post body. For example, 7 gives
		// "fidelidade/loja/desfavoritarViagem/7". The reply string is ignored.
		String urlServico = DESFFAVORITAR_VIAGEM+"/"+ preferenciaViagemId;
		 rjApiClient.post(urlServico, preferenciaViagemId);
	}

	/**
	 * Products of the loyalty marketplace.
	 */
	public List<ResponseBodyBuscarProdutosMarketplace> buscarProdutosMarketplace() throws RjApiException {
		// The anonymous TypeToken keeps the element type, so each product is deserialized as
		// ResponseBodyBuscarProdutosMarketplace.
		Type listaRetorno = new TypeToken<ArrayList<ResponseBodyBuscarProdutosMarketplace>>() {
		}.getType();
		return rjApiClient.get(BUSCAR_PRODUTOS_MARKETPLACE, listaRetorno);
	}

	/**
	 * Saves the cart (the points are redeemed by the API) and returns the API's answer.
	 */
	public String salvarCarrinhoMarketplace(RequestBodySalvarCarrinhoMarketplace request) throws RjApiException {
		try {
			return rjApiClient.post(SALVAR_CARRINHO_MARKETPLACE, request);
		} catch (RjApiException e) {
			// The new exception carries only the resolved message, not the caught exception.
			throw new RjApiException(e.getMessagemErro("salvarCarrinhoMarketplace", "Ocorreu um erro ao salvar o carrinho do marketplace!"));
		}
	}

}
