/*
 * Calls the remote API for the client registration code flow. Two methods ask for a code for an
 * e-mail and a company, and one checks a code against an e-mail. Each builds its parameters in a
 * map, moves them into the URL as a URL-encoded query string and clears the map, so the client is
 * called with an empty parameter map. API failures are rethrown as a new RjApiException with a
 * method-specific message.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.cliente.email;

import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.beans.CodigoEsqueceuSenha;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AtivarCadastroClienteRjApiService {

	@Autowired
	private RjApiClient rjApiClient;

	private static final String SERVICO_GERAR_CODIGO_CADASTRO_EMAIL = "cliente/email/gerarCodigoCadastroEmail";

	private static final String GERAR_CODIGO_CADASTRO = "cliente/email/gerarCodigoCadastro";

	private static final String SERVICO_VALIDAR_CODIGO_CADASTRO_EMAIL = "cliente/email/validarCodigoCadastroEmail";

	private static String codificarParametro(String valor) {
		try {
			return URLEncoder.encode(valor, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Requisita um codigo cadastro por email
	 * 
	 * @param email
	 * @return dataContract com os dados do codigo
	 * @throws RjApiException
	 */
	public CodigoEsqueceuSenha gerarCodigoCadastroEmail(Integer empresaId, String email) throws RjApiException {
		try {
			
			Map<String, String> params = new HashMap<String, String>();
			// empresaId and email must not be null, because toString() would throw a
			// NullPointerException that is not caught.
			params.put("empresaId", empresaId.toString());
			params.put("email", email.toString());

			String urlServico = SERVICO_GERAR_CODIGO_CADASTRO_EMAIL;
			
			// Both keys were just put, so this branch always runs and the path gains a query
			// string such as ?email=a%40x.com&empresaId=5.
			if(params.containsKey("email") && params.containsKey("empresaId")) {
				urlServico = urlServico + "?email=" + codificarParametro(params.get("email")) + "&empresaId="
						+ codificarParametro(params.get("empresaId"));
				// Clearing the map leaves the URL as the only place these values are carried.
				params.clear();
			}
			
			CodigoEsqueceuSenha codigoApi = rjApiClient.get(urlServico, params, CodigoEsqueceuSenha.class);

			return codigoApi;

		} catch (RjApiException e) {
			String mensagemErro = e.getMessagemErro("gerarCodigoCadastroEmail",
					"Ocorreu um erro ao gerar codigo cadastro email!");

			throw new RjApiException(mensagemErro);
		}
	}
	
	
	/**
	 * Requisita um codigo cadastro por email
	 * 
	 * @param email
	 * @return dataContract com os dados do codigo
	 * @throws RjApiException
	 */
	public CodigoEsqueceuSenha gerarCodigoCadastro(Integer empresaId, String email) throws RjApiException {
		try {
			
			Map<String, String> params = new HashMap<String, String>();
			params.put("empresaId", empresaId.toString());
			params.put("email", email.toString());
			
			// Same steps as gerarCodigoCadastroEmail but against a different path, and its error
			// text also names gerarCodigoCadastroEmail.
			String urlServico = GERAR_CODIGO_CADASTRO;
			
			if(params.containsKey("email") && params.containsKey("empresaId")) {
				urlServico = urlServico + "?email=" + codificarParametro(params.get("email")) + "&empresaId="
						+ codificarParametro(params.get("empresaId"));
				params.clear();
			}
			
			CodigoEsqueceuSenha codigoApi = rjApiClient.get(urlServico, params, CodigoEsqueceuSenha.class);

			return codigoApi;

		} catch (RjApiException e) {
			String mensagemErro = e.getMessagemErro("gerarCodigoCadastroEmail",
					"Ocorreu um erro ao gerar codigo cadastro email!");

			throw new RjApiException(mensagemErro);
		}
	}
	
	/**
	 * Requisita a validacao de um codigo de cadastro por email
	 * 
	 * @param codigo
	 * @param email
	 * @return dataContract com os dados do codigo
	 * @throws RjApiException
	 */
	public CodigoEsqueceuSenha validarCodigoCadastroEmail(String codigo, String email) throws RjApiException {

		try {

			Map<String, String> params = new HashMap<String, String>();
			// The code and the e-mail are trimmed before encoding, so leading or trailing spaces
			// never reach the API.
			params.put("codigo", codigo.toString().trim());
			params.put("email", email.toString().trim());

			String urlServico = SERVICO_VALIDAR_CODIGO_CADASTRO_EMAIL;
			
			// Always true here; the path becomes, for example, ?codigo=AB12&email=a%40x.com, and
			// then the map is cleared.
			if(params.containsKey("codigo") && params.containsKey("email")) {
				urlServico = urlServico + "?codigo=" + codificarParametro(params.get("codigo")) + "&email="
						+ codificarParametro(params.get("email"));
				params.clear();
			}
			
			CodigoEsqueceuSenha esqueceuSenhaApi = rjApiClient.get(urlServico, params, CodigoEsqueceuSenha.class);

			return esqueceuSenhaApi;

		} catch (RjApiException e) {
			String mensagemErro = e.getMessagemErro("validarCodigoCadastroEmail",
					"Ocorreu um erro ao validar codigo cadastro email!");

			throw new RjApiException(mensagemErro);
		}
	}

}
