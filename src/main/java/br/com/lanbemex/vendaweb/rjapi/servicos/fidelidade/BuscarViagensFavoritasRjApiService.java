/*
 * Fetches a customer's favourite trips. It appends clienteId as a query parameter to a fixed path
 * and has RjApiClient.get deserialize the JSON array into a list of
 * ResponseBodyBuscarViagensFavoritas. Client exceptions propagate unchanged.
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

@Service("buscarViagensFavoritasRjApiService")
public class BuscarViagensFavoritasRjApiService {

	@Autowired
	private RjApiClient rjApiClient;

	//URL's
	private static final String SERVICO_BUSCAR_VIAGENS_FAVORITAS_PELO_CLIENTE_ID = "fidelidade/loja/buscarViagensFavoritasPeloClienteId";

	public List<ResponseBodyBuscarViagensFavoritas> buscarViagensFavoritasPeloClienteId(Integer clienteId) throws RjApiException {

		// The anonymous TypeToken subclass keeps the generic element type at runtime, so list
		// elements are built as the response class and not as generic maps.
		Type listaRetorno = new TypeToken<ArrayList<ResponseBodyBuscarViagensFavoritas>>() {}.getType();
		String urlServico = SERVICO_BUSCAR_VIAGENS_FAVORITAS_PELO_CLIENTE_ID;
		
		// For example, clienteId 42 appends "?clienteId=42"; a null id is concatenated as the text
		// "null".
		urlServico = urlServico + "?clienteId=" + clienteId;
		
		List<ResponseBodyBuscarViagensFavoritas> lsResult = rjApiClient.get(urlServico, listaRetorno);
		return lsResult;
	}
}
