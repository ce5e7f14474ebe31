/*
 * Asks the remote API whether a forgotten-password code is valid for an email, sending both as
 * URL-encoded query parameters on a GET and mapping the reply to CodigoEsqueceuSenha. An
 * RjApiException becomes a null return, so callers must treat null as a failed validation.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.cliente;

import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.beans.CodigoEsqueceuSenha;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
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

	public CodigoEsqueceuSenha validarCodigoEsqueceuSenha(String codigo, String email) {
		try {
			Map<String, String> params = new HashMap<String, String>(); 
			// A null codigo or email throws NullPointerException here, and the catch below does
			// not handle it.
			params.put("codigo", codigo.toString());
			params.put("email", email.toString());
			
			String urlServico = SERVICO_VALIDAR_CODIGO_ESQUECEU_SENHA;
			
			// Always true, since both keys were just put. Email and code therefore always travel
			// in the query string, URL-encoded, and the emptied map is what gets passed on.
			if (params.containsKey("email") && params.containsKey("codigo")) {
				urlServico = urlServico + "?email=" + codificarParametro(params.get("email")) + "&codigo="
						+ codificarParametro(params.get("codigo"));
				params.clear();
			}

			// params is empty at this point, so the client receives the values only through
			// urlServico.
			return rjApiClient.get(urlServico, params, CodigoEsqueceuSenha.class);
		}catch(RjApiException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String codificarParametro(String valor) {
		try {
			// Form encoding turns a space into '+' and '@' into %40, so "a b@x" is sent as
			// "a+b%40x".
			return URLEncoder.encode(valor, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
	

}
