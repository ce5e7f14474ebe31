// Stand-in for the pages a card gateway sends the buyer to before it answers: the issuer's 3-D Secure
// authentication of a debit or credit card and the wallet's checkout page (PayPal). Served by the shop itself at
// /standin/autenticacao (web.xml). A gateway stand-in of this folder opens a request for one payment (what is paid,
// the amount, where the buyer goes back on confirmation and on cancellation, with which fields) and hands the page
// address to the shop, which sends the buyer there; the buyer confirms or cancels; the gateway stand-in then reads
// the outcome. A standard 3-D Secure post (PaReq, MD, TermUrl) opens the request named by its PaReq and answers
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

		private static void pares(Map<String, String> mapa, String... campos) {
			for (int i = 0; i + 1 < campos.length; i += 2) {
				mapa.put(campos[i], campos[i + 1]);
			}
		}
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
			return new URL(new URL(urlVolta), CAMINHO + "?id=" + URLEncoder.encode(id, "UTF-8")).toString();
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
		String id = req.getParameter("id") != null ? req.getParameter("id") : req.getParameter("token");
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
		pedido.estado = confirmou ? AUTENTICADA : RECUSADA;
		String url = confirmou || pedido.urlFalha == null ? pedido.urlSucesso : pedido.urlFalha;
		Map<String, String> campos = confirmou || pedido.urlFalha == null ? pedido.sucesso : pedido.falha;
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
		out.println("<p>Valor: R$ " + String.format("%d,%02d", pedido.centavos / 100, pedido.centavos % 100) + "</p>");
		if (!PENDENTE.equals(pedido.estado)) {
			out.println("<p>Pagamento ja " + (AUTENTICADA.equals(pedido.estado) ? "confirmado" : "cancelado") + ".</p></body></html>");
			return;
		}
		String acao = html(req.getContextPath() + CAMINHO);
		for (String[] botao : new String[][] { { "confirmar", "Confirmar pagamento" }, { "cancelar", "Cancelar" } }) {
			out.println("<form method=\"post\" action=\"" + acao + "\"><input type=\"hidden\" name=\"id\" value=\"" + html(id) + "\">"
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
