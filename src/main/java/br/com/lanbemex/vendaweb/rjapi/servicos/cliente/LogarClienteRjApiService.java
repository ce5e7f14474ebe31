/*
 * Logs a customer in by posting login and password to the remote API, then maps the reply. A reply
 * flagged as an invalid login becomes an empty Cliente, and any other reply is converted with
 * RjApiUtils. RjApiException passes straight to the caller.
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

@Service("clienteLogarClienteRjApiService")
public class LogarClienteRjApiService {

	private static Logger log = Logger.getLogger(LogarClienteRjApiService.class);

	@Autowired
	private RjApiClient rjApiClient;

	private static final String SERVICO_LOGAR_CLIENTE = "cliente/cliente/logar";

	public Cliente logarApi(String login, String senha) throws RjApiException {

		RequestBodyLogarCliente request = new RequestBodyLogarCliente(login, senha);

		ClienteApi clienteApiLogado = rjApiClient.post(SERVICO_LOGAR_CLIENTE, request, ClienteApi.class);

		// A reply with a null clienteId and mensagem "Login/Senha inválido" returns new Cliente().
		// A null id with any other message is still converted.
		return isLoginInvalido(clienteApiLogado) ? new Cliente() : RjApiUtils.converteParaClienteWeb(clienteApiLogado);

	}

	private Boolean isLoginInvalido(ClienteApi clienteApi) {
		// Both conditions must hold, so a reply carrying an id counts as a valid login whatever
		// its message.
		return ObjectUtil.isNull(clienteApi.getClienteId()) && isMensagemLoginInvalido(clienteApi.getMensagem());
	}

	private Boolean isMensagemLoginInvalido(String mensagemLogin) {
		// The comparison is exact and case-sensitive, so any other wording is not recognised as an
		// invalid login.
		return ObjectUtil.isNotNull(mensagemLogin) && "Login/Senha inválido".equals(mensagemLogin);
	}

}
