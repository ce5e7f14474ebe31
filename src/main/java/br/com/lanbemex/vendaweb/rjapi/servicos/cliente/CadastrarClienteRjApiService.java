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

@Service("cadastrarClienteRjApiService")
public class CadastrarClienteRjApiService {

	private static Logger log = Logger.getLogger(CadastrarClienteRjApiService.class);

	@Autowired
	private RjApiClient rjApiClient;

	private static final String SERVICO_CADASTRAR_CLIENTE = "cliente/cliente/cadastrarCliente";

	private static final String SERVICO_ATUALIZAR_CLIENTE = "cliente/cliente/atualizarCliente";

	/**
	 * Realiza a chamada do servico para cadastrar um cliente
	 * 
	 * @return cliente cadastrado, ou null se o cliente ja possuir id
	 * @throws RjApiException
	 */
	public Cliente cadastrarClienteApi(final ClienteApi clienteApi) throws RjApiException {
		try {

			// A client that already has an id is not registered again; null is returned instead of
			// calling the service.
			if (!ObjectUtil.isNull(clienteApi.getClienteId())) {
				return null;
			}

			ClienteApi novoClienteApi = rjApiClient.post(SERVICO_CADASTRAR_CLIENTE, clienteApi, ClienteApi.class);

			return RjApiUtils.converteParaClienteWeb(novoClienteApi);

		} catch (RjApiException e) {
			// Any API failure is rethrown with a message built from the method name and a fallback
			// text, so the caller gets a single exception type.
			String mensagemErro = e.getMessagemErro("cadastrarClienteApi",
					"Ocorreu um erro ao realizar cadastro, favor tentar novamente!");
			throw new RjApiException(mensagemErro);
		}
	}

	/**
	 * Realiza a chamada do servico para atualizar um cliente
	 * 
	 * @return cliente atualizado, ou null se o cliente nao possuir id
	 * @throws Exception
	 * @throws RjApiException
	 */
	public Cliente atualizarClienteApi(ClienteApi clienteApiEditado) throws Exception {
		try {

			// Double negation: returns null when the id is null, since an update needs an existing
			// client.
			if (!ObjectUtil.isNotNull(clienteApiEditado.getClienteId())) {
				return null;
			}

			ClienteApi retornoClienteApi = rjApiClient.put(SERVICO_ATUALIZAR_CLIENTE, clienteApiEditado,
					ClienteApi.class);

			return RjApiUtils.converteParaClienteWeb(retornoClienteApi);

		} catch (RjApiException e) {

			// The original exception is not chained, so its stack trace is lost here.
			String mensagemErro = e.getMessagemErro("atualizarClienteApi", "Ocorreu um erro ao atualizar cadastro!");

			throw new RjApiException(mensagemErro);
		}
	}
}
