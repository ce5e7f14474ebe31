/*
 * Requests a forgotten-password code for a customer of a given company with a GET to the remote
 * API. The email and empresaId are gathered in a map, then moved into a URL-encoded query string,
 * and the map is emptied before rjApiClient.get. Failures yield null.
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
public class GerarCodigoEsqueceuSenhaClienteRjApiService {

	private static Logger log = Logger.getLogger(GerarCodigoEsqueceuSenhaClienteRjApiService.class);

	@Autowired
	private RjApiClient rjApiClient;

	private static final String SERVICO_GERAR_CODIGO_ESQUECEU_SENHA = "cliente/cliente/gerarCodigoEsqueceuSenhaEcomerce";

	public CodigoEsqueceuSenha gerarCodigoEsqueceuSenha(Integer empresaId, String email) {

		try {
			Map<String, String> params = new HashMap<String, String>();

			// A null empresaId or email throws NullPointerException here, before any request is
			// made.
			params.put("empresaId", empresaId.toString());
			params.put("email", email.toString());

			String urlServico = SERVICO_GERAR_CODIGO_ESQUECEU_SENHA;

			// Both keys were just put, so this branch runs on every call. Clearing the map
			// afterwards means the values travel only in the URL.
			if (params.containsKey("email") && params.containsKey("empresaId")) {
				urlServico += "?email=" + codificarParametro(params.get("email")) + "&empresaId="
						+ codificarParametro(params.get("empresaId"));
				params.clear();
			}

			return rjApiClient.get(urlServico, params, CodigoEsqueceuSenha.class);
		} catch (RjApiException e) {
			e.printStackTrace();
			return null;
		}

	}

	private static String codificarParametro(String valor) {
		try {
			return URLEncoder.encode(valor, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

}
