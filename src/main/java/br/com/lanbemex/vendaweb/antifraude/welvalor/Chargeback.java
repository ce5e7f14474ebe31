package br.com.lanbemex.vendaweb.antifraude.welvalor;

import br.com.lanbemex.vendaweb.antifraude.welvalor.api.Authentication;
import br.com.lanbemex.vendaweb.antifraude.welvalor.api.WelvaLor;
import br.com.lanbemex.vendaweb.antifraude.welvalor.response.SendPerfilResponse;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Reports a chargeback for one order to WelvaLor. parametrosService is held but not used here.
 */
public class Chargeback {
	
	private final ParametrosService parametrosService;
	/**
	 * This logs under the Analyzer category, so chargeback messages appear with Analyzer's.
	 */
	private static Logger log = Logger.getLogger(Analyzer.class);

	public Chargeback() {
		ParametrosService parametrosService = ApplicationContextHolder.getContext()
				.getBean(ParametrosService.class);
		this.parametrosService = parametrosService;

	}

	/**
	 * Sends a chargeback for the given order to WelvaLor.
	 * 
	 * @param environment
	 *            WelvaLor API environment to use.
	 * 
	 * @param userName
	 *            User with permission to call WelvaLor API.
	 * 
	 * @param password
	 *            Password related to user that must call WelvaLor API.
	 */
	public void createChargeback(String codRetorno, String message,
			br.com.lanbemex.vendaweb.antifraude.welvalor.api.Environment enviroment, String userName,
			String password) {
		try {

			log.info("CLEAR SALE API - CHARGEBACK");
			Token token = new WelvaLor(enviroment).authenticateUser(new User(
					userName, password));
			log.info("CLEAR SALE API TOKEN RECEIVED");
			Authentication cadChargeback = this.setChargeback(codRetorno, message);
			SendPerfilResponse sendPerfilResponse = new WelvaLor(enviroment).sendChargeback(token, cadChargeback);
			
			if(sendPerfilResponse != null)
                log.info("CLEAR SALE API CHARGEBACK RESPONSE: " + sendPerfilResponse.getAccount().getCode());
			
		} catch (IOException e) {
			log.info("CLEAR SALE API CHARGEBACK ERROR: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * The message goes as the notice's message and codRetorno as the single listed order.
	 */
	public Authentication setChargeback(String codRetorno, String message) {

        List<String> listOrders = Arrays.asList(new String[] {codRetorno});
        Authentication auth = new Authentication(message, listOrders);

		return auth;
	}

}
