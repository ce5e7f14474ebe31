/*
 * Calls a REST API at a configured base URL, sending bodies as JSON through Gson and turning JSON
 * replies into the type the caller asks for. Each post and get overload goes through the
 * string-returning post or get. That method builds the request and hands it to enviaRequesicao,
 * which adds the content, Basic-auth and optional tenant headers and runs it on one static
 * HttpClient shared by all instances. trataHttpResponse then reads the body and throws
 * RjApiException for any status other than 200 or 201. Transport and URI errors are also wrapped
 * in RjApiException, so callers handle one checked exception type.
 */
package br.com.lanbemex.acessoxml.rjapi;

import br.com.lanbemex.acessoxml.util.ObjectosUtil;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Map;

import javax.xml.bind.DatatypeConverter;

import org.apache.http.HttpHeaders;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;

public class RjApiClient {

	private static Logger log = Logger.getLogger(RjApiClient.class);

	/**
	 * Read only from responses, and only to enrich log lines and exceptions.
	 */
	private static final String HTTP_HEADER_CORRELATION_ID = "x-correlation-id";
	/**
	 * Sent only when a tenant id was configured.
	 */
	private static final String HTTP_HEADER_TENANT_ID = "x-tenant-id";
	
	private JWTUtil jwtUtil;
	private String apiUrlRequest;
	private String apiCredencialRequest;
	private String apiTenantIdRequest;
	
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	HttpURLConnection conn = null;
	
	/**
	 * Service paths are appended to apiUrlRequest by plain concatenation, so the base must carry
	 * any separator the paths lack. The credential is Base64-encoded as is for the HTTP Basic
	 * scheme, which expects the user:password form.
	 */
	public RjApiClient(String apiUrlRequest, String apiCredencialRequest, String apiTenantIdRequest){
		this.jwtUtil = new JWTUtil();
		this.apiUrlRequest = apiUrlRequest;
		this.apiCredencialRequest = apiCredencialRequest;
		this.apiTenantIdRequest = apiTenantIdRequest;
	}
	
	/**
	 * Built once at class load with default settings and shared by every instance and thread.
	 */
	private static HttpClient httpClient = HttpClientBuilder.create().build();

	/**
	 * Decoding of the hash is left entirely to JWTUtil; only the boleto id of the resulting
	 * Transacao is returned.
	 */
	public Long getBoletoIdFromHashTransacao(String transacaoHashApi) {
		Transacao transacaoApi = this.jwtUtil.parseTransacao(transacaoHashApi);
		return transacaoApi.getBoletoId();
	}	
	
	/**
	 * Envia a requisição informada com os cabeçalhos de conteúdo, autenticação básica
	 * e, se configurado, o tenant.
	 * 
	 * @param request
	 * @return resposta HTTP recebida
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	private HttpResponse enviaRequesicao(HttpUriRequest request) throws ClientProtocolException, IOException {
		
		// Recomputed on every request, using the platform default charset for the credential
		// bytes.
		String basicAuth = "Basic " + DatatypeConverter.printBase64Binary(apiCredencialRequest.getBytes());
		// Declares ISO-8859-1 for the request body, while trataHttpResponse reads replies as UTF-8
		// unless the reply names its own charset.
		request.setHeader("content-type", "application/json"+";charset=ISO-8859-1");
		request.setHeader(HttpHeaders.AUTHORIZATION, basicAuth);
		

		if(ObjectosUtil.nonNull(apiTenantIdRequest)){
			request.setHeader(HTTP_HEADER_TENANT_ID, apiTenantIdRequest);
		}

		HttpResponse httpResponse = null;
		// The response entity is not consumed here; trataHttpResponse reads it fully, which frees
		// the connection.
		httpResponse = httpClient.execute(request);
		return httpResponse;

	}

	public String post(String urlServico, Object requestBody) throws RjApiException {

		try {
			
			// Gson would quote and escape a String body (abc becomes "abc"), so a String body is
			// sent verbatim instead, which lets callers pass JSON they built themselves.
			String body = toJson(requestBody);
			if (requestBody instanceof String) {
				body = requestBody.toString();
			}
			
			HttpPost postRequest = new HttpPost(this.apiUrlRequest + urlServico);
			
			StringEntity postBodyJson = new StringEntity(body);
			
			postRequest.setEntity(postBodyJson);

			// Only the path is logged; the request body is not logged.
			log.info(String.format("RJ API - request %s", postRequest.getURI().getPath()));

			HttpResponse httpResponse = enviaRequesicao(postRequest);
			return trataHttpResponse(urlServico, httpResponse);

		} catch (ClientProtocolException e) {
			// Wrapped without status data, so getCodigoStatus on such an exception returns 0.
			throw new RjApiException(String.format("RJ API - %s - response => ClientProtocolException", urlServico), e);
		} catch (IOException e) {
			throw new RjApiException(String.format("RJ API - %s - response => IOException", urlServico), e);
		}

	}

	/**
	 * A new Gson is created on each call; a null body serializes to the text null.
	 */
	public String toJson(Object body) throws RjApiException {
		return new GsonBuilder().create().toJson(body);
	}

	/**
	 * Lê o conteúdo da resposta; caso o status code seja diferente de 200 e 201 é disparada exceção.
	 */
	private String trataHttpResponse(String urlServico, HttpResponse httpResponse) throws RjApiException {

		StatusLine statusResponse = httpResponse.getStatusLine();

		if (ObjectosUtil.isNull(statusResponse)) {
			throw new RjApiException(String.format("RJ API - %s - statusResponse NULL", urlServico));
		}

		int httpStatusCode = statusResponse.getStatusCode();
		String httpStatusText = statusResponse.getReasonPhrase();

		// Falls back to a fixed placeholder text so the log lines and exceptions below always have
		// a value.
		String rjApiCorrelationId = ObjectosUtil.nonNull(httpResponse.getLastHeader(HTTP_HEADER_CORRELATION_ID))
				? httpResponse.getLastHeader(HTTP_HEADER_CORRELATION_ID).getValue() : "CORRELATION_ID SEM VALOR";

		String response;
		try {
			// The body is read before the status is checked, so error replies keep their body for
			// RjApiException.getMessagemErro. A reply with no entity gives null.
			response = ObjectosUtil.nonNull(httpResponse.getEntity()) ? EntityUtils.toString(httpResponse.getEntity(), "UTF-8") : null;
		} catch (ParseException e) {
			throw new RjApiException(String.format("RJ API - %s - response => ParseException", urlServico), e, httpStatusCode,
					httpStatusText, rjApiCorrelationId);
		} catch (IOException e) {
			throw new RjApiException(String.format("RJ API - %s - response => IOException", urlServico), e, httpStatusCode,
					httpStatusText, rjApiCorrelationId);

		}

		// Only 200 and 201 succeed; any other code, for example 202 or 204, throws, even though it
		// is a 2xx code.
		if (httpStatusCode != HttpStatus.SC_OK && httpStatusCode != HttpStatus.SC_CREATED) {
			throw new RjApiException(String.format("RJ API - %s - response - erro => %s ", urlServico, response), httpStatusCode,
				httpStatusText, rjApiCorrelationId, response);
		}

		// On success the whole response body is logged.
		log.info(String.format("RJ API - %s - response(status:%s %s|correlation-id: %s) => %s", urlServico, httpStatusCode,
				httpStatusText, rjApiCorrelationId, response));

		return response;
	}

	public <T> T post(String urlServico, Object bodyJson, Class<T> clazzResponse) throws RjApiException {
		String response = post(urlServico, bodyJson);
		// Gson returns null for a null response string, so a reply without a body yields null
		// instead of an error.
		T responseObj = new GsonBuilder().create().fromJson(response, clazzResponse);
		return responseObj;
	}

	public <T> T post(String urlServico, Object bodyJson, Type typeOfClazzResponse) throws RjApiException {
		String response = post(urlServico, bodyJson);
		T responseObj = new GsonBuilder().create().fromJson(response, typeOfClazzResponse);
		return responseObj;
	}

	public String get(String urlServico, Map<String,String> params) throws RjApiException {
		
		try {
			String uriString = this.apiUrlRequest + urlServico;
			if (ObjectosUtil.nonNull(params)) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					uriString =  uriString+"/"+entry.getValue();
				}
			}
			URI getUri = new URIBuilder(uriString).build();
			HttpGet getRequest = new HttpGet(getUri);
			return trataHttpResponse(urlServico, enviaRequesicao(getRequest));
		} catch (URISyntaxException e) {
			throw new RjApiException(String.format("RJ API - %s - response => URISyntaxException", urlServico), e);	
		} catch (ClientProtocolException e) {
			throw new RjApiException(String.format("RJ API - %s - response => ClientProtocolException", urlServico), e);
		} catch (IOException e) {
			throw new RjApiException(String.format("RJ API - %s - response => IOException", urlServico), e);
		}
	}
	
	public <T> T get(String urlServico, Map<String,String> params, Class<T> clazzResponse) throws RjApiException {
		String response = get(urlServico, params);
		T responseObj = new GsonBuilder().create().fromJson(response, clazzResponse);
		return responseObj;
	}

	public <T> T get(String urlServico, Type typeOfClazzResponse) throws RjApiException {
		// Null params add no path segments.
		return get(urlServico, null, typeOfClazzResponse);
	}

	public <T> T get(String urlServico, Map<String,String> params, Type typeOfClazzResponse) throws RjApiException {
		String response = get(urlServico, params);
		T responseObj = new GsonBuilder().create().fromJson(response, typeOfClazzResponse);
		return responseObj;
	}
}
