/*
 * Sends JSON requests over HTTP to a remote API whose base URL, Basic credentials and optional
 * tenant id are read from ParametrosService on each call. The public post, put, get and
 * postMultpart methods build the full URL by appending the service path to that base. They pass
 * the request to a private sender that sets the headers, then hand the response to
 * trataHttpResponse, which checks the status, reads the body and logs it. Typed overloads call the
 * string-returning methods and deserialize the body with Gson. Failures reach callers as
 * RjApiException.
 */
package br.com.lanbemex.vendaweb.rjapi;

import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.CustomGsonExclusionStrategy;
import br.com.lanbemex.vendaweb.util.DataAnonymizerUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;

import com.google.gson.ExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Map;

import javax.xml.bind.DatatypeConverter;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("RjApiClient")
public class RjApiClient {

	private static Logger log = Logger.getLogger(RjApiClient.class);

	private static final String HTTP_HEADER_CORRELATION_ID = "x-correlation-id";
	private static final String HTTP_HEADER_TENANT_ID = "x-tenant-id";

	/**
	 * Optional injection, yet every request method reads the URL and credentials from it.
	 */
	@Autowired(required = false)
	private ParametrosService parametrosService;

	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	HttpURLConnection conn = null;
	/**
	 * Built once and shared by every instance and every call of this class.
	 */
	private static HttpClient httpClient = HttpClientBuilder.create().build();

	/**
	 * Sends the request with Basic credentials and a JSON content type. An IOException is logged
	 * and then rethrown to the caller.
	 */
	private HttpResponse enviaRequesicao(HttpUriRequest request) throws ClientProtocolException, IOException {
		// RECUPERA O LOGIN(E SENHA) DA RJ API
		String apiCredencialRequest = parametrosService.buscaRjApiCrendecialRequest();
		String apiTenantIdRequest = parametrosService.buscaRjApiTenantIdRequest();
		// The credential string is Base64-encoded with the platform default charset and used as
		// given, so it must already be in the user:password form the Basic scheme expects.
		String basicAuth = "Basic " + DatatypeConverter.printBase64Binary(apiCredencialRequest.getBytes());

		// HEADERS NECESSARIO PARA PASSAR O LOGIN E SENHA PARA A RJ API
		request.setHeader("Authorization", basicAuth);
		request.setHeader("content-type", "application/json;charset=ISO-8859-1");
		// The tenant header is sent only when the parameter is non-empty; a null or empty value
		// omits it.
		if (StringUtils.isNotEmpty(apiTenantIdRequest)) {
			request.setHeader("x-tenant-id", apiTenantIdRequest);
		}

		// ENVIA A REQUISICAO COM POST/GET/PUT/DELETE PARA A URL
		try {
			HttpResponse httpResponse = httpClient.execute(request);
			return httpResponse;
		} catch (IOException e) {
			log.error("Erro ao enviarRequisicao");
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Like enviaRequesicao but sets no content-type header, leaving it to the request entity (a
	 * multipart entity carries its boundary there). An IOException is logged and null is returned
	 * instead of thrown.
	 */
	private HttpResponse enviaRequesicaoSemContentType(HttpUriRequest request) throws ClientProtocolException, IOException {
		// RECUPERA O LOGIN(E SENHA) DA RJ API
		String apiCredencialRequest = parametrosService.buscaRjApiCrendecialRequest();
		String apiTenantIdRequest = parametrosService.buscaRjApiTenantIdRequest();
		String basicAuth = "Basic " + DatatypeConverter.printBase64Binary(apiCredencialRequest.getBytes());

		// HEADERS NECESSARIO PARA PASSAR O LOGIN E SENHA PARA A RJ API
		request.setHeader("Authorization", basicAuth);
		if (StringUtils.isNotEmpty(apiTenantIdRequest)) {
			request.setHeader("x-tenant-id", apiTenantIdRequest);
		}

		// ENVIA A REQUISICAO COM POST/GET/PUT/DELETE PARA A URL
		try {
			HttpResponse httpResponse = httpClient.execute(request);
			return httpResponse;
		} catch (IOException e) {
			log.error("Erro ao enviarRequisicao", e);
		}
		return null;
	}

	/**
	 * Returns the raw response body; the body is sent as given, while only an anonymized copy is
	 * logged.
	 */
	public String post(String urlServico, Object requestBody) throws RjApiException {
		try {
			String body = this.toJson(requestBody);

			// SE FOR STRING entao PEGA O VALOR DA PROPRIA VARIAVEL
			if (requestBody instanceof String) {
				// A String body is used unchanged, because Gson would encode it as a quoted JSON
				// string literal, turning {"a":1} into "{\"a\":1}".
				body = requestBody.toString();
			}

			String apiUrlRequest = parametrosService.buscaRjApiUrlRequest();

			HttpPost postRequest = new HttpPost(apiUrlRequest + urlServico);

			// StringEntity(String) encodes the text as ISO-8859-1, the same charset named in the
			// content-type header that enviaRequesicao sets.
			StringEntity postBodyJson = new StringEntity(body);
			postRequest.setEntity(postBodyJson);
			
			String bodyRequest = DataAnonymizerUtil.anonymizeJson(body);
			log.info(String.format("RJ API - request %s => %s ", postRequest.getURI().getPath(), bodyRequest));

			HttpResponse httpResponse = enviaRequesicao(postRequest);
			return trataHttpResponse(urlServico, httpResponse);
		} catch (ClientProtocolException e) {
			throw new RjApiException(
					String.format("RJ API - %s - response => ClientProtocolException", urlServico), e);
		} catch (IOException e) {
			throw new RjApiException(String.format("RJ API - %s - response => IOException", urlServico), e);
		}
	}
	
	/**
	 * Sends a prebuilt entity such as a multipart form and deserializes the reply into
	 * clazzResponse. Any exception raised while sending, checking or parsing is rethrown as
	 * RjApiException.
	 */
	public <T> T postMultpart(String urlServico, HttpEntity httpEntity, Class<T> clazzResponse ) throws RjApiException {
		try {
			String apiUrlRequest = parametrosService.buscaRjApiUrlRequest() + urlServico;
			HttpPost postRequest = new HttpPost(apiUrlRequest);
			postRequest.setEntity(httpEntity);
			
			HttpResponse httpResponse = enviaRequesicaoSemContentType(postRequest);

			String response = trataHttpResponse(urlServico, httpResponse);
			T responseObj = new GsonBuilder().create().fromJson(response, clazzResponse);
			return responseObj;
		} catch (Exception e) {
			throw new RjApiException("Erro ao enviar email com arquivo: " + e.getMessage(), e);
		}
	}

	/**
	 * Mirrors post with the PUT method: the same string-body handling, anonymized logging and
	 * response checks.
	 */
	public String put(String urlServico, Object bodyJson) throws RjApiException {
		try {
			String body = this.toJson(bodyJson);

			// SE FOR STRING entao PEGA O VALOR DA PROPRIA VARIAVEL
			if (bodyJson instanceof String) {
				body = bodyJson.toString();
			}

			String apiUrlRequest = parametrosService.buscaRjApiUrlRequest();

			HttpPut putRequest = new HttpPut(apiUrlRequest + urlServico);

			StringEntity putBodyJson = new StringEntity(body);
			putRequest.setEntity(putBodyJson);

			String bodyRequest = DataAnonymizerUtil.anonymizeJson(body);
			log.info(String.format("RJ API - request %s => %s ", putRequest.getURI().getPath(), bodyRequest));

			HttpResponse httpResponse = enviaRequesicao(putRequest);
			return trataHttpResponse(urlServico, httpResponse);
		} catch (ClientProtocolException e) {
			throw new RjApiException(String.format("RJ API - %s - response => ClientProtocolException", urlServico),
					e);
		} catch (IOException e) {
			throw new RjApiException(String.format("RJ API - %s - response => IOException", urlServico), e);
		}
	}
	
	/**
	 * Deserializes with a plain Gson that has no exclusion strategy, unlike toJson; a null body
	 * gives null.
	 */
	public <T> T put(String urlServico, Object bodyJson, Class<T> clazzResponse) throws RjApiException {
		String response = this.put(urlServico, bodyJson);
		T responseObj = new GsonBuilder().create().fromJson(response, clazzResponse);

		return responseObj;
	}

	/**
	 * Fields excluded by CustomGsonExclusionStrategy are left out of request bodies; a new Gson is
	 * built on each call.
	 */
	public String toJson(Object body) throws RjApiException {
		return new GsonBuilder()
				.setExclusionStrategies(new ExclusionStrategy[] {
						new CustomGsonExclusionStrategy() })
				.create().toJson(body);
	}

	/**
	 * Turns a response into its body text, or into an RjApiException carrying the status code,
	 * reason phrase and correlation id.
	 */
	private String trataHttpResponse(String urlServico, HttpResponse httpResponse) throws RjApiException {
		StatusLine statusResponse = httpResponse.getStatusLine();

		if (ObjectUtil.isNull(statusResponse)) {
			throw new RjApiException(String.format("RJ API - %s - statusResponse NULL", urlServico));
		}

		int httpStatusCode = statusResponse.getStatusCode();
		String httpStatusText = statusResponse.getReasonPhrase();
		// Reads the last x-correlation-id header, with a placeholder text when it is absent so
		// that logs and exceptions always hold a value.
		String rjApiCorrelationId = ObjectUtil
				.isNotNull(httpResponse.getLastHeader(HTTP_HEADER_CORRELATION_ID))
						? httpResponse.getLastHeader(HTTP_HEADER_CORRELATION_ID).getValue()
						: "CORRELATION_ID SEM VALOR";
		String response;

		try {
			// Decoded as UTF-8; null when the response has no entity.
			response = ObjectUtil.isNotNull(httpResponse.getEntity()) ? EntityUtils.toString(httpResponse.getEntity(), "UTF-8") : null;
		} catch (ParseException e) {
			throw new RjApiException(String.format("RJ API - %s - response => ParseException", urlServico), e,
					httpStatusCode, httpStatusText, rjApiCorrelationId);
		} catch (IOException e) {
			throw new RjApiException(String.format("RJ API - %s - response => IOException", urlServico), e,
					httpStatusCode, httpStatusText, rjApiCorrelationId);
		}

		// Only 200 and 201 count as success; any other code, including 204, throws with the body
		// attached.
		if (httpStatusCode != 200 && httpStatusCode != 201) {
			throw new RjApiException(String.format("RJ API - %s - response - erro => %s ", urlServico, response),
					httpStatusCode, httpStatusText, rjApiCorrelationId, response);
		}
		
		// Origin lookups, destination lookups (any path containing localidade/buscaDestino/, e.g.
		// localidade/buscaDestino/123) and the service-class catalog skip response logging. Every
		// other service logs an anonymized copy.
		Boolean isBuscaOrigemDestino = "localidade/buscaOrigem".equals(urlServico) || urlServico.contains("localidade/buscaDestino/");
		Boolean isCatalogo = "catalogo/consultarClassesServicos".equals(urlServico);

		if (!isBuscaOrigemDestino && !isCatalogo) {
			String responseResult = DataAnonymizerUtil.anonymizeJson(response);
			log.info(String.format("RJ API - %s - response(status:%s %s|correlation-id: %s) => %s", urlServico,
					httpStatusCode, httpStatusText, rjApiCorrelationId, responseResult));
		}
		// For the confirmation service, the body is parsed as a JSON object and a correlationId
		// property is added. It holds the id twice joined by a comma, e.g. "abc, abc".
		if (urlServico.equals("vendabroker/confirmar")) {
			JsonObject jsonObject = new Gson().fromJson(response, JsonObject.class);
			jsonObject.addProperty("correlationId", rjApiCorrelationId.concat(", ").concat(rjApiCorrelationId));
			response = jsonObject.toString();
		}
		return response;
	}

	/**
	 * Same deserialization as the typed put, applied to the string body returned by post.
	 */
	public <T> T post(String urlServico, Object bodyJson, Class<T> clazzResponse) throws RjApiException {
		String response = this.post(urlServico, bodyJson);
		T responseObj = new GsonBuilder().create().fromJson(response, clazzResponse);

		return responseObj;
	}

	public <T> T post(String urlServico, Object bodyJson, Type typeOfClazzResponse) throws RjApiException {
		String response = this.post(urlServico, bodyJson);
		T responseObj = new GsonBuilder().create().fromJson(response, typeOfClazzResponse);

		return responseObj;
	}

	public String get(String urlServico, Map<String, String> params) throws RjApiException {
		try {
			// RECUPERA A URL DA RJ API
			String apiUrlRequest = parametrosService.buscaRjApiUrlRequest();
			String uriString = apiUrlRequest + urlServico;

			// Each parameter value is appended as its own path segment in the map's iteration
			// order, and keys are ignored: "x/y" with {id=5} gives base + "x/y/5". Values are not
			// escaped, so characters not allowed in a URI make URIBuilder throw
			// URISyntaxException.
			if (ObjectUtil.isNotNull(params)) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					uriString += "/" + entry.getValue();
				}
			}

			URI getUri = new URIBuilder(uriString).build();
			HttpGet getRequest = new HttpGet(getUri);

			// trataHttpResponse gets urlServico without the parameters, so its logging and service
			// checks see only the service path.
			return trataHttpResponse(urlServico, enviaRequesicao(getRequest));
		} catch (URISyntaxException e) {
			throw new RjApiException(
					String.format("RJ API - %s - response => URISyntaxException", urlServico), e);
		} catch (ClientProtocolException e) {
			throw new RjApiException(
					String.format("RJ API - %s - response => ClientProtocolException", urlServico), e);
		} catch (IOException e) {
			throw new RjApiException(String.format("RJ API - %s - response => IOException", urlServico), e);
		}
	}

	public <T> T get(String urlServico, Map<String, String> params, Class<T> clazzResponse)
			throws RjApiException {
		String response = this.get(urlServico, params);
		T responseObj = new GsonBuilder().create().fromJson(response, clazzResponse);

		return responseObj;
	}

	/**
	 * Passes null parameters, so only the service path is appended to the base URL.
	 */
	public <T> T get(String urlServico, Type typeOfClazzResponse) throws RjApiException {
		return this.get(urlServico, null, typeOfClazzResponse);
	}

	public <T> T get(String urlServico, Map<String, String> params, Type typeOfClazzResponse)
			throws RjApiException {
		String response = this.get(urlServico, params);
		T responseObj = new GsonBuilder().create().fromJson(response, typeOfClazzResponse);

		return responseObj;
	}
}
