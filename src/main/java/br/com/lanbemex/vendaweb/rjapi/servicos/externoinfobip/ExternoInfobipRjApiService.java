/*
 * Sends a generic email by building a multipart form and posting it through RjApiClient to a fixed
 * service path. The form carries the company id, recipient address, subject and body text, plus an
 * optional PDF attachment. The reply is deserialized into ResponseInfoBit. An RjApiException from
 * the client is rethrown as a new RjApiException whose message comes from getMessagemErro for this
 * operation.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.externoinfobip;

import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.pagamento.infobip.ResponseInfoBit;
import br.com.lanbemex.vendaweb.util.ObjectUtil;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("externoInfobipRjApiService")
public class ExternoInfobipRjApiService {

	private static Logger log = Logger.getLogger(ExternoInfobipRjApiService.class);
	
	@Autowired
	private RjApiClient rjApiClient;
	
	//URL's
	private static final String SERVICO_ENVIAR_EMAIL_GENERICO = "externoinfobip/EnviarEmailGenerico";
	
	public ResponseInfoBit enviarEmailGenerico(Integer empresaId, String emailCliente, String assunto, 
			String texto, byte[] arquivo) throws RjApiException {
		
		log.info("Enviando Email Genérico");
		
		try {
			
			
			MultipartEntityBuilder builder = MultipartEntityBuilder.create();
			// empresaId.toString() throws NullPointerException on a null id, and that is not
			// caught because the catch handles only RjApiException.
			builder.addTextBody("empresaId", empresaId.toString(), ContentType.TEXT_PLAIN);
			builder.addTextBody("emailCliente", emailCliente, ContentType.TEXT_PLAIN);
			builder.addTextBody("assunto", assunto, ContentType.TEXT_PLAIN);
			builder.addTextBody("texto", texto, ContentType.TEXT_PLAIN);
			
			// The attachment part is added only when bytes are given. It is always labelled
			// application/pdf with the same file name, whatever the bytes contain.
			if (ObjectUtil.isNotNull(arquivo)) {
				builder.addBinaryBody("arquivo", arquivo, ContentType.create("application/pdf"), "cotizacion.pdf");
			}
			
	        // The multipart entity is built only at this point, so every part must be added above.
	        return rjApiClient.postMultpart(SERVICO_ENVIAR_EMAIL_GENERICO,
	        		builder.build(), ResponseInfoBit.class);
	        
		}catch (RjApiException e) {
			// Only the resolved message text is carried into the new exception; the caught
			// exception is not attached as its cause.
			String mensagemRjException = e.getMessagemErro("enviarEmailGenerico", "Erro não identificado ao enviarEmailGenerico!");
			throw new RjApiException(mensagemRjException);
		}
	}

}
