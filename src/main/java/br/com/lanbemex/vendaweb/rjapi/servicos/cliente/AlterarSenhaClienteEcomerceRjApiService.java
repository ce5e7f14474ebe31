/*
 * Asks the remote API to set a new password for an e-commerce customer. It posts the email, reset
 * code and new password as a form map and returns the API's CodigoEsqueceuSenha reply, or null on
 * failure.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.cliente;

import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.beans.CodigoEsqueceuSenha;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AlterarSenhaClienteEcomerceRjApiService {

	private static Logger log = Logger.getLogger(AlterarSenhaClienteEcomerceRjApiService.class);

	@Autowired
	private RjApiClient rjApiClient;

	private static final String SERVICO_ALTERAR_SENHA_CLIENTE_ECOMERCE = "cliente/cliente/alterarSenhaClienteEcomerce";

	public CodigoEsqueceuSenha alterarSenhaClienteEcomerce(String email, String codigo, String novaSenha) {

		try {
			// The keys email, codigo and senha are the endpoint's field names. Because toString is
			// called on each argument, a null argument throws NullPointerException before any
			// request is sent.
			Map<String, String> params = new HashMap<String, String>();

			params.put("email", email.toString());
			params.put("codigo", codigo.toString());
			params.put("senha", novaSenha.toString());

			return rjApiClient.post(SERVICO_ALTERAR_SENHA_CLIENTE_ECOMERCE, params, CodigoEsqueceuSenha.class);

		} catch (RjApiException e) {
			e.printStackTrace();
			return null;
		}

	}

}
