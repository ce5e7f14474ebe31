package br.com.lanbemex.vendaweb.antifraude.welvalor.request;

import br.com.lanbemex.vendaweb.antifraude.welvalor.Environment;
import br.com.lanbemex.vendaweb.antifraude.welvalor.Token;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;

/**
 * Base of the WelvaLor requests: adds the JSON headers and, once authenticated, the token; reads
 * the JSON answer into the response class.
 */
public abstract class AbstractRequest {

	private static Logger log = Logger.getLogger(AbstractRequest.class);

	/**
	 * One client for the whole JVM, shared by every request and thread; it is never closed.
	 */
	private static HttpClient httpClient = HttpClientBuilder.create().build();

	private final Token token;
	protected final Environment environment;

	public AbstractRequest(Token token, Environment environment) {
		this.token = token;
		this.environment = environment;
	}

	protected HttpResponse sendRequest(HttpUriRequest request) throws IOException {
		request.setHeader("Accept", "application/json");
		// A Content-Type already set on the request is kept. One carried only by the entity does
		// not count, so those requests still get application/json.
		if (!request.containsHeader("Content-Type")) {
			request.setHeader("Content-Type", "application/json");
		}
		// The authenticate request has no token yet
		if (token != null && token.getToken() != null) {
			request.setHeader("Authorization", "Bearer " + token.getToken());
		}
		return httpClient.execute(request);
	}

	/**
	 * Any status outside 2xx is an IOException carrying the body the service answered.
	 */
	protected <T> T readResponse(HttpResponse response, Class<T> responseClass) throws IOException {
		int status = response.getStatusLine().getStatusCode();
		// Reading the entity into a string also consumes it, which lets the shared client reuse
		// the connection.
		String body = response.getEntity() == null ? null : EntityUtils.toString(response.getEntity(), "UTF-8");

		if (status < 200 || status > 299) {
			log.error("WelvaLor - status " + status + ": " + body);
			throw new IOException("WelvaLor - status " + status + ": " + body);
		}

		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").create();
		// A 2xx with no body returns null. A body Gson cannot parse throws the unchecked
		// JsonSyntaxException, not IOException.
		return gson.fromJson(body, responseClass);
	}
}
