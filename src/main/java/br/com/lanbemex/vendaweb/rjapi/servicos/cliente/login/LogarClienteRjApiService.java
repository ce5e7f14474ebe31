/*
 * Logs a customer in by posting the login and password to the remote API's login endpoint and
 * converting the returned ClienteApi into the web-layer Cliente. A reply with no customer id and
 * exactly the invalid-credentials message gives back an empty Cliente instead of an exception. Any
 * RjApiException from the call is replaced by a new one carrying a message built for this method.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.cliente.login;

import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.RjApiUtils;
import br.com.lanbemex.vendaweb.rjapi.beans.ClienteApi;
import br.com.lanbemex.vendaweb.util.ObjectUtil;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("logarClienteRjApiService")
public class LogarClienteRjApiService
{
	private static Logger log = Logger.getLogger(LogarClienteRjApiService.class);
	
	@Autowired
	private RjApiClient rjApiClient;

	private static final String SERVICO_LOGAR_CLIENTE = "cliente/cliente/logar";

	public Cliente logarApi(String login, String senha) throws RjApiException
	{
		try
		{
			RequestBodyLogarCliente request = new RequestBodyLogarCliente(login, senha);
			ClienteApi clienteApiLogado = rjApiClient.post(SERVICO_LOGAR_CLIENTE, request, ClienteApi.class);
			
			
			// Rejected credentials return a new, empty Cliente rather than null, so callers must
			// inspect its contents to tell a failed login from a successful one.
			return isLoginInvalido(clienteApiLogado) ? new Cliente() : RjApiUtils.converteParaClienteWeb(clienteApiLogado);
			
		} catch (RjApiException e) {
			String mensagemErro = e.getMessagemErro("logarApi", "Ocorreu um erro ao realizar login, favor tentar novamente!"); 
			throw new RjApiException(mensagemErro);
		}
	}

		
	private Boolean isLoginInvalido(final ClienteApi clienteApi){
		// Both tests must hold: a reply with no id but any other message still goes to conversion.
		return ObjectUtil.isNull(clienteApi.getClienteId()) 
				&& isMensagemLoginInvalido(clienteApi.getMensagem());
	}


	private Boolean isMensagemLoginInvalido(final String mensagemLogin) {
		return ObjectUtil.isNotNull(mensagemLogin) && "Login/Senha inválido".equals(mensagemLogin);
	}

}
