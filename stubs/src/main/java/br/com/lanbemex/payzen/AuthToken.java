// Stand-in for the PayZen WS v5 client helpers: signature of a request (HMAC-SHA256 in Base64).
package br.com.lanbemex.payzen;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.bind.DatatypeConverter;

public final class AuthToken {

	private AuthToken() {
	}

	public static String hmacsha256(String dados, String chave) throws Exception {
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(chave.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
		return DatatypeConverter.printBase64Binary(mac.doFinal(dados.getBytes(StandardCharsets.UTF_8)));
	}
}
