// Stand-in for Visa Checkout (the wallet's lightbox and its payment-info service), published by the shop itself at
// /standin/visa/* where the setting vco_url points. The lightbox (GET checkout?apikey=..&retorno=..) takes the
// buyer's card and personal data, checks the card and hands the shop the payment data encrypted with the merchant's
// shared secret (the shop's setting vco_decrypt of that apikey): the page posts it to the shop's
// /visa/checkout/success, marks the cart as paid by Visa Checkout and goes back to retorno. The payment-info
// service (PUT wallet-services-web/payment/info/{callid}) takes the outcome the shop reports for a call id it gave,
// signed with the same secret (x-pay-token). Calls and reported outcomes are kept in memory.
package br.com.lanbemex.standin.visa;

import br.com.lanbemex.standin.Gateway;
import br.com.lanbemex.standin.Retaguarda;

import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Logger;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class VisaCheckoutStandIn extends HttpServlet {

	private static final long serialVersionUID = 1L;
	private static final Logger log = Logger.getLogger(VisaCheckoutStandIn.class);
	private static final String SERVICO = "wallet-services-web/payment/info/";
	/** call id -> apikey of the merchant, and the last outcome the merchant reported. */
	private static final Map<String, String> CHAMADAS = new ConcurrentHashMap<String, String>();
	static final Map<String, String> RESULTADOS = new ConcurrentHashMap<String, String>();

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		// Only the apikey stored in the shop's own vco_apikey setting is accepted; any other
		// apikey, or none, gets 404, whereas the real wallet serves every merchant registered with
		// it.
		if (!"/checkout".equals(req.getPathInfo()) || segredo(req.getParameter("apikey")) == null) {
			resp.sendError(HttpServletResponse.SC_NOT_FOUND, "apikey desconhecida");
			return;
		}
		lightbox(req, resp, null);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		req.setCharacterEncoding("UTF-8");
		String segredo = segredo(req.getParameter("apikey"));
		if (!"/checkout".equals(req.getPathInfo()) || segredo == null) {
			resp.sendError(HttpServletResponse.SC_NOT_FOUND, "apikey desconhecida");
			return;
		}
		String numero = campo(req, "cartao").replaceAll("\\D", "");
		Integer mes = Gateway.inteiro(campo(req, "mes")), ano = Gateway.inteiro(campo(req, "ano"));
		// The card is judged here only by its Luhn digit and an expiry that is not past, plus a
		// non-empty e-mail and CPF; no security code is asked and no card network is consulted.
		if (!Gateway.luhn(numero) || !Gateway.validadeOk(mes, ano) || campo(req, "email").isEmpty() || campo(req, "cpf").isEmpty()) {
			lightbox(req, resp, "Cartao recusado ou dados incompletos.");
			return;
		}
		// The call id from Gateway.novoNumero(19) is kept only in this JVM's memory, so after a
		// restart doPut answers 404 for ids issued before it.
		String callId = Gateway.novoNumero(19);
		CHAMADAS.put(callId, req.getParameter("apikey"));
		JsonObject dados;
		try {
			byte[] chave = new byte[32];
			new SecureRandom().nextBytes(chave);
			dados = new JsonObject();
			dados.addProperty("callid", callId);
			dados.addProperty("encKey", cifrar(segredo.getBytes(StandardCharsets.UTF_8), chave));
			dados.addProperty("encPaymentData", cifrar(chave, pagamento(req, numero, mes, ano).toString().getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IOException("Visa Checkout: erro ao cifrar os dados do pagamento", e);
		}
		// de volta a loja: o script entrega os dados cifrados, marca o pagamento pelo Visa Checkout e volta a retorno
		PrintWriter out = pagina(resp);
		out.println("<p>Pagamento autorizado pelo Visa Checkout.</p><form id=\"vco\"><input type=\"hidden\" name=\"json\" value=\""
				+ StringEscapeUtils.escapeHtml(dados.toString()) + "\"></form>");
		String loja = StringEscapeUtils.escapeJavaScript(req.getContextPath());
		out.println("<script>fetch('" + loja + "/visa/checkout/success', {method: 'POST', body: new URLSearchParams(new FormData(document.getElementById('vco')))})"
				+ ".then(function () { return fetch('" + loja + "/pagamento/checkout/confirma', {method: 'POST', body: new URLSearchParams('arg=true')}); })"
				+ ".then(function () { location = '" + StringEscapeUtils.escapeJavaScript(campo(req, "retorno")) + "'; });</script></body></html>");
	}

	@Override
	protected void doPut(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		String caminho = req.getPathInfo() == null ? "" : req.getPathInfo().substring(1);
		String callId = caminho.startsWith(SERVICO) ? caminho.substring(SERVICO.length()) : null;
		String apikey = callId == null ? null : CHAMADAS.get(callId);
		String corpo = IOUtils.toString(req.getInputStream(), "UTF-8");
		if (apikey == null || !apikey.equals(req.getParameter("apikey"))) {
			resp.sendError(HttpServletResponse.SC_NOT_FOUND, "call id desconhecido: " + callId);
			return;
		}
		// x-pay-token: "xv2:" instante ":" HMAC-SHA256 (segredo) de instante + recurso + parametros + corpo
		String[] token = String.valueOf(req.getHeader("x-pay-token")).split(":");
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(segredo(apikey).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
			String esperado = token.length == 3 ? Hex.encodeHexString(mac.doFinal((token[1] + "payment/info/" + callId + req.getQueryString() + corpo)
					.getBytes(StandardCharsets.UTF_8))) : null;
			if (esperado == null || !esperado.equals(token[2])) {
				resp.sendError(HttpServletResponse.SC_UNAUTHORIZED, "x-pay-token invalido");
				return;
			}
		} catch (Exception e) {
			throw new IOException(e);
		}
		RESULTADOS.put(callId, corpo);
		log.info("Visa Checkout stand-in: resultado da chamada " + callId + ": " + corpo);
		resp.setStatus(HttpServletResponse.SC_OK);
	}

	/** Segredo compartilhado do lojista dessa apikey (parametros vco_apikey / vco_decrypt da loja). */
	private static String segredo(String apikey) {
		List<Map<String, Object>> p = Retaguarda.jdbc().queryForList("select chave, valor from parametros where chave in ('vco_apikey', 'vco_decrypt')");
		String chave = null, segredo = null;
		for (Map<String, Object> r : p) {
			if ("vco_apikey".equals(r.get("chave"))) {
				chave = (String) r.get("valor");
			} else {
				segredo = (String) r.get("valor");
			}
		}
		return apikey != null && apikey.equals(chave) ? segredo : null;
	}

	/** Bloco cifrado como o lojista o decifra: HMAC-SHA256 (chave: SHA-256 da chave) de IV + texto, IV, texto AES/CBC. */
	private static String cifrar(byte[] chave, byte[] texto) throws Exception {
		byte[] iv = new byte[16];
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(chave, "AES"), new IvParameterSpec(iv));
		byte[] cifrado = cipher.doFinal(texto);
		byte[] corpo = new byte[16 + cifrado.length];
		System.arraycopy(iv, 0, corpo, 0, 16);
		System.arraycopy(cifrado, 0, corpo, 16, cifrado.length);
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(chave), "HmacSHA256"));
		byte[] saida = new byte[32 + corpo.length];
		System.arraycopy(mac.doFinal(corpo), 0, saida, 0, 32);
		System.arraycopy(corpo, 0, saida, 32, corpo.length);
		return Base64.encodeBase64String(saida);
	}

	/** Dados do pagamento que a carteira entrega: comprador, cartao, endereco de cobranca. */
	private static JsonObject pagamento(HttpServletRequest req, String numero, Integer mes, Integer ano) {
		JsonObject usuario = new JsonObject();
		usuario.addProperty("userFullName", campo(req, "nome"));
		usuario.addProperty("userPersonalId", campo(req, "cpf").replaceAll("\\D", ""));
		usuario.addProperty("userEmail", campo(req, "email"));
		JsonObject endereco = new JsonObject();
		for (String[] c : new String[][] { { "phone", "telefone" }, { "postalCode", "cep" }, { "streetName", "rua" }, { "streetNumber", "numero" },
				{ "line2", "bairro" }, { "city", "cidade" }, { "stateProvinceCode", "uf" } }) {
			endereco.addProperty(c[0], campo(req, c[1]));
		}
		endereco.addProperty("countryCode", "BR");
		JsonObject validade = new JsonObject();
		validade.addProperty("month", String.format("%02d", mes));
		validade.addProperty("year", String.valueOf(ano < 100 ? 2000 + ano : ano));
		JsonObject tipo = new JsonObject();
		// The brand comes from the first digit only: 4 gives VISA, 5 gives MASTERCARD, and any
		// other number, such as an Amex number starting with 3, gives ELO.
		tipo.addProperty("cardBrand", numero.startsWith("4") ? "VISA" : numero.startsWith("5") ? "MASTERCARD" : "ELO");
		JsonObject arte = new JsonObject();
		arte.addProperty("baseImageFileName", "cartao-" + tipo.get("cardBrand").getAsString().toLowerCase() + ".png");
		JsonArray artes = new JsonArray();
		artes.add(arte);
		JsonObject cardArts = new JsonObject();
		cardArts.add("cardArt", artes);
		JsonObject instrumento = new JsonObject();
		instrumento.addProperty("nameOnCard", campo(req, "nome"));
		instrumento.addProperty("accountNumber", numero);
		instrumento.addProperty("lastFourDigits", numero.substring(numero.length() - 4));
		instrumento.add("billingAddress", endereco);
		instrumento.add("expirationDate", validade);
		instrumento.add("paymentType", tipo);
		instrumento.add("cardArts", cardArts);
		JsonObject pagamento = new JsonObject();
		pagamento.add("userData", usuario);
		pagamento.add("paymentInstrument", instrumento);
		return pagamento;
	}

	private void lightbox(HttpServletRequest req, HttpServletResponse resp, String erro) throws IOException {
		PrintWriter out = pagina(resp);
		out.println("<h1>Visa Checkout</h1>" + (erro == null ? "" : "<p class=\"erro\">" + erro + "</p>"));
		out.println("<form method=\"post\" action=\"" + StringEscapeUtils.escapeHtml(req.getContextPath() + "/standin/visa/checkout") + "\">");
		for (String oculto : new String[] { "apikey", "retorno" }) {
			out.println("<input type=\"hidden\" name=\"" + oculto + "\" value=\"" + StringEscapeUtils.escapeHtml(campo(req, oculto)) + "\">");
		}
		for (String[] c : new String[][] { { "nome", "Nome" }, { "cpf", "CPF" }, { "email", "E-mail" }, { "telefone", "Telefone" }, { "cartao", "Cartao" },
				{ "mes", "Mes" }, { "ano", "Ano" }, { "cep", "CEP" }, { "rua", "Rua" }, { "numero", "Numero" }, { "bairro", "Bairro" }, { "cidade", "Cidade" },
				{ "uf", "UF" } }) {
			out.println("<p><label>" + c[1] + " <input name=\"" + c[0] + "\"></label></p>");
		}
		out.println("<button type=\"submit\">Pagar com Visa Checkout</button></form></body></html>");
	}

	private static PrintWriter pagina(HttpServletResponse resp) throws IOException {
		resp.setContentType("text/html;charset=UTF-8");
		PrintWriter out = resp.getWriter();
		out.println("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>Visa Checkout</title></head><body>");
		return out;
	}

	private static String campo(HttpServletRequest req, String nome) {
		return req.getParameter(nome) == null ? "" : req.getParameter(nome).trim();
	}
}
