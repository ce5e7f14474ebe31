/*
 * Exchanges a user's name and password for a Token: execute builds a JSON body, posts it to the
 * API's authenticate path and maps the reply to Token through the inherited sendRequest and
 * readResponse.
 */
package br.com.lanbemex.vendaweb.antifraude.welvalor.request;

import br.com.lanbemex.vendaweb.antifraude.welvalor.Environment;
import br.com.lanbemex.vendaweb.antifraude.welvalor.Token;
import br.com.lanbemex.vendaweb.antifraude.welvalor.User;

import com.google.gson.JsonObject;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.log4j.Logger;

public class AuthenticateUserRequest extends AbstractRequest {

	private static Logger log = Logger.getLogger(AuthenticateUserRequest.class);

	public AuthenticateUserRequest(Environment environment) {
		// No token exists before logging in, so null goes to the base class, while the environment
		// supplies the API base URL used by execute.
		super(null, environment);
		log.info("enviroment " + environment);
	}

	public Token execute(User user) throws IOException {

		Token token = new Token();

		// The path is appended directly to the base URL with no separator added, so the configured
		// URL must already end with one.
		HttpPost request = new HttpPost(environment.getApiUrl() + "authenticate");
		// Built as a JSON object so quotes or backslashes in the credentials are escaped
		JsonObject payloadJson = new JsonObject();
		payloadJson.addProperty("name", user.getName());
		payloadJson.addProperty("password", user.getPassword());
		String payload = payloadJson.toString();
		request.setEntity(new StringEntity(payload, ContentType.APPLICATION_JSON));

		HttpResponse response = sendRequest(request);
		token = readResponse(response, Token.class);

		return token;

	}
}
