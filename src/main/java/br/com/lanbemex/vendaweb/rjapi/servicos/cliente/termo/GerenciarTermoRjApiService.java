/*
 * Reads the terms a customer has accepted. consultarTermosAceitos puts clienteId, as text, into
 * the params map and calls RjApiClient.get on cliente/termo/consultarTermosAceitos, expecting a
 * list of this package's ResponseBodyTermosAceitos. An RjApiException is rethrown as a new
 * RjApiException whose message comes from getMessagemErro, with a fixed default text for the
 * consulta.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.cliente.termo;

import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.servicos.cliente.ClienteRjApiService;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Terms of use (LGPD) of the customer: the cliente/termo services of ClienteRjApiService, with the
 * accepted terms read as this package's bean.
 */
@Service("gerenciarTermoRjApiService")
public class GerenciarTermoRjApiService extends ClienteRjApiService {

	private static final String CONSULTAR_TERMOS_ACEITOS = "cliente/termo/consultarTermosAceitos";

	@Autowired
	private RjApiClient rjApiClient;

	public List<ResponseBodyTermosAceitos> consultarTermosAceitos(long clienteId) throws RjApiException {
		try {
			Map<String, String> params = new HashMap<>();
			params.put("clienteId", String.valueOf(clienteId));
			// The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
			// can build ResponseBodyTermosAceitos items instead of untyped maps.
			Type listaRetorno = new TypeToken<ArrayList<ResponseBodyTermosAceitos>>() {
			}.getType();
			return this.rjApiClient.get(CONSULTAR_TERMOS_ACEITOS, params, listaRetorno);
		} catch (RjApiException e) {
			String mensagemErro = e.getMessagemErro("consultarTermosAceitos", "Ocorreu um erro ao realizar a consulta");
			throw new RjApiException(mensagemErro);
		}
	}
}
