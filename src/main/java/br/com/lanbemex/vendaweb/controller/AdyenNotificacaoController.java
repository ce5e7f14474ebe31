/*
 * Receives Adyen payment-status notifications by HTTP POST, reads the whole request body as text,
 * logs it and passes it to AdyenService. The reply is the body "[accepted]" when that returns
 * normally, or status 500 if reading or handling throws.
 */
package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.vendaweb.service.AdyenService;

import java.io.InputStreamReader;
import java.io.Reader;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class AdyenNotificacaoController {

	Logger logger = Logger.getLogger(AdyenNotificacaoController.class);
	
	private final Result result;
	
	private final HttpServletRequest request;

	@Autowired
	private AdyenService adyenService;
	
	public AdyenNotificacaoController(Result result, HttpServletRequest request) {
		this.result = result;
		this.request = request;
	}
	

	@Post("/notificacao/adyen")
	public void recebeNotificacaoAdyen() {
		try {
			// No charset is given, so the body is decoded with the platform default charset.
			Reader requestInputStreamReader = new InputStreamReader(request.getInputStream());
			String notificationJson = IOUtils.toString(requestInputStreamReader);
			
			logger.info("Adyen - Notificações Pix");
			
			logger.info("GSON.setDateFormat(\"yyyy-MM-dd'T'HH:mm:ssX\")");
			
			logger.info(notificationJson);
			adyenService.trataNotificationRequestJson(notificationJson);
		} catch (Exception e) {
			logger.error("Adyen - Erro ao receber notificacao de status de pagamento", e);
			result.use(Results.http()).setStatusCode(500);
			// Returning here keeps the 500 response from being followed by the "[accepted]" body.
			return;
		}
		result.use(Results.http()).body("[accepted]");
	}
}
