/*
 * Sends customer records as JSON to an external HTTP API and maps the JSON reply back into beans.
 * Both public methods go through sendRequest. It loads the base URL and credential from
 * parameters, adds a Basic Authorization header and, when one is configured, a tenant header. It
 * then posts the body, logs the correlation id and the reply, and parses the reply with Gson. The
 * URL, credential, tenant and encoded header are cached in static fields shared by all instances.
 * Once set, later parameter changes are not picked up.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.bean.CadastroClienteApi;
import br.com.lanbemex.vendaweb.bean.StatusCadastroClienteApi;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.ObjectUtil;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class ClienteApiService {

	/**
	 * Spring injection replaces the instance created here.
	 */
	@Autowired
	private ParametrosService parametrosService = new ParametrosService();

	private static Logger log = Logger.getLogger(ClienteApiService.class);
	/**
	 * Static caches filled lazily on first use, then reused by every later request.
	 */
	private static String CREDENCIAL_REQUEST;
	private static String TENANT_ID_API;
	private static String ENCODED_AUTH;
	private static String URL_API;

	public CadastroClienteApi cadastrarClienteTotalBus(CadastroClienteApi clienteApi) throws UnsupportedEncodingException, BusinessException {
		log.info("CADASTRANDO CLIENTE TBUS");
		String path = "cliente/cliente/cadastrarCliente";
		CadastroClienteApi cadastro = null;
		cadastro = sendRequest(HttpMethod.POST, clienteApi, path, CadastroClienteApi.class);
		return cadastro;
	}

	public List<StatusCadastroClienteApi> cadastrarListaClientesTotalBus(List<CadastroClienteApi> clientes, String pathApi)
			throws UnsupportedEncodingException, BusinessException {
		log.info("CADASTRANDO LISTA DE CLIENTES  TBUS" + clientes.size());
		String path = pathApi;
		// The reply must be a JSON array. It is parsed into an array and wrapped as a fixed-size
		// list.
		List<StatusCadastroClienteApi> listStatus = Arrays.asList(sendRequest(HttpMethod.POST, clientes, path, StatusCadastroClienteApi[].class));
		return listStatus;
	}

	private <T, C> C sendRequest(HttpMethod method, T bean, String path, Class<C> tipoClasseRetorno)
			throws UnsupportedEncodingException, BusinessException {
		getDadosApi();
		RestTemplate restTemplate = new RestTemplate();

		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		headers.add("Authorization", getEncodedAuth());
		// The tenant lookup runs on every request until it finds a value, and the header is sent
		// only then.
		if (ObjectUtil.isNotNull(getTenantId())) {
			headers.add("x-tenant-id", TENANT_ID_API);
		}

		HttpEntity<T> entity = new HttpEntity<T>(bean, headers);

		// No separator is inserted between base URL and path, so the base URL must end with one.
		ResponseEntity<String> responseEntity = restTemplate.exchange(getEndpoint(path), method, entity, String.class);
		String correlationId = responseEntity.getHeaders().getFirst("x-correlation-id");
		String response = responseEntity.getBody();

		log.info("x-correlation-id: " + correlationId);
		log.info("Response: " + response);

		return convertStringToClass(response, tipoClasseRetorno);
	}
	

	/**
	 * Encodes the credential once (UTF-8 bytes, then Base64). Later calls reuse the header even if
	 * the credential is reloaded.
	 */
	private String getEncodedAuth() throws UnsupportedEncodingException {
		if (ObjectUtil.isNull(ENCODED_AUTH)) {

			String auth = CREDENCIAL_REQUEST;
			byte[] encodedAuth = Base64.encodeBase64(auth.getBytes("UTF-8"));
			ENCODED_AUTH = "Basic " + new String(encodedAuth);
		}

		return ENCODED_AUTH;
	}

	private String getEndpoint(String path) {
		return URL_API.concat(path);
	}

	/**
	 * Reloads both values when either is blank. A NullPointerException during lookup, such as from
	 * an absent parameter, becomes a BusinessException.
	 */
	private void getDadosApi() throws BusinessException {
		try {
			if (verificaDadosApiNull(URL_API, CREDENCIAL_REQUEST)) {
				URL_API = parametrosService.buscarPorChave("api_url_request").getValor();
				CREDENCIAL_REQUEST = parametrosService.buscarPorChave("api_credencial_request").getValor();
			}
		} catch (NullPointerException e) {
			throw new BusinessException("Cliente não foi cadastrado no TBUS por falta de parametros cadastrados da API");
		}
	}

	/**
	 * An absent tenant parameter is only logged. The field stays null and the lookup is retried on
	 * the next request.
	 */
	private String getTenantId() {

		if (ObjectUtil.isNull(TENANT_ID_API)) {
			try {
				TENANT_ID_API = parametrosService.buscarPorChave("api_tenant_id").getValor();
			} catch (NullPointerException e) {
				log.info("TENANT ID = null --- NÃO É API CENTRALIZADA");
			}
		}
		return TENANT_ID_API;
	}

	/**
	 * Returns true as soon as any value is null, empty or whitespace only.
	 */
	private boolean verificaDadosApiNull(String... campos) {
		for (String campo : campos) {
			if (StringUtils.isBlank(campo)) {
				return Boolean.TRUE;
			}
		}
		return Boolean.FALSE;
	}

	private <T> T  convertStringToClass(String ojbect,Class<T> tipoClasseRetorno) {
		Gson gson = new Gson();
		log.info("CONVERTENDO RETORNO PARA OBJETO");
		return  gson.fromJson(ojbect, tipoClasseRetorno);
	}

}
