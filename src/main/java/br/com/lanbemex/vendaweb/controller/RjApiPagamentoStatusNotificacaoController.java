/*
 * Receives Pix payment-status notifications POSTed as JSON to /notificacao/rjapi. It pulls out the
 * reference field and passes it, together with the untouched body, to
 * NotificacaoStatusPagamentoQueueSender for queueing. Any failure is only logged, so the caller
 * always gets the same plain-text reply.
 */
package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.vendaweb.pagamento.rjapi.NotificacaoStatusPagamentoQueueSender;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;

@Resource
public class RjApiPagamentoStatusNotificacaoController {
	
	Logger logger = Logger.getLogger(RjApiPagamentoStatusNotificacaoController.class);
	
	/**
	 * Built from Spring's HttpStatus.OK: code 200 plus reason phrase OK gives the reply text "200
	 * OK".
	 */
	private final static String STATUS_NOTIFICACAO_RECEBIDA = HttpStatus.OK.value() + " " + HttpStatus.OK.getReasonPhrase(); 
	
	@Autowired
	private  NotificacaoStatusPagamentoQueueSender notificacaoQueueSender; 
	
	private final Result result;
	private final HttpServletRequest request;

	public RjApiPagamentoStatusNotificacaoController(Result result, HttpServletRequest request) {
		this.result = result;
		this.request = request;
	}
	
	@Post("/notificacao/rjapi")
	public void recebeNotificacaoRjApi() {
		
		try {
			
			// No charset is given, so the body is decoded with the platform default charset.
			Reader requestInputStreamReader = new InputStreamReader(request.getInputStream());
			String notificationJson = IOUtils.toString(requestInputStreamReader);
			
			logger.info("RJ-API - Notificações Pix");
			logger.info("GSON.setDateFormat(\"yyyy-MM-dd'T'HH:mm:ssX\")");
			logger.info(notificationJson);
			
			// The body is parsed into a generic JsonObject only to read one field. If reference is
			// missing, get returns null and getAsString throws, and the catch below logs it.
			JsonObject jsonObj = new GsonBuilder().create().fromJson(notificationJson, JsonObject.class);  
			String reference = jsonObj.get("reference").getAsString();
			
			// The full JSON text is sent along with the reference, so queue consumers receive
			// every field and not just the key.
			notificacaoQueueSender.enviaNotificacaoParaFila(reference, notificationJson);
			
		} catch (Exception e) {
			logger.error("RJ-API - Erro ao receber notificacao de status de pagamento", e);
		}
		
		// the notification is always acknowledged, even when processing failed
		result.use(Results.http()).body(STATUS_NOTIFICACAO_RECEBIDA);
		
	}

}
