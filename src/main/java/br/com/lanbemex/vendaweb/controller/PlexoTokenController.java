/*
 * Receives a POSTed JSON body at /plexo/token, logs it and passes the raw text to
 * PlexoService.trataResponseAuth. The reply is a bare HTTP status: 200 when the service returns
 * normally, 500 when reading or handling throws.
 */
package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.vendaweb.pagamento.plexo.PlexoService;

import java.io.InputStreamReader;
import java.io.Reader;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class PlexoTokenController {
	
	Logger logger = Logger.getLogger(PlexoTokenController.class);
	
	private final Result result;
	private final HttpServletRequest request;
	
	@Autowired
	private PlexoService plexoService;

	public PlexoTokenController(Result result, HttpServletRequest request) {
		this.result = result;
		this.request = request;
	}
	
	@Post("/plexo/token")
	public void recebeInstrumentToken() {
		try {
			
			// No charset is given, so the body is decoded with the platform default charset.
			// Reading consumes the whole request stream, so the body can be read only once.
			Reader requestInputStreamReader = new InputStreamReader(request.getInputStream());
			String instrumenteTokenJson = IOUtils.toString(requestInputStreamReader);
			
			logger.info("Plexo - recebendo InstrumentToken selecionado");
			// Only writes this literal text to the log; no Gson date format is configured here.
			logger.info("GSON.setDateFormat(\"yyyy-MM-dd'T'HH:mm:ssX\")");
			logger.info(instrumenteTokenJson);
			
			plexoService.trataResponseAuth(instrumenteTokenJson);

		} catch (Exception e) {
			logger.error("Plexo - Erro ao receber InstrumentToken", e);
			// The early return stops the 200 below from overwriting this 500.
			result.use(Results.http()).setStatusCode(500);
			return;
		}
		
		result.use(Results.http()).setStatusCode(200);
	}

}
