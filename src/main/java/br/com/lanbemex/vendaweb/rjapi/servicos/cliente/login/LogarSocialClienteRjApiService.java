/*
 * Logs a customer in through a Google or Facebook identity, and registers an incomplete customer
 * when the API does not know that identity. efetuarLoginSocial picks the network name and the
 * matching id from the ClienteApi and calls logarSocial. When that returns null, it falls back to
 * cadastrarClienteLoginSocial. If the resulting customer has neither a phone nor a birth date, it
 * reloads the customer by id through ConsultarClienteRjApiService. Each remote call replaces any
 * RjApiException with a new one carrying its own message.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.cliente.login;

import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.RjApiUtils;
import br.com.lanbemex.vendaweb.rjapi.beans.ClienteApi;
import br.com.lanbemex.vendaweb.rjapi.servicos.cliente.ConsultarClienteRjApiService;
import br.com.lanbemex.vendaweb.util.ObjectUtil;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("logarSocialClienteRjApiService")
public class LogarSocialClienteRjApiService
{
	private static Logger log = Logger.getLogger(LogarSocialClienteRjApiService.class);
	
	@Autowired
	private RjApiClient rjApiClient;
	@Autowired
	private ConsultarClienteRjApiService consultarClienteRjApiService;
	
	private static final String SERVICO_LOGAR_SOCIAL_CLIENTE = "cliente/cliente/logarSocial";
	private static final String SERVICO_CADASTRAR_CLIENTE_INCOMPLETO = "cliente/cliente/cadastrarClienteIncompleto";

	public Cliente efetuarLoginSocial(final ClienteApi clienteApi, final Boolean isLoginGoogle) throws RjApiException {
		// isLoginGoogle must not be null, since unboxing it here would throw a
		// NullPointerException; false selects the facebook name and id.
		final String redeSocial = isLoginGoogle ? "google" : "facebook"; 
		final String idSocial = isLoginGoogle ? clienteApi.getGoogleId() : clienteApi.getFacebookId();
		
		Cliente clienteLoginSocial = logarSocial(idSocial, redeSocial);
			
		// logarSocial returns null only for the "not found" reply; every other failure throws, so
		// registration runs only for identities the API does not know.
		if (ObjectUtil.isNull(clienteLoginSocial)) {				
			clienteLoginSocial = cadastrarClienteLoginSocial(clienteApi);
		}
		
		// The reload runs only when both fields are null; a customer with a phone but no birth
		// date, for example, is returned exactly as converted.
		if (ObjectUtil.isNull(clienteLoginSocial.getCelular()) && ObjectUtil.isNull(clienteLoginSocial.getNascimento())) {
			clienteLoginSocial = consultarClienteRjApiService.consultaClienteApi(clienteLoginSocial.getClienteId());
		}
		
		return clienteLoginSocial;
	}	
		
	private Cliente logarSocial(final String idSocial, final String redeSocial) throws RjApiException {
		try
		{
			RequestBodyLoginSocial requestBodyLoginSocial = new RequestBodyLoginSocial(idSocial, redeSocial);
			ClienteApi clienteApiLogado = rjApiClient.post(SERVICO_LOGAR_SOCIAL_CLIENTE, requestBodyLoginSocial, ClienteApi.class);	
			
			// Returns null instead of an empty Cliente so that efetuarLoginSocial can detect the
			// unknown identity and register it.
			return isLoginSocialInvalido(clienteApiLogado) ? null : RjApiUtils.converteParaClienteWeb(clienteApiLogado);	
			
		} catch (RjApiException e) {
			String mensagemErro = e.getMessagemErro("logarSocial", "Ocorreu um erro ao realizar logarSocial, favor tentar novamente!"); 
			throw new RjApiException(mensagemErro);
		}
	}
	

	private Cliente cadastrarClienteLoginSocial(final ClienteApi clienteIncompletoApi) throws RjApiException {		
		try {
			log.info("Cadastro de cliente loginSocial GOOGLE!");
			
			// The caller's whole ClienteApi, including its social id, is posted as the
			// registration body.
			ClienteApi novoClienteApi =  rjApiClient.post(SERVICO_CADASTRAR_CLIENTE_INCOMPLETO, clienteIncompletoApi, ClienteApi.class);
			
			return RjApiUtils.converteParaClienteWeb(novoClienteApi);
		} catch (RjApiException e) {
			String mensagemErro = e.getMessagemErro("cadastrarClienteIncompletoApi", "Ocorreu um erro ao realizar cadastro incompleto, favor tentar novamente!"); 
			throw new RjApiException(mensagemErro);
		}
	}
	
	
	private Boolean isLoginSocialInvalido(final ClienteApi clienteApi){
		// Both tests must hold; a missing id with any other message is still converted as a
		// logged-in customer.
		return ObjectUtil.isNull(clienteApi.getClienteId()) 
				&& isMensagemLoginSocialNaoEncontrado(clienteApi.getMensagem());
	}


	private Boolean isMensagemLoginSocialNaoEncontrado(final String mensagemLoginSocial) {
		return ObjectUtil.isNotNull(mensagemLoginSocial) && "Login Social não encontrado".equals(mensagemLoginSocial);
	}

				
}
