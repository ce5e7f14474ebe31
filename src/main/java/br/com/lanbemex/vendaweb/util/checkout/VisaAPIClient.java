/*
 * Sends signed HTTP calls to the Visa API and shares one Jackson ObjectMapper. doXPayTokenRequest
 * signs the current Unix time, resource path, query and body with HMAC-SHA256 and sends the result
 * in the x-pay-token header along with the caller's headers. It returns the open response for the
 * caller to read and close.
 */
package br.com.lanbemex.vendaweb.util.checkout;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.HttpClients;
import org.apache.log4j.Logger;

import com.fasterxml.jackson.databind.ObjectMapper;

/** Cliente das chamadas Visa Checkout: guarda o ObjectMapper e faz as chamadas assinadas. */
public class VisaAPIClient {

	/**
	 * A single ObjectMapper is shared by every caller; Jackson mappers are thread-safe once they
	 * are configured.
	 */
	private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();
	private static Logger log = Logger.getLogger(VisaAPIClient.class);

	public static ObjectMapper getObjectMapperInstance() {
		return OBJECT_MAPPER;
	}

	/**
	 * Chamada assinada: o cabeçalho x-pay-token leva o instante (segundos) e o HMAC-SHA256, com o
	 * segredo compartilhado, de instante + recurso + parâmetros + corpo.
	 */
	public CloseableHttpResponse doXPayTokenRequest(String endpoint, String apiKey, String segredo, String baseUri, String resourcePath,
			String queryString, String descricao, String corpo, final String metodo, Map<String, String> cabecalhos) throws Exception {
		String instante = String.valueOf(System.currentTimeMillis() / 1000L);
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(segredo.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
		// The signed text is a plain concatenation. For instante "100", resourcePath
		// "payment/data", queryString "apikey=k" and corpo "{}", it signs
		// "100payment/dataapikey=k{}", and the digest is written as lowercase hex.
		String assinatura = Hex.encodeHexString(mac.doFinal((instante + resourcePath + queryString + corpo).getBytes(StandardCharsets.UTF_8)));

		// An anonymous subclass lets any verb name, such as "PUT" or "GET", be sent with a body.
		HttpEntityEnclosingRequestBase request = new HttpEntityEnclosingRequestBase() {
			@Override
			public String getMethod() {
				return metodo;
			}
		};
		// A "?" is always appended, even when queryString is empty. The query is not escaped, so
		// characters that are illegal in a URI make URI.create throw IllegalArgumentException.
		request.setURI(java.net.URI.create(endpoint + baseUri + resourcePath + "?" + queryString));
		request.setHeader("x-pay-token", "xv2:" + instante + ":" + assinatura);
		// Caller headers are set after x-pay-token, so an entry with that name would replace the
		// signature. A null map throws NullPointerException.
		for (Map.Entry<String, String> cabecalho : cabecalhos.entrySet()) {
			request.setHeader(cabecalho.getKey(), cabecalho.getValue());
		}
		// A null corpo has already been signed as the text "null", and then StringEntity rejects
		// it with IllegalArgumentException.
		request.setEntity(new StringEntity(corpo, ContentType.APPLICATION_JSON));
		log.info(descricao + " - " + metodo + " " + request.getURI());
		return HttpClients.createDefault().execute(request);
	}
}
