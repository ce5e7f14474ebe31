// Stand-in for the Evtavia servers, which can't be reached from here, served by the shop at /standin/evtavia/* (web.xml):
// - pagador: the payment page the encrypted post is sent to (Id_Loja, crypt). It reads the post kept by Util, takes
//   the buyer's debit card on the issuer's page (/standin/autenticacao) and sends the buyer back to the post's
//   EXTRADYNAMICURL with an encrypted answer (CRYPT): CODRETORNO 0 when the buyer confirmed with a valid card, 2 when
//   the buyer gave up.
// - v2/sales: the REST API 2.0 (create, query and capture a sale; MerchantId and MerchantKey headers required). A card
//   sale is Authorized when the card passes the Luhn check, its expiry (MM/yyyy) is not past and the amount is above
//   zero, Denied otherwise; it is captured (PaymentConfirmed) up to the authorised amount. The production API answers at
//   producao/v2/sales (the sandbox's address with producao/ added): there a sale for the sandbox's simulator (Provider
//   Simulado) is refused.
// Sales are kept in memory.
package br.com.lanbemex.evtavia;

import br.com.lanbemex.standin.Autenticacao;
import br.com.lanbemex.standin.Gateway;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;

public class PagadorEvtavia extends HttpServlet {

	private static final long serialVersionUID = 1L;
	private static final String VENDAS = "/v2/sales/", PRODUCAO = "/producao";
	/** API 2.0 sales by payment id. */
	private static final Map<String, JsonObject> SALES = new ConcurrentHashMap<String, JsonObject>();

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		req.setCharacterEncoding("UTF-8");
		if ("/pagador".equals(req.getPathInfo())) {
			pagador(req, resp);
		} else if (VENDAS.equals(caminho(req)) && credenciado(req, resp)) {
			criarVenda(req, resp);
		} else if (!VENDAS.equals(caminho(req))) {
			resp.sendError(HttpServletResponse.SC_NOT_FOUND);
		}
	}

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		JsonObject sale = venda(req, resp, "");
		if (sale != null) {
			responder(resp, 200, sale);
		}
	}

	@Override
	protected void doPut(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		JsonObject sale = venda(req, resp, "/capture");
		if (sale == null) {
			return;
		}
		JsonObject payment = sale.getAsJsonObject("Payment");
		Integer valor = Gateway.inteiro(req.getParameter("amount"));
		boolean captura = payment.get("Status").getAsInt() == 1 && valor != null && valor > 0 && valor <= payment.get("Amount").getAsInt();
		if (captura) {
			payment.addProperty("Status", 2);
			payment.addProperty("CapturedAmount", valor);
			Gateway.registrar("evtavia_20", payment.get("PaymentId").getAsString(), valor);
		}
		JsonObject resposta = new JsonObject();
		resposta.addProperty("Status", payment.get("Status").getAsInt());
		resposta.addProperty("ReasonCode", captura ? 0 : 9);
		resposta.addProperty("ReasonMessage", captura ? "Successful" : "Sale not authorized or amount above the authorized one");
		responder(resp, 200, resposta);
	}

	/** The payment page: the buyer pays the debit of the encrypted post on the issuer's page and goes back to the shop. */
	private void pagador(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		String loja = req.getParameter("Id_Loja");
		String[] post = Util.descriptarPost(loja, req.getParameter("crypt"),
				new String[] { "VENDAID=", "VALOR=", "NOME=", "codpagamento=", "EXTRADYNAMICURL=" });
		String vendaId = post[0].substring(8), valor = post[1].substring(6), retorno = post[4].substring(16);
		if (retorno.isEmpty() || Gateway.inteiro(valor) == null) {
			resp.sendError(HttpServletResponse.SC_BAD_REQUEST, "Post criptografado invalido ou expirado");
			return;
		}
		String autorizado = Util.encriptarPost(loja, new String[] { "CODRETORNO=0", "DESRETORNO=Transacao autorizada", post[0], post[1],
				"CODPAGAMENTO=" + post[3].substring(13), "NUMAUTOR=" + Gateway.novoNumero(6) }, false);
		String recusado = Util.encriptarPost(loja, new String[] { "CODRETORNO=2", "DESRETORNO=Transacao nao autorizada", post[0], post[1] }, false);
		String id = Gateway.novoId();
		Autenticacao.abrir(id, "Debito Evtavia - venda " + vendaId + " - " + post[2].substring(5), Gateway.inteiro(valor), "POST")
				.sucesso(retorno, "CRYPT", autorizado).falha(retorno, "CRYPT", recusado).comCartao(null);
		resp.sendRedirect(Autenticacao.url(retorno, id));
	}

	private void criarVenda(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		JsonObject sale = new Gson().fromJson(IOUtils.toString(req.getInputStream(), "UTF-8"), JsonObject.class);
		JsonObject payment = sale == null ? null : sale.getAsJsonObject("Payment");
		JsonObject cartao = payment == null ? null : payment.has("CreditCard") ? payment.getAsJsonObject("CreditCard") : payment.getAsJsonObject("DebitCard");
		if (cartao == null || !payment.has("Amount")) {
			resp.setStatus(400);
			resp.getWriter().print("[{\"Code\":126,\"Message\":\"Payment with a card and an amount is required\"}]");
			return;
		}
		if (req.getPathInfo().startsWith(PRODUCAO + "/") && payment.has("Provider") && "Simulado".equals(payment.get("Provider").getAsString())) {
			resp.setStatus(400);
			resp.getWriter().print("[{\"Code\":0,\"Message\":\"Provider Simulado is only available in the sandbox\"}]");
			return;
		}
		String numero = cartao.has("CardNumber") ? cartao.get("CardNumber").getAsString() : "";
		boolean aprovado = Gateway.aprova(numero, cartao.has("ExpirationDate") ? cartao.get("ExpirationDate").getAsString() : null,
				payment.get("Amount").getAsInt());
		String id = Gateway.novoId();
		payment.addProperty("PaymentId", id);
		payment.addProperty("Status", aprovado ? 1 : 3);
		payment.addProperty("ReasonCode", aprovado ? 0 : 7);
		payment.addProperty("ReasonMessage", aprovado ? "Successful" : "Denied");
		if (aprovado) {
			payment.addProperty("ProofOfSale", Gateway.novoNumero(6));
			payment.addProperty("AuthorizationCode", Gateway.novoNumero(6));
		}
		if (numero.length() > 10) {
			cartao.addProperty("CardNumber", numero.substring(0, 6) + "******" + numero.substring(numero.length() - 4));
		}
		cartao.remove("SecurityCode");
		SALES.put(id, sale);
		responder(resp, 201, sale);
	}

	/** The sale named in the path (v2/sales/{id}{sufixo}), or null after answering an error. */
	private JsonObject venda(HttpServletRequest req, HttpServletResponse resp, String sufixo) throws IOException {
		String caminho = caminho(req);
		if (!caminho.startsWith(VENDAS) || !caminho.endsWith(sufixo)) {
			resp.sendError(HttpServletResponse.SC_NOT_FOUND);
			return null;
		}
		if (!credenciado(req, resp)) {
			return null;
		}
		JsonObject sale = SALES.get(caminho.substring(VENDAS.length(), caminho.length() - sufixo.length()));
		if (sale == null) {
			resp.sendError(HttpServletResponse.SC_NOT_FOUND);
		}
		return sale;
	}

	/** The path below the stand-in, the same for the sandbox and the production address. */
	private static String caminho(HttpServletRequest req) {
		String caminho = req.getPathInfo() == null ? "" : req.getPathInfo();
		return caminho.startsWith(PRODUCAO + "/") ? caminho.substring(PRODUCAO.length()) : caminho;
	}

	private static boolean credenciado(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		if (req.getHeader("MerchantId") == null || req.getHeader("MerchantId").isEmpty() || req.getHeader("MerchantKey") == null
				|| req.getHeader("MerchantKey").isEmpty()) {
			resp.setStatus(401);
			resp.getWriter().print("[{\"Code\":114,\"Message\":\"The provided MerchantId is not in correct format\"}]");
			return false;
		}
		return true;
	}

	private static void responder(HttpServletResponse resp, int status, JsonObject corpo) throws IOException {
		resp.setStatus(status);
		resp.setContentType("application/json;charset=UTF-8");
		resp.getWriter().print(corpo.toString());
	}
}
