/*
 * Sends a chargeback notice: executeChargeback serializes an Authentication object to JSON, posts
 * it to the API's chargeback path and reads the reply as a SendPerfilResponse through the
 * inherited sendRequest and readResponse. The token given at construction is handed to the base
 * class with the environment.
 */
package br.com.lanbemex.vendaweb.antifraude.welvalor.request;

import br.com.lanbemex.vendaweb.antifraude.welvalor.Environment;
import br.com.lanbemex.vendaweb.antifraude.welvalor.Token;
import br.com.lanbemex.vendaweb.antifraude.welvalor.api.Authentication;
import br.com.lanbemex.vendaweb.antifraude.welvalor.response.SendPerfilResponse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.log4j.Logger;

public class SendChargebackAuthentication extends AbstractRequest {

	public SendChargebackAuthentication(Token token, Environment environment) {
		super(token, environment);
	}

	private static Logger log = Logger.getLogger(SendOrderRequest.class);

	public SendPerfilResponse executeChargeback(Authentication auth) throws IOException {

		HttpPost request = new HttpPost(environment.getApiUrl().concat("chargeback"));

		// Date fields are written as year-month-day, a literal T, then hours, minutes, seconds and
		// milliseconds, with no time zone part.
		Gson gson = new GsonBuilder()
				.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").create();
		
		String json = gson.toJson(auth);
		// The whole request body is written to the info log before it is sent.
		log.info("JSON "+json);
		
		// The body is sent as JSON in UTF-8, like the order and authenticate requests.
		request.setEntity(new StringEntity(json, ContentType.APPLICATION_JSON));
		HttpResponse response = sendRequest(request);
		log.info("Response "+response);
		return readResponse(response, SendPerfilResponse.class);

	}
}
