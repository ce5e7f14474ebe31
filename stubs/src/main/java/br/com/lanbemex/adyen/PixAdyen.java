// Stand-in for the PIX side of Adyen, which can't be reached from here: the charge (an authorise with selectedBrand
// pix is Received, with the QR code's copy-and-paste data in pix.qrcodedata) and the buyer's bank that pays it,
// served by the shop at /standin/adyen/pix (web.xml). The buyer gives the code and pays it or declines; Adyen's
// notification of the outcome (AUTHORISATION, success true or false) is then posted, as its webhook does, to the
// shop that serves this page (/notificacao/adyen). Charges are kept in memory; a paid one can be refunded as a card
// payment of the Adyen stand-in.
package br.com.lanbemex.adyen;

import br.com.lanbemex.standin.Gateway;

import com.adyen.payment.AnyType2AnyTypeMapEntry;
import com.adyen.payment.PaymentRequest;
import com.adyen.payment.PaymentResult;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
public class PixAdyen extends HttpServlet {

	private static final long serialVersionUID = 1L;
	/** Charges not yet paid or declined, by their copy-and-paste code. */
	private static final Map<String, Cobranca> COBRANCAS = new ConcurrentHashMap<String, Cobranca>();

	private static class Cobranca {
		private final String psp, referencia;
		private final long valor;

		private Cobranca(String psp, String referencia, long valor) {
			this.psp = psp;
			this.referencia = referencia;
			this.valor = valor;
		}
	}

	/** The PIX charge of an authorise: Received with its code, or Refused without an amount. */
	static PaymentResult cobrar(PaymentResult r, PaymentRequest payment) {
		Long valor = payment.getAmount() == null ? null : payment.getAmount().getValue();
		if (valor == null || valor <= 0) {
			r.setResultCode("Refused");
			r.setRefusalReason("Invalid amount");
			return r;
		}
		String codigo = "00020126580014br.gov.bcb.pix0136adyen-" + r.getPspReference() + "5204000053039865406"
				+ String.format("%d.%02d", valor / 100, valor % 100) + "5802BR6009SAO PAULO";
		COBRANCAS.put(codigo, new Cobranca(r.getPspReference(), payment.getReference(), valor));
		r.setResultCode(AdyenRetornos.RECEIVED.getCod());
		r.setAdditionalData(new AnyType2AnyTypeMapEntry[] { new AnyType2AnyTypeMapEntry("pix.qrcodedata", codigo) });
		return r;
	}

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		PrintWriter out = pagina(resp);
		out.println("<h1>Pagar com PIX</h1><form method=\"post\"><p><label>Codigo PIX (copia e cola) <input name=\"qrcode\" size=\"80\" required></label></p>"
				+ "<button name=\"acao\" value=\"pagar\">Pagar</button> <button name=\"acao\" value=\"recusar\">Recusar</button></form></body></html>");
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		req.setCharacterEncoding("UTF-8");
		Cobranca cobranca = req.getParameter("qrcode") == null ? null : COBRANCAS.remove(req.getParameter("qrcode").trim());
		if (cobranca == null) {
			resp.sendError(HttpServletResponse.SC_NOT_FOUND, "Codigo PIX inexistente ou ja pago");
			return;
		}
		boolean pago = !"recusar".equals(req.getParameter("acao"));
		if (pago) {
			Gateway.registrar("adyen", cobranca.psp, cobranca.valor);
		}
		String loja = req.getScheme() + "://" + req.getServerName() + ":" + req.getServerPort() + req.getContextPath();
		notificar(loja + "/notificacao/adyen", cobranca, pago);
		pagina(resp).println("<h1>PIX " + (pago ? "pago" : "recusado") + "</h1><p>Valor: R$ "
				+ String.format("%d,%02d", cobranca.valor / 100, cobranca.valor % 100) + "</p></body></html>");
	}

	/** Adyen's webhook: one AUTHORISATION item for the charge. */
	private static void notificar(String url, Cobranca cobranca, boolean pago) throws IOException {
		// Adyen's own notification items also carry merchantAccountCode and eventDate, and an
		// hmacSignature when HMAC is set up. This one has none of them.
		String json = "{\"live\":\"false\",\"notificationItems\":[{\"NotificationRequestItem\":{\"amount\":{\"currency\":\"BRL\",\"value\":"
				+ cobranca.valor + "},\"eventCode\":\"AUTHORISATION\",\"merchantReference\":\"" + (cobranca.referencia == null ? "" : cobranca.referencia)
				+ "\",\"paymentMethod\":\"pix\",\"pspReference\":\"" + cobranca.psp + "\",\"reason\":\"" + (pago ? "" : "Refused by the payer's bank")
				+ "\",\"success\":\"" + pago + "\"}}]}";
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setRequestMethod("POST");
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "application/json");
		OutputStream corpo = con.getOutputStream();
		corpo.write(json.getBytes("UTF-8"));
		corpo.close();
		// Here a shop answer other than 200 fails the buyer's page at once. Adyen instead keeps
		// the notification and sends it again later.
		if (con.getResponseCode() != 200) {
			throw new IOException("Notificacao recusada pela loja: HTTP " + con.getResponseCode());
		}
		con.disconnect();
	}

	private static PrintWriter pagina(HttpServletResponse resp) throws IOException {
		resp.setContentType("text/html;charset=UTF-8");
		PrintWriter out = resp.getWriter();
		out.println("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>PIX</title></head><body>");
		return out;
	}
}
