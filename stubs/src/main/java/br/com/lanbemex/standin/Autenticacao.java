// Stand-in for the pages a card gateway sends the buyer to before it answers: the issuer's 3-D Secure
// authentication of a debit or credit card and the wallet's checkout page (PayPal). Served by the shop itself at
// /standin/autenticacao/<id> (web.xml). A gateway stand-in of this folder opens a request for one payment (what is paid,
// the amount, where the buyer goes back on confirmation and on cancellation, with which fields) and hands the page
// address to the shop, which sends the buyer there; the buyer confirms (with a card the page checks, where the
// wallet asks for one) or cancels; the gateway stand-in then reads the outcome. A standard 3-D Secure post (PaReq, MD, TermUrl) opens the request named by its PaReq and answers
// PaRes and MD to the TermUrl. Requests and outcomes are kept in memory.
package br.com.lanbemex.standin;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;

public class Autenticacao extends HttpServlet {

	private static final long serialVersionUID = 1L;
	public static final String PENDENTE = "PENDENTE", AUTENTICADA = "AUTENTICADA", RECUSADA = "RECUSADA";
	static final String CAMINHO = "/standin/autenticacao";
	private static final Map<String, Pedido> PEDIDOS = new ConcurrentHashMap<String, Pedido>();

	/** Uma autenticacao aberta por um gateway: o que se paga e para onde o comprador volta. */
	public static class Pedido {
		private final String descricao;
		private final long centavos;
		private final String metodo;
		private String urlSucesso, urlFalha;
		private final Map<String, String> sucesso = new LinkedHashMap<String, String>(), falha = new LinkedHashMap<String, String>();
		private volatile String estado = PENDENTE;
		private Confirmacao aoConfirmar;
		private Resposta aoResponder;
		private boolean pedeCartao;

		private Pedido(String descricao, long centavos, String metodo) {
			this.descricao = descricao;
			this.centavos = centavos;
			this.metodo = metodo;
		}

		/** Para onde o comprador volta ao confirmar, com os campos dados (pares nome, valor). */
		public Pedido sucesso(String url, String... campos) {
			urlSucesso = url;
			pares(sucesso, campos);
			return this;
		}

		/** Para onde volta ao cancelar. */
		public Pedido falha(String url, String... campos) {
			urlFalha = url;
			pares(falha, campos);
			return this;
		}

		/** A pagina pede o cartao (numero, validade, nome): confirma so com um cartao valido e o entrega ao gateway. */
		public Pedido comCartao(Confirmacao aoConfirmar) {
			this.pedeCartao = true;
			this.aoConfirmar = aoConfirmar;
			return this;
		}

		/** O que o gateway faz quando o comprador confirma ou cancela (pagamento sem cartao: PIX, carteira, push). */
		public Pedido aoResponder(Resposta aoResponder) {
			this.aoResponder = aoResponder;
			return this;
		}

		private static void pares(Map<String, String> mapa, String... campos) {
			for (int i = 0; i + 1 < campos.length; i += 2) {
				mapa.put(campos[i], campos[i + 1]);
			}
		}
	}

	/** O que o gateway faz quando o comprador confirma com um cartao valido, antes de ele voltar a loja. */
	public interface Confirmacao {
		void confirmada(String id, String numero, Integer mes, Integer ano, String nome) throws IOException;
	}

	/** O que o gateway faz com a resposta do comprador, antes de ele voltar a loja. */
	public interface Resposta {
		void respondida(String id, boolean confirmou) throws IOException;
	}

	/**
	 * Abre a autenticacao de id dado (o id que o gateway da ao pagamento); metodo: "GET" (volta com os campos na
	 * URL) ou "POST" (formulario enviado a URL de volta).
	 */
	public static Pedido abrir(String id, String descricao, long centavos, String metodo) {
		Pedido pedido = new Pedido(descricao, centavos, metodo);
		PEDIDOS.put(id, pedido);
		return pedido;
	}

	/** Endereco da pagina de autenticacao, no mesmo servidor da URL de volta. */
	public static String url(String urlVolta, String id) {
		try {
			return new URL(new URL(urlVolta), CAMINHO + "/" + URLEncoder.encode(id, "UTF-8")).toString();
		} catch (IOException e) {
			throw new IllegalArgumentException("URL de volta invalida: " + urlVolta, e);
		}
	}

	/** PENDENTE, AUTENTICADA ou RECUSADA; null para um id que nenhum gateway abriu. */
	public static String estado(String id) {
		Pedido pedido = id == null ? null : PEDIDOS.get(id);
		return pedido == null ? null : pedido.estado;
	}

	public static boolean autenticada(String id) {
		return AUTENTICADA.equals(estado(id));
	}

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		// o id vem no caminho (/standin/autenticacao/<id>) ou como parametro (id, ou token no checkout do PayPal)
		String id = req.getPathInfo() != null && req.getPathInfo().length() > 1 ? req.getPathInfo().substring(1)
				: req.getParameter("id") != null ? req.getParameter("id") : req.getParameter("token");
		mostrar(req, resp, id);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		req.setCharacterEncoding("UTF-8");
		String id = req.getParameter("id");
		if (req.getParameter("PaReq") != null) {
			// 3-D Secure: o pedido e o do PaReq; o comprador volta ao TermUrl com PaRes e MD
			id = req.getParameter("PaReq");
			Pedido pedido = PEDIDOS.get(id);
			if (pedido != null && req.getParameter("TermUrl") != null) {
				String md = req.getParameter("MD") == null ? "" : req.getParameter("MD");
				pedido.sucesso(req.getParameter("TermUrl"), "PaRes", id, "MD", md).falha(req.getParameter("TermUrl"), "PaRes", id, "MD", md);
			}
			mostrar(req, resp, id);
			return;
		}
		Pedido pedido = id == null ? null : PEDIDOS.get(id);
		if (pedido == null || !PENDENTE.equals(pedido.estado) || pedido.urlSucesso == null) {
			resp.sendError(HttpServletResponse.SC_NOT_FOUND, "Autenticacao inexistente ou ja respondida");
			return;
		}
		boolean confirmou = "confirmar".equals(req.getParameter("acao"));
		if (confirmou && pedido.pedeCartao) {
			String numero = req.getParameter("numero") == null ? "" : req.getParameter("numero").replaceAll("\\D", "");
			Integer mes = Gateway.inteiro(String.valueOf(req.getParameter("mes"))), ano = Gateway.inteiro(String.valueOf(req.getParameter("ano")));
			if (!Gateway.luhn(numero) || !Gateway.validadeOk(mes, ano)) {
				req.setAttribute("recusado", "Cartao recusado: verifique o numero e a validade.");
				mostrar(req, resp, id);
				return;
			}
			if (pedido.aoConfirmar != null) {
				pedido.aoConfirmar.confirmada(id, numero, mes, ano, req.getParameter("nome"));
			}
		}
		pedido.estado = confirmou ? AUTENTICADA : RECUSADA;
		if (pedido.aoResponder != null) {
			pedido.aoResponder.respondida(id, confirmou);
		}
		String url = confirmou || pedido.urlFalha == null ? pedido.urlSucesso : pedido.urlFalha;
		Map<String, String> campos = confirmou || pedido.urlFalha == null ? pedido.sucesso : pedido.falha;
		// This stub returns to the TermUrl by the method the request was opened with, so a request
		// opened with "GET" carries PaRes and MD in the query string. A 3-D Secure ACS always
		// posts them to the TermUrl.
		if ("GET".equals(pedido.metodo)) {
			StringBuilder destino = new StringBuilder(url);
			for (Map.Entry<String, String> c : campos.entrySet()) {
				destino.append(destino.indexOf("?") < 0 ? '?' : '&').append(c.getKey()).append('=').append(URLEncoder.encode(c.getValue(), "UTF-8"));
			}
			resp.sendRedirect(destino.toString());
			return;
		}
		// volta por POST: formulario enviado pelo navegador ao abrir a pagina
		PrintWriter out = pagina(resp, "Retornando a loja");
		out.println("<form id=\"volta\" method=\"post\" action=\"" + html(url) + "\">");
		for (Map.Entry<String, String> c : campos.entrySet()) {
			out.println("<input type=\"hidden\" name=\"" + html(c.getKey()) + "\" value=\"" + html(c.getValue()) + "\">");
		}
		out.println("<button type=\"submit\">Continuar</button></form>");
		out.println("<script>document.getElementById('volta').submit();</script></body></html>");
	}

	private void mostrar(HttpServletRequest req, HttpServletResponse resp, String id) throws IOException {
		Pedido pedido = id == null ? null : PEDIDOS.get(id);
		if (pedido == null || pedido.urlSucesso == null) {
			resp.sendError(HttpServletResponse.SC_NOT_FOUND, "Autenticacao inexistente");
			return;
		}
		PrintWriter out = pagina(resp, "Autenticacao do pagamento");
		out.println("<h1>" + html(pedido.descricao) + "</h1>");
		if (pedido.centavos > 0) {
			out.println("<p>Valor: R$ " + String.format("%d,%02d", pedido.centavos / 100, pedido.centavos % 100) + "</p>");
		}
		if (!PENDENTE.equals(pedido.estado)) {
			out.println("<p>Pagamento ja " + (AUTENTICADA.equals(pedido.estado) ? "confirmado" : "cancelado") + ".</p></body></html>");
			return;
		}
		String acao = html(req.getContextPath() + CAMINHO);
		if (req.getAttribute("recusado") != null) {
			out.println("<p class=\"erro\">" + html((String) req.getAttribute("recusado")) + "</p>");
		}
		for (String[] botao : new String[][] { { "confirmar", "Confirmar pagamento" }, { "cancelar", "Cancelar" } }) {
			String cartao = pedido.pedeCartao && "confirmar".equals(botao[0]) ? "<p><label>Cartao <input name=\"numero\" required></label> "
					+ "<label>Validade <input name=\"mes\" size=\"2\" required>/<input name=\"ano\" size=\"4\" required></label> "
					+ "<label>Nome <input name=\"nome\"></label></p>" : "";
			out.println("<form method=\"post\" action=\"" + acao + "\"><input type=\"hidden\" name=\"id\" value=\"" + html(id) + "\">" + cartao
					+ "<input type=\"hidden\" name=\"acao\" value=\"" + botao[0] + "\"><button type=\"submit\">" + botao[1] + "</button></form>");
		}
		out.println("</body></html>");
	}

	private static PrintWriter pagina(HttpServletResponse resp, String titulo) throws IOException {
		resp.setContentType("text/html;charset=UTF-8");
		PrintWriter out = resp.getWriter();
		out.println("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + titulo + "</title></head><body>");
		return out;
	}

	private static String html(String s) {
		return StringEscapeUtils.escapeHtml(s);
	}
}
