/*
 * Sends an edited ClienteApi to the remote API with a PUT and converts the returned ClienteApi
 * into the web Cliente entity through RjApiUtils. Nothing is sent when the customer id is missing.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.cliente;

import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.RjApiUtils;
import br.com.lanbemex.vendaweb.rjapi.beans.ClienteApi;
import br.com.lanbemex.vendaweb.util.ObjectUtil;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("atualizarClienteRjApiService")
public class AtualizarClienteRjApiService {

	private static Logger log = Logger.getLogger(AtualizarClienteRjApiService.class);

	@Autowired
	private RjApiClient rjApiClient;

	private static final String SERVICO_ATUALIZAR_CLIENTE = "cliente/cliente/atualizarCliente";

	public Cliente atualizarClienteApi(ClienteApi clienteApiEditado) throws Exception {
		try {
			// A null clienteId returns null without calling the API, so callers get null rather
			// than an exception.
			if (!ObjectUtil.isNotNull(clienteApiEditado.getClienteId())) {
				return null;
			}
			ClienteApi retornoClienteApi = rjApiClient.put(SERVICO_ATUALIZAR_CLIENTE, clienteApiEditado,
					ClienteApi.class);

			return RjApiUtils.converteParaClienteWeb(retornoClienteApi);

		} catch (RjApiException e) {
			// API errors are rethrown as a new RjApiException. Its message comes from
			// getMessagemErro, given this method's name and a generic update-failure text.
			String mensagemErro = e.getMessagemErro("atualizarClienteApi", "Ocorreu um erro ao atualizar cadastro!");
			throw new RjApiException(mensagemErro);
		}
	}

}
