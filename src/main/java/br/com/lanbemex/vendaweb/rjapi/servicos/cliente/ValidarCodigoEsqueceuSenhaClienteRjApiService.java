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
public class ValidarCodigoEsqueceuSenhaClienteRjApiService {
	
	private static Logger log = Logger.getLogger(ValidarCodigoEsqueceuSenhaClienteRjApiService.class);

	@Autowired
	private RjApiClient rjApiClient;
	
	private static final String SERVICO_VALIDAR_CODIGO_ESQUECEU_SENHA = "cliente/cliente/validarCodigoEsqueceuSenha";

	/**
	 * Throws NullPointerException when codigo or email is null, because toString() is called on
	 * both. Returns null only when the client raises RjApiException.
	 */
	public CodigoEsqueceuSenha validarCodigoEsqueceuSenha(String codigo, String email) {
		try {
			Map<String, String> params = new HashMap<String, String>(); 
			params.put("codigo", codigo.toString());
			params.put("email", email.toString());
			
			String urlServico = SERVICO_VALIDAR_CODIGO_ESQUECEU_SENHA;
			
			// Always true, since both keys were just put. Email and code therefore always travel
			// in the query string without URL encoding, and the emptied map is what gets passed
			// on.
			if (params.containsKey("email") && params.containsKey("codigo")) {
				urlServico = urlServico + "?email=" + params.get("email") + "&codigo=" + params.get("codigo");
				params.clear();
			}

			return rjApiClient.get(urlServico, params, CodigoEsqueceuSenha.class);
		}catch(RjApiException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	

}
