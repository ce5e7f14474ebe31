// Stand-in of PayU's web checkout (the page the shop posts the signed payment form to: the setting payu_ambiente),
// served by the shop at /standin/payu/checkout: it checks the form's signature with the merchant's key (the shop's
// payu_merchant_id and payu_api_key), shows the payment on /standin/autenticacao and, once the buyer pays or gives
// up, posts PayU's signed confirmation to the form's confirmationUrl, settles the payment the RJ API's broker took
// under that reference code (the broker's status check) and sends the buyer back to the responseUrl with PayU's
// signed answer (transactionState 4 approved, 6 declined).
package br.com.lanbemex.standin.rjapi;

import br.com.lanbemex.standin.Autenticacao;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.digest.DigestUtils;

public class CheckoutPayU extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		req.setCharacterEncoding("UTF-8");
		final String merchant = req.getParameter("merchantId"), referencia = req.getParameter("referenceCode"), moeda = req.getParameter("currency");
		final String chave = RjApiServlet.parametro("payu_api_key"), metodos = req.getParameter("paymentMethods");
		final BigDecimal valor = req.getParameter("amount") == null ? null : new BigDecimal(req.getParameter("amount"));
		String assinada = chave + "~" + merchant + "~" + referencia + "~" + (valor == null ? null : valor.toPlainString()) + "~" + moeda
				+ (metodos == null || metodos.isEmpty() ? "" : "~" + metodos);
		if (chave == null || !merchant.equals(RjApiServlet.parametro("payu_merchant_id")) || valor == null || valor.signum() <= 0
				|| !DigestUtils.md5Hex(assinada).equalsIgnoreCase(req.getParameter("signature"))) {
			resp.sendError(HttpServletResponse.SC_BAD_REQUEST, "PayU: assinatura ou dados do pagamento invalidos");
			return;
		}
		final String transacao = "PAYU" + br.com.lanbemex.standin.Retaguarda.SEQUENCIA.incrementAndGet(), confirmacao = req.getParameter("confirmationUrl");
		final String comprador = req.getParameter("buyerEmail");
		String valorTx = valor.setScale(1, RoundingMode.HALF_EVEN).toPlainString();
		Autenticacao.abrir(referencia, "PayU - pedido " + referencia, valor.movePointRight(2).longValue(), "GET")
				.sucesso(req.getParameter("responseUrl"), resposta(chave, merchant, referencia, valor, valorTx, moeda, "4", "APPROVED", transacao, metodos))
				.falha(req.getParameter("responseUrl"), resposta(chave, merchant, referencia, valor, valorTx, moeda, "6", "DECLINED", transacao, metodos))
				.aoResponder(new Autenticacao.Resposta() {
					@Override
					public void respondida(String id, boolean confirmou) throws IOException {
						if (confirmacao != null && !confirmacao.isEmpty()) {
							confirmar(confirmacao, chave, merchant, referencia, valor, moeda, confirmou, transacao, metodos, comprador);
						}
						VendaBroker.Pagamento pagamento = VendaBroker.porId(referencia);
						if (pagamento != null) {
							VendaBroker.liquidar(pagamento, confirmou);
						}
					}
				});
		resp.sendRedirect(Autenticacao.url(req.getRequestURL().toString(), referencia));
	}

	private static String[] resposta(String chave, String merchant, String referencia, BigDecimal valor, String valorTx, String moeda, String estado,
			String mensagem, String transacao, String metodos) {
		return new String[] { "merchantId", merchant, "referenceCode", referencia, "TX_VALUE", valor.toPlainString(), "currency", moeda,
				"transactionState", estado, "lapTransactionState", mensagem, "message", mensagem, "transactionId", transacao, "reference_pol", transacao,
				"lapPaymentMethod", metodos == null ? "" : metodos, "signature",
				DigestUtils.md5Hex(chave + "~" + merchant + "~" + referencia + "~" + valorTx + "~" + moeda + "~" + estado) };
	}

	/** PayU's confirmation to the merchant (server to server, with the buyer's e-mail), signed with the value as PayU formats it. */
	private static void confirmar(String url, String chave, String merchant, String referencia, BigDecimal valor, String moeda, boolean aprovada,
			String transacao, String metodos, String comprador) throws IOException {
		BigDecimal v = valor.setScale(2, RoundingMode.HALF_EVEN);
		String valorAssinado = v.toPlainString().endsWith("0") ? v.setScale(1, RoundingMode.HALF_EVEN).toPlainString() : v.toPlainString();
		String estado = aprovada ? "4" : "6";
		String[] campos = { "merchant_id", merchant, "reference_sale", referencia, "value", v.toPlainString(), "currency", moeda, "state_pol", estado,
				"response_message_pol", aprovada ? "APPROVED" : "DECLINED", "transaction_id", transacao, "reference_pol", transacao,
				"payment_method_name", metodos == null ? "" : metodos, "email_buyer", comprador == null ? "" : comprador,
				"sign", DigestUtils.md5Hex(chave + "~" + merchant + "~" + referencia + "~" + valorAssinado + "~" + moeda + "~" + estado) };
		StringBuilder corpo = new StringBuilder();
		for (int i = 0; i < campos.length; i += 2) {
			corpo.append(i == 0 ? "" : "&").append(campos[i]).append('=').append(URLEncoder.encode(campos[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = c.getOutputStream();
		out.write(corpo.toString().getBytes(StandardCharsets.UTF_8));
		out.close();
		c.getResponseCode();
		c.disconnect();
	}
}
