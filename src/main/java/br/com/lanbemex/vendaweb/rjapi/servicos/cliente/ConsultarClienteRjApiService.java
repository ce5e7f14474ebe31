/*
 * Looks up one client by id on the remote API and turns the reply into the web-side Cliente
 * entity. The id is sent as the clienteId parameter of a GET, the reply is parsed into ClienteApi,
 * and RjApiUtils then converts it. An API failure gives a null result instead of an exception.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.cliente;

import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.RjApiUtils;
import br.com.lanbemex.vendaweb.rjapi.beans.ClienteApi;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("consultarClienteRjApiService")
public class ConsultarClienteRjApiService {

	private static Logger log = Logger.getLogger(ConsultarClienteRjApiService.class);

	@Autowired
	private RjApiClient rjApiClient;

	private static final String SERVICO_CONSULTAR_CLIENTE = "cliente/cliente/consultarCliente";

	/**
	 * Realiza a chamada do servico para consulta o cliente
	 * 
	 * @param clienteId
	 *            id do cliente
	 * @return cliente consultado, ou null em caso de erro
	 */
	public Cliente consultaClienteApi(final Integer clienteId) {

		try {

			Map<String, String> params = new HashMap<String, String>();
			// A null clienteId throws NullPointerException here, and it is not caught, since only
			// RjApiException is handled.
			params.put("clienteId", clienteId.toString());

			ClienteApi clienteApi = rjApiClient.get(SERVICO_CONSULTAR_CLIENTE, params, ClienteApi.class);

			return RjApiUtils.converteParaClienteWeb(clienteApi);

		} catch (RjApiException e) {

			e.printStackTrace();
			return null;
		}
	}

}
