// Stand-in of the Movile SMS gateway, published inside the shop (servlet in web.xml) where sms_movile_url points:
// it takes the JSON message (telefone, mensagem, dataHora) that EnvioSMSMovileUtil posts with Basic authentication,
// checks the credentials against the shop's sms_movile_usuario/sms_movile_senha and the number, and logs each
// message it accepts instead of sending it, under its own message id.
package br.com.lanbemex.standin.movile;

import br.com.lanbemex.standin.Retaguarda;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicLong;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.json.JSONObject;

public class SmsMovile extends HttpServlet {

	private static final Logger log = Logger.getLogger(SmsMovile.class);
	private static final AtomicLong ID = new AtomicLong();

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		String conta = parametro("sms_movile_usuario") + ":" + parametro("sms_movile_senha");
		String auth = req.getHeader("Authorization");
		if (auth == null || !auth.startsWith("Basic ") || !new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8).equals(conta)) {
			responder(resp, 401, new JSONObject().put("erro", "credenciais invalidas"));
			return;
		}
		JSONObject sms = new JSONObject(IOUtils.toString(req.getInputStream(), StandardCharsets.UTF_8));
		String telefone = sms.optString("telefone");
		if (!telefone.matches("\\d{12,13}") || sms.optString("mensagem").isEmpty()) {
			responder(resp, 400, new JSONObject().put("erro", "telefone ou mensagem invalidos"));
			return;
		}
		long id = ID.incrementAndGet();
		log.info("SMS MOVILE (stand-in, nao enviado) " + id + " para " + telefone + " em " + sms.optString("dataHora") + ": " + sms.getString("mensagem"));
		responder(resp, 200, new JSONObject().put("id", id).put("telefone", telefone).put("status", "ENVIADO"));
	}

	private static String parametro(String chave) {
		return Retaguarda.jdbc().queryForObject("select max(valor) from parametros where chave = ?", String.class, chave);
	}

	private static void responder(HttpServletResponse resp, int status, JSONObject corpo) throws IOException {
		resp.setStatus(status);
		resp.setContentType("application/json;charset=UTF-8");
		resp.getWriter().write(corpo.toString());
	}
}
