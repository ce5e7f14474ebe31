/*
 * Manages customer profile accounts on the API: each public method serializes a ProfilerRegister
 * to JSON, sends it and maps the reply to SendPerfilResponse through the inherited sendRequest and
 * readResponse. Register posts and update puts to the accounts path, while login and logout post
 * to Accounts/Login and Accounts/Logout. The methods share no state beyond the token and
 * environment held by the base class, and each builds its own Gson with the same date format.
 */
package br.com.lanbemex.vendaweb.antifraude.welvalor.request;

import br.com.lanbemex.vendaweb.antifraude.welvalor.Environment;
import br.com.lanbemex.vendaweb.antifraude.welvalor.Token;
import br.com.lanbemex.vendaweb.antifraude.welvalor.api.ProfilerRegister;
import br.com.lanbemex.vendaweb.antifraude.welvalor.response.SendPerfilResponse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.log4j.Logger;

public class SendPerfilRequest extends AbstractRequest {

	public SendPerfilRequest(Token token, Environment environment) {
		super(token, environment);
	}

	private static Logger log = Logger.getLogger(SendOrderRequest.class);

	public SendPerfilResponse executeRegister(ProfilerRegister perfil) throws IOException {
		
		// The path is appended with concat, which adds no separator, so the configured API URL
		// must already end with one.
		HttpPost request = new HttpPost(environment.getApiUrl().concat("accounts"));
		
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").create();
		
		String json = gson.toJson(perfil);
		// The full profile JSON is written to the info log before sending.
		log.info("JSON "+json);
		
		// These bodies are sent as JSON encoded in UTF-8.
		request.setEntity(new StringEntity(json, ContentType.APPLICATION_JSON));
		HttpResponse response = sendRequest(request);
		log.info("Response "+response);
		return readResponse(response, SendPerfilResponse.class);

	}
	
	public SendPerfilResponse executeUpdateRegister(ProfilerRegister perfil) throws IOException {
		
		// Same body and path as executeRegister; only the HTTP method differs, PUT instead of
		// POST.
		HttpPut request = new HttpPut(environment.getApiUrl().concat("accounts"));
		
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").create();
		
		String json = gson.toJson(perfil);
		log.info("JSON "+json);
		
		request.setEntity(new StringEntity(json, ContentType.APPLICATION_JSON));
		HttpResponse response = sendRequest(request);
		log.info("Response "+response);
		return readResponse(response, SendPerfilResponse.class);

	}
	
	public SendPerfilResponse executeLogin(ProfilerRegister perfil) throws IOException {
		
		// This path is capitalised differently from the register and update paths and is sent
		// exactly as written.
		HttpPost request = new HttpPost(environment.getApiUrl().concat("Accounts/Login"));
		
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").create();
		
		String json = gson.toJson(perfil);
		log.info("JSON "+json);
		
		request.setEntity(new StringEntity(json, ContentType.APPLICATION_JSON));
		HttpResponse response = sendRequest(request);
		log.info("Response "+response);
		return readResponse(response, SendPerfilResponse.class);

	}
	
	public SendPerfilResponse executeLogout(ProfilerRegister perfil) throws IOException {
		
		// Logout sends the whole profile as its body, the same kind of object used for login.
		HttpPost request = new HttpPost(environment.getApiUrl().concat("Accounts/Logout"));
		
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").create();
		
		String json = gson.toJson(perfil);
		log.info("JSON "+json);
		
		request.setEntity(new StringEntity(json, ContentType.APPLICATION_JSON));
		HttpResponse response = sendRequest(request);
		log.info("Response "+response);
		return readResponse(response, SendPerfilResponse.class);

	}
	
	
}
