package br.com.lanbemex.vendaweb.pagamento.evtavia.api.request;

import br.com.lanbemex.vendaweb.pagamento.evtavia.Environment;
import br.com.lanbemex.vendaweb.pagamento.evtavia.Merchant;
import br.com.lanbemex.vendaweb.pagamento.evtavia.api.Sale;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;

/**
 * Base of the gateway requests: merchant headers on the way out, Sale or gateway error on the way
 * back.
 */
public abstract class AbstractSaleRequest<T> {

	/**
	 * One client is shared by every request and every merchant. It is built once when the class
	 * loads.
	 */
	private static HttpClient httpClient = HttpClientBuilder.create().build();

	protected final Merchant merchant;
	protected final Environment environment;

	public AbstractSaleRequest(Merchant merchant, Environment environment) {
		this.merchant = merchant;
		this.environment = environment;
	}

	public abstract Sale execute(T param) throws IOException, EvtaviaRequestException;

	protected HttpResponse sendRequest(HttpUriRequest request) throws IOException {
		request.addHeader("Accept", "application/json");
		// This header is added to every request, including GET and PUT requests that have no body.
		request.addHeader("Content-Type", "application/json");
		request.addHeader("MerchantId", merchant.getId());
		request.addHeader("MerchantKey", merchant.getKey());
		// A new random id is generated per call, so a retried request carries a different
		// RequestId.
		request.addHeader("RequestId", UUID.randomUUID().toString());
		return httpClient.execute(request);
	}

	protected Sale readResponse(HttpResponse response) throws IOException, EvtaviaRequestException {
		return readResponse(response, Sale.class);
	}

	/**
	 * The gateway answers errors as a list of {Code, Message}; the first one is thrown.
	 */
	protected <R> R readResponse(HttpResponse response, Class<R> classe) throws IOException, EvtaviaRequestException {
		int status = response.getStatusLine().getStatusCode();
		// A response without an entity is read as empty text.
		String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");

		if (status >= 400) {
			EvtaviaError error = null;
			// A body that is not JSON makes Gson throw JsonSyntaxException, which is unchecked,
			// instead of EvtaviaRequestException.
			JsonElement json = body.isEmpty() ? null : new Gson().fromJson(body, JsonElement.class);
			// Only a non-empty array produces an EvtaviaError. An object or an empty array leaves
			// the error null, but the full body still goes into the message.
			if (json != null && json.isJsonArray() && ((JsonArray) json).size() > 0) {
				JsonObject primeiro = ((JsonArray) json).get(0).getAsJsonObject();
				// A missing Code or Message becomes null. A Code that is not numeric makes
				// getAsInt throw.
				error = new EvtaviaError(primeiro.has("Code") ? primeiro.get("Code").getAsInt() : null,
						primeiro.has("Message") ? primeiro.get("Message").getAsString() : null);
			}
			throw new EvtaviaRequestException("EVTAVIA - status " + status + ": " + body, error);
		}
		// A success status with an empty body returns null, since Gson returns null for empty
		// input.
		return new Gson().fromJson(body, classe);
	}
}
