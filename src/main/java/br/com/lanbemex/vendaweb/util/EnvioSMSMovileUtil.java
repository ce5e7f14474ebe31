/*
 * Sends one SMS by posting a JSON body with telefone, mensagem and dataHora to the given URL with
 * HTTP Basic authentication. The caller gets no result: both the response and any failure only go
 * to the log.
 */
package br.com.lanbemex.vendaweb.util;

import java.nio.charset.StandardCharsets;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;

import com.google.gson.JsonObject;

/** Envio de SMS pelo gateway Movile (url, usuário e senha vêm dos parâmetros sms_movile_*). */
public class EnvioSMSMovileUtil {

	private static Logger log = Logger.getLogger(EnvioSMSMovileUtil.class);

	public void executPost(String url, String usuario, String senha, String telefone, String mensagem, String dataHora) {
		JsonObject sms = new JsonObject();
		sms.addProperty("telefone", telefone);
		sms.addProperty("mensagem", mensagem);
		sms.addProperty("dataHora", dataHora);

		HttpPost post = new HttpPost(url);
		// The credentials are "usuario:senha" in UTF-8, then Base64. A null usuario or senha turns
		// into the text "null" rather than failing.
		String auth = usuario + ":" + senha;
		post.setHeader("Authorization", "Basic " + java.util.Base64.getEncoder().encodeToString(auth.getBytes(StandardCharsets.UTF_8)));
		post.setEntity(new StringEntity(sms.toString(), ContentType.APPLICATION_JSON));

		// Try-with-resources closes the response and then the client. Any exception, such as a
		// connection failure, is caught and logged, never thrown, and a non-2xx status is logged
		// the same way as success.
		try (CloseableHttpClient client = HttpClients.createDefault(); CloseableHttpResponse resposta = client.execute(post)) {
			log.info("SMS MOVILE " + telefone + " - STATUS: " + resposta.getStatusLine().getStatusCode() + " - "
					+ EntityUtils.toString(resposta.getEntity()));
		} catch (Exception e) {
			log.error("ERRO AO ENVIAR SMS MOVILE PARA " + telefone, e);
		}
	}
}
