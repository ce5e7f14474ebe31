/*
 * Gives one entry point to the remote analysis API for a single environment. authenticateUser must
 * run first, because the class keeps no token of its own and the Token it returns has to be passed
 * into every other call. Each method builds a new request object from that token and the stored
 * environment, executes it once with the given payload and returns the parsed response, and any
 * IOException reaches the caller. Orders go through SendOrderRequest, while profile register,
 * update, login and logout all go through SendPerfilRequest, each with its own execute method.
 */
package br.com.lanbemex.vendaweb.antifraude.welvalor.api;

import br.com.lanbemex.vendaweb.antifraude.welvalor.Environment;
import br.com.lanbemex.vendaweb.antifraude.welvalor.Token;
import br.com.lanbemex.vendaweb.antifraude.welvalor.User;
import br.com.lanbemex.vendaweb.antifraude.welvalor.request.AuthenticateUserRequest;
import br.com.lanbemex.vendaweb.antifraude.welvalor.request.SendChargebackAuthentication;
import br.com.lanbemex.vendaweb.antifraude.welvalor.request.SendOrderRequest;
import br.com.lanbemex.vendaweb.antifraude.welvalor.request.SendPerfilRequest;
import br.com.lanbemex.vendaweb.antifraude.welvalor.response.SendOrderResponse;
import br.com.lanbemex.vendaweb.antifraude.welvalor.response.SendPerfilResponse;

import java.io.IOException;

public class WelvaLor {

	/**
	 * The only state, fixed at construction, so switching environments means creating another
	 * instance.
	 */
	private final Environment environment;

	public WelvaLor(Environment environment) {
		this.environment = environment;
	}

	/**
	 * Needs no token, so it is the call that starts any session with this class.
	 */
	public Token authenticateUser(User user) throws IOException {
		AuthenticateUserRequest authenticateUserRequest = new AuthenticateUserRequest(environment);
		Token token = authenticateUserRequest.execute(user);

		return token;
	}

	public SendOrderResponse sendOrder(Token token, Order order) throws IOException {
		SendOrderRequest sendOrderRequest = new SendOrderRequest(token, environment);
		SendOrderResponse sendOrderResponse = sendOrderRequest.execute(order);

		return sendOrderResponse;
	}

	public SendPerfilResponse sendRegisterProfile(Token token, ProfilerRegister perfil) throws IOException {
		SendPerfilRequest sendPerfilRequest = new SendPerfilRequest(token, environment);
		SendPerfilResponse sendPerfilResponse = sendPerfilRequest.executeRegister(perfil);

		return sendPerfilResponse;
	}

	public SendPerfilResponse sendUpdateRegisterProfile(Token token, ProfilerRegister perfil) throws IOException {
		SendPerfilRequest sendPerfilRequest = new SendPerfilRequest(token, environment);
		SendPerfilResponse sendPerfilResponse = sendPerfilRequest.executeUpdateRegister(perfil);

		return sendPerfilResponse;
	}

	public SendPerfilResponse sendProfileLogin(Token token, ProfilerRegister perfil) throws IOException {
		SendPerfilRequest sendPerfilRequest = new SendPerfilRequest(token, environment);
		SendPerfilResponse sendPerfilResponse = sendPerfilRequest.executeLogin(perfil);
		return sendPerfilResponse;
	}

	public SendPerfilResponse sendProfileLogout(Token token, ProfilerRegister perfil) throws IOException {
		SendPerfilRequest sendPerfilRequest = new SendPerfilRequest(token, environment);
		SendPerfilResponse sendPerfilResponse = sendPerfilRequest.executeLogout(perfil);

		return sendPerfilResponse;
	}

	/**
	 * Sends the Authentication payload through SendChargebackAuthentication, and the result has
	 * the same SendPerfilResponse type used by the profile calls.
	 */
	public SendPerfilResponse sendChargeback(Token token, Authentication auth) throws IOException {
		SendChargebackAuthentication sendChargebackAuth = new SendChargebackAuthentication(token, environment);

		SendPerfilResponse sendPerfilResponse = sendChargebackAuth.executeChargeback(auth);
		return sendPerfilResponse;
	}

}
