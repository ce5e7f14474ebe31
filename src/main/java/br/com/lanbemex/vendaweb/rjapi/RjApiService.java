/*
 * Calls the remote sales API over HTTP, reading the base URL, the Basic credential and an optional
 * tenant id from ParametrosService on each request. Customer login, lookup and registration go
 * through connectApi on a plain HttpURLConnection and map the answer to Cliente with its Endereco,
 * giving null on failure. Purchase intent and the generic post and get paths use the shared Apache
 * HttpClient. On those paths, sendRequest adds the headers, and trataHttpResponse reads the body
 * and turns any status other than 200 or 201 into an RjApiException that keeps the status,
 * correlation id and body.
 */
package br.com.lanbemex.vendaweb.rjapi;

import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Endereco;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.rjapi.beans.IntencaoCompra;
import br.com.lanbemex.vendaweb.rjapi.beans.Reserva;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.CustomGsonExclusionStrategy;
import br.com.lanbemex.vendaweb.util.ObjectUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.DatatypeConverter;

import org.apache.http.HttpResponse;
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
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("RjApiService")
public class RjApiService {

	private static Logger log = Logger.getLogger(RjApiService.class);

	/**
	 * Response header whose last value trataHttpResponse copies into the log and into
	 * RjApiException.
	 */
	private static final String HTTP_HEADER_CORRELATION_ID = "x-correlation-id";

	/**
	 * The injection is optional, yet every request method reads its parameters through it, so
	 * those methods need the bean to be present.
	 */
	@Autowired(required = false)
	private ParametrosService parametrosService;

	/**
	 * SimpleDateFormat is not thread-safe and this bean is shared, which is why
	 * cadastrarClienteApi formats with a clone.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * One client serves every instance and request; its connections go back to the client once a
	 * response body is fully read.
	 */
	private static HttpClient httpClient = HttpClientBuilder.create().build();


	/**
	 * Sends one JSON request to the base URL plus methodApi and maps a 200 or 201 answer to a
	 * Cliente. Any other status gives null, since nothing is read from the error stream, and any
	 * exception is printed and also gives null.
	 */
	private Cliente connectApi(String methodApi, String method, JSONObject object) {

		int httpResult = 0;
		HttpURLConnection conn = null;

		try {

			Parametros apiUrlRequest = parametrosService.buscarPorChave("api_url_request");
			Parametros apiCredencialRequest = parametrosService.buscarPorChave("api_credencial_request");

			// The stored credential is Base64-encoded as it stands, using the platform default
			// charset.
			String basicAuth = "Basic " + DatatypeConverter.printBase64Binary(apiCredencialRequest.getValor().getBytes());

			// This is plain concatenation, so the base URL must end with a slash: a base ending in
			// /api/ plus logar gives /api/logar.
			URL url = new URL(apiUrlRequest.getValor().concat(methodApi));

			conn = (HttpURLConnection) url.openConnection();

			conn.setRequestProperty("Authorization", basicAuth);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setRequestProperty("Content-Type",  "application/json; charset=UTF-8");
			conn.setRequestProperty("Accept", "application/json");

			// GET callers pass a null object, so getOutputStream is never called for them; calling
			// it would turn the request into a POST.
			conn.setRequestMethod(method);

			if (ObjectUtil.isNotNull(object)) {
				OutputStream os = conn.getOutputStream();
				os.write(object.toString().getBytes("UTF-8"));
				os.close();

				// the password is kept out of the log
				JSONObject objectLog = new JSONObject(object.toString());
				objectLog.remove("senha");
				log.info(objectLog.toString());

			}

			StringBuilder sb = new StringBuilder();

			httpResult = conn.getResponseCode();

			if (httpResult == HttpURLConnection.HTTP_OK || httpResult == HttpURLConnection.HTTP_CREATED) {

				BufferedReader br1 = new BufferedReader(
						new InputStreamReader(conn.getInputStream(), Charset.forName("UTF-8")));

				String line = null;

				while ((line = br1.readLine()) != null) {
					sb.append(line + "\n");
				}

				br1.close();

				// cadastrarClienteApi sends the document under documento1, and this rename lets
				// Gson map it by the name documento. The replace runs on the whole text, so any
				// value containing documento1 is changed too.
				String resposta = sb.toString().replace("documento1", "documento");

				log.info("" + resposta);

				// The same flat JSON is read twice, so the address keys at the top level fill
				// Endereco while the rest fill Cliente.
				Cliente cliente = new Gson().fromJson(resposta, Cliente.class);
				Endereco endereco = new Gson().fromJson(resposta, Endereco.class);
				cliente.setEndereco(endereco);

				return cliente;
			} else {
				log.warn("\ncode: " + conn.getResponseCode() + "\nmessage: " + conn.getResponseMessage());
				conn.disconnect();

				// sb is still empty on this path and Gson returns null for empty input, so the
				// caller gets null.
				return new Gson().fromJson(sb.toString(), Cliente.class);
			}
		}

		catch (MalformedURLException e) {
			// If URL parsing fails before openConnection, conn is still null.
			if (conn != null) conn.disconnect();
			e.printStackTrace();
		}

		catch (IOException e) {
			if (conn != null) conn.disconnect();
			e.printStackTrace();
		}

		catch(Exception e) {
			if (conn != null) conn.disconnect();
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Returns the logged-in Cliente, or null when the credentials are refused or the call fails.
	 */
	public Cliente logarApi(String login, String senha) {

		JSONObject obj = new JSONObject();
		obj.put("login", login);
		obj.put("senha", senha);

		return connectApi("logar", "POST", obj);

	}

	public Cliente meuCadastroApi(int clienteId) {

		return connectApi("consultarCliente/" + clienteId, "GET", null);

	}

	/**
	 * Maps Cliente onto the API's field names: the e-mail doubles as login and the mobile number
	 * is sent as telefone1. getNascimento and getEndereco must not be null, or building the body
	 * throws before any request is made.
	 */
	public Cliente cadastrarClienteApi(Cliente cliente) {

		JSONObject obj = new JSONObject();

		obj.put("nome", cliente.getNome());
		obj.put("documento1", cliente.getDocumento()); // PARAMETRO RJAPI
		obj.put("dataNascimento", ((SimpleDateFormat) sdf.clone()).format(cliente.getNascimento()));
		obj.put("email", cliente.getEmail());
		obj.put("login", cliente.getEmail());
		obj.put("senha", cliente.getSenha());
		obj.put("telefone1", cliente.getCelular());
		obj.put("rua", cliente.getEndereco().getRua());
		obj.put("numero", cliente.getEndereco().getNumero());
		obj.put("bairro", cliente.getEndereco().getBairro());
		obj.put("cep", cliente.getEndereco().getCep());
		obj.put("cidade", cliente.getEndereco().getCidade());
		obj.put("estado", cliente.getEndereco().getEstado());
		obj.put("pais", cliente.getEndereco().getPais());

		return connectApi("cadastrarCliente", "POST", obj);
	}

	/**
	 * Posts the purchase intent with the same headers sendRequest would add and maps a 200 or 201
	 * body to Reserva. Any other status throws IOException after logging the body, and a 400 is
	 * logged as Bad Request.
	 */
	public Reserva registrarIntencaoCompra(IntencaoCompra intencaoCompra) throws ClientProtocolException, IOException {

		Parametros apiUrlRequest = parametrosService.buscarPorChave("api_url_request");
		Parametros apiCredencialRequest = parametrosService.buscarPorChave("api_credencial_request");
		Parametros apiTenantIdRequest = parametrosService.buscarPorChave("api_tenant_id_request");

		String basicAuth = "Basic " + DatatypeConverter.printBase64Binary(apiCredencialRequest.getValor().getBytes());
		HttpPost postRequest = new HttpPost(apiUrlRequest.getValor() + "bloqueiopoltrona/intencaoCompra");
		postRequest.setHeader("content-type", "application/json;charset=ISO-8859-1");
		postRequest.setHeader("Authorization", basicAuth);

		// The tenant parameter may be absent; the header is then left out.
		if (ObjectUtil.isNotNull(apiTenantIdRequest)) {
			String tenantId = apiTenantIdRequest.getValor();
			postRequest.setHeader("x-tenant-id", tenantId);
		}

		Gson gson = new GsonBuilder().create();
		String intencaoCompraJson = gson.toJson(intencaoCompra);
		// StringEntity(String) encodes as ISO-8859-1 by default, which matches the content-type
		// header set above.
		StringEntity postBodyJson = new StringEntity(intencaoCompraJson);
		postRequest.setEntity(postBodyJson);
		log.info("RJ API - Intencao Compra - efetuando intencao de compra: " + intencaoCompraJson);
		HttpResponse httpResponse = httpClient.execute(postRequest);


		StatusLine statusResponse = httpResponse.getStatusLine();
		int httpStatusCode = statusResponse.getStatusCode();
		String httpStatusText = statusResponse.getReasonPhrase();

		log.info(String.format("RJ API - Intencao Compra - Status: %s %s", httpStatusCode, httpStatusText));

		// Reading the whole body also frees the pooled connection for the next call.
		String response = EntityUtils.toString(httpResponse.getEntity());

		Reserva reservaResponse = null;

		if (200 == httpStatusCode || 201 == httpStatusCode) {
			reservaResponse = gson.fromJson(response, Reserva.class);
			log.info("RJ API - Intencao Compra - retornando reserva");
			log.info(response);
		} else if (400 == httpStatusCode) {
			log.error("Erro RJ API - Intencao Compra - status 400: Bad Request " + response);
			throw new IOException("Erro ao enviar dados para efetuar intencao de compra");
		} else {
			log.error("Erro RJ API - Intencao Compra - " + response);
			throw new IOException("Erro ao enviar dados para efetuar intencao de compra");
		}

		return reservaResponse;
	}

	/**
	 * Adds the Basic credential, the JSON content type and the tenant header when that parameter
	 * exists, then executes on the shared client. The response body is left unread, so the caller
	 * must consume it.
	 */
	private HttpResponse sendRequest(HttpUriRequest request)
			throws ClientProtocolException, IOException {

		final Parametros apiCredencialRequest = parametrosService.buscarPorChave("api_credencial_request");
		final Parametros apiTenantIdRequest = parametrosService.buscarPorChave("api_tenant_id_request");
		final String basicAuth = "Basic " + DatatypeConverter.printBase64Binary(apiCredencialRequest.getValor().getBytes());

		request.setHeader("content-type", "application/json;charset=ISO-8859-1");
		request.setHeader("Authorization", basicAuth);

		if (ObjectUtil.isNotNull(apiTenantIdRequest)) {
			String tenantId = apiTenantIdRequest.getValor();
			request.setHeader("x-tenant-id", tenantId);
		}

		HttpResponse httpResponse = httpClient.execute(request);

		return httpResponse;
	}

	/**
	 * Builds the POST from the base URL plus the service path. It logs only the path and body, so
	 * the credential set later in sendRequest never reaches this log line.
	 */
	private HttpResponse postApi(ServicoApi servico,String body)
			throws ClientProtocolException, IOException {

		Parametros apiUrlRequest = parametrosService.buscarPorChave("api_url_request");

		HttpPost postRequest = new HttpPost(apiUrlRequest.getValor() + servico.getUrl());
		StringEntity postBodyJson = new StringEntity(body);
		postRequest.setEntity(postBodyJson);

		log.info(String.format("RJ API - request %s => %s ", postRequest.getURI().getPath(), body));

		HttpResponse httpResponse = this.sendRequest(postRequest);

		return httpResponse;

	}

	/**
	 * Transport failures become an RjApiException with no status, so the code is 0. An answer that
	 * does arrive goes through trataHttpResponse, which may throw with the status and body.
	 */
	public String post(ServicoApi servico, String body) throws RjApiException {

		HttpResponse httpResponse = null;

		try {
			httpResponse = this.postApi(servico, body);
		} catch (ClientProtocolException e) {
			throw new RjApiException(String.format("RJ API - %s - response => ClientProtocolException", servico.getUrl()), e);
		} catch (IOException e) {
			throw new RjApiException(String.format("RJ API - %s - response => IOException", servico.getUrl()), e);
		}


		String response = this.trataHttpResponse(servico.getUrl(), httpResponse);

		return response;
	}

	/**
	 * Reads the body and returns it for 200 or 201. Any other status throws an RjApiException
	 * holding the status, reason, correlation id and body, so getMessagemErro can show the API's
	 * text: a 422 with {"message":"X"} gives X.
	 */
	private String trataHttpResponse(String urlServico, HttpResponse httpResponse) throws RjApiException {
		StatusLine statusResponse = httpResponse.getStatusLine();
		int httpStatusCode = statusResponse.getStatusCode();
		String httpStatusText = statusResponse.getReasonPhrase();
		// The correlation id is null when the response has no x-correlation-id header.
		String rjApiCorrelationId = httpResponse.containsHeader(HTTP_HEADER_CORRELATION_ID)
				? httpResponse.getLastHeader(HTTP_HEADER_CORRELATION_ID).getValue() : null;

		String response = null;
		try {
			// A response without an entity gives a null body.
			response = ObjectUtil.isNotNull(httpResponse.getEntity()) ? EntityUtils.toString(httpResponse.getEntity()) : null;
		} catch (ParseException e) {
			throw new RjApiException(String.format("RJ API - %s - response => ParseException", urlServico), e, httpStatusCode, httpStatusText, rjApiCorrelationId);
		} catch (IOException e) {
			throw new RjApiException(String.format("RJ API - %s - response => IOException", urlServico), e, httpStatusCode, httpStatusText, rjApiCorrelationId);
		}

		log.info(String.format("RJ API - %s - response(status:%s %s|correlation-id: %s) => %s",
				urlServico,
				httpStatusCode, httpStatusText, rjApiCorrelationId,
				response));

		if (200 != httpStatusCode && 201 != httpStatusCode) {
			throw new RjApiException("RJ API - response - erro", httpStatusCode, httpStatusText, rjApiCorrelationId, response);
		}

		return response;
	}

	public String post(ServicoApi servico, Object body) throws RjApiException {

		Gson gson = new GsonBuilder().setExclusionStrategies(new CustomGsonExclusionStrategy()).create();
		String bodyJson = gson.toJson(body);

		return this.post(servico, bodyJson);
	}

	/**
	 * Sends nothing: it only parses bodyJson into clazzResponse with a plain Gson, and servico is
	 * not read.
	 */
	public <T> T post2(ServicoApi servico, String bodyJson, Class<T> clazzResponse) {

		Gson gson = new GsonBuilder().create();

		T responseObj = gson.fromJson(bodyJson, clazzResponse);

		return responseObj;
	}

	/**
	 * Origin/destination pairs (trechos) sold by the company, as the JSON the API answers. Errors
	 * are logged and give an empty list.
	 */
	public String buscarOrigenDestino(String empresaId) {
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("empresaId", empresaId);
			// empresaId becomes a path segment, so id 12 gives the service path followed by /12.
			HttpResponse httpResponse = this.get(ServicoApi.BUSCAR_ORIGEM_DESTINO, params);
			return this.trataHttpResponse(ServicoApi.BUSCAR_ORIGEM_DESTINO.getUrl(), httpResponse);
		} catch (Exception e) {
			log.error("RJ API - erro ao buscar trechos da empresa " + empresaId, e);
			return "[]";
		}
	}

	/**
	 * Appends each parameter value as a path segment and ignores the keys. HashMap order is not
	 * defined, so with several parameters the segment order is not fixed. Values are not encoded,
	 * and characters that are illegal in a URI make URIBuilder throw.
	 */
	private HttpResponse get(ServicoApi servico, Map<String, String> params)
			throws ClientProtocolException, IOException, URISyntaxException {

		Parametros apiUrlRequest = parametrosService.buscarPorChave("api_url_request");

		String uriString = apiUrlRequest.getValor() + servico.getUrl();

		if (ObjectUtil.isNotNull(params)) {
			for (Map.Entry<String,String> entry : params.entrySet()) {
				uriString += "/" + entry.getValue();
			}
		}

		URI getUri = new URIBuilder(uriString).build();
		HttpGet getRequest = new HttpGet(getUri);

		HttpResponse httpResponse = this.sendRequest(getRequest);

		return httpResponse;
	}

}
