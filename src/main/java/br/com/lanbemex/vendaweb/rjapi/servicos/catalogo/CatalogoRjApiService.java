/*
 * Fetches the list of sales channels from the remote API's catalog endpoint and returns them as
 * typed objects.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.catalogo;

import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CatalogoRjApiService {

	@Autowired
	private RjApiClient rjApiClient;

	private static final String CONSULTAR_CANAL_VENDAS = "catalogo/consultarCanalVendas";

	@SuppressWarnings("unchecked")
	public List<ResponseConsultarCanalVendas> consultarCanalVendas() throws RjApiException {
		try {
			// The TypeToken subclass keeps the generic element type at runtime, so the JSON array
			// is deserialized into ResponseConsultarCanalVendas objects rather than untyped maps.
			Type listaRetorno = new TypeToken<ArrayList<ResponseConsultarCanalVendas>>() {}.getType();
			List<ResponseConsultarCanalVendas> retornoApi = (List<ResponseConsultarCanalVendas>) rjApiClient.get(CONSULTAR_CANAL_VENDAS, listaRetorno);
			return retornoApi;
		} catch (RjApiException e) {
			// Rethrows with a message that getMessagemErro picks from the operation name and a
			// default text.
			String mensagemRjException = e.getMessagemErro("consultarCanalVendas", "Erro não identificado ao consultarCanalVendas!");
			throw new RjApiException(mensagemRjException);
		}
	}

}
