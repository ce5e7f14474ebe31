// Stand-in of the central agency's document check (Itera CheckDocument), published inside the shop (servlet in
// web.xml) where agencia_central_url_ws_itera points: GET with TRANSAC (yyyyMMddHHmm), TIPO (discount type) and DOC
// answers a page whose body is OK when DOC is a valid identity card number (7 or 8 digits with its check digit),
// NO when it is not, and ERRO for a request without a transaction or type.
package br.com.lanbemex.standin.agenciacentral;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class CheckDocument extends HttpServlet {

	private static final Logger log = Logger.getLogger(CheckDocument.class);
	private static final int[] PESOS = { 2, 9, 8, 7, 6, 3, 4 };

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		String transacao = req.getParameter("TRANSAC"), tipo = req.getParameter("TIPO"), documento = req.getParameter("DOC");
		String resposta = transacao == null || !transacao.matches("\\d{12}") || tipo == null || !tipo.matches("\\d+") ? "ERRO"
				: cedulaValida(documento) ? "OK" : "NO";
		log.info("CheckDocument (stand-in) TRANSAC " + transacao + " TIPO " + tipo + " DOC " + documento + ": " + resposta);
		resp.setContentType("text/html;charset=UTF-8");
		resp.getWriter().write("<html><body>" + resposta + "</body></html>");
	}

	/** The last digit checks the others: weights 2987634 over the number padded to 7 digits. */
	static boolean cedulaValida(String documento) {
		String numero = documento == null ? "" : documento.replaceAll("[.\\-\\s]", "");
		if (!numero.matches("\\d{7,8}")) {
			return false;
		}
		numero = (numero.length() == 7 ? "0" : "") + numero;
		int soma = 0;
		for (int i = 0; i < 7; i++) {
			soma += (numero.charAt(i) - '0') * PESOS[i];
		}
		return (10 - soma % 10) % 10 == numero.charAt(7) - '0';
	}
}
