// Stand-in for the PayPal Express Checkout API (the SOAP service the served merchant SDK calls), published by the
// shop itself at /standin/paypal/api where the setting paypal_url_api points the SDK. SetExpressCheckout opens a
// checkout for the order total under a new token on the wallet's page (standin.Autenticacao, where the setting
// paypal_url_checkout sends the buyer; it lists the items' names and he pays with a card the page checks), which returns him to the ReturnURL with token and PayerID or to the
// CancelURL; DoExpressCheckoutPayment pays a token once, only when the buyer approved it there and the PayerID and
// total are those of the checkout. Checkouts are kept in memory.
package br.com.lanbemex.standin.paypal;

import br.com.lanbemex.standin.Autenticacao;
import br.com.lanbemex.standin.Gateway;

import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class PaypalApi extends HttpServlet {

	private static final long serialVersionUID = 1L;
	private static final Logger log = Logger.getLogger(PaypalApi.class);
	/** token -> [total em centavos, PayerID, id da transacao quando pago]. */
	private static final Map<String, String[]> CHECKOUTS = new ConcurrentHashMap<String, String[]>();

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		Document xml;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			xml = f.newDocumentBuilder().parse(new InputSource(new StringReader(corpo(req))));
		} catch (Exception e) {
			resp.sendError(HttpServletResponse.SC_BAD_REQUEST, "SOAP invalido: " + e.getMessage());
			return;
		}
		String resposta;
		// Only the presence of Username, Password and Signature is checked here; PayPal also
		// rejects values that do not match the API account, with the same code 10002.
		if (texto(xml, "Username") == null || texto(xml, "Password") == null || texto(xml, "Signature") == null) {
			resposta = erro(operacao(xml), "10002", "Security header is not valid");
		} else if (xml.getElementsByTagNameNS("*", "SetExpressCheckoutReq").getLength() > 0) {
			resposta = setExpressCheckout(xml);
		} else if (xml.getElementsByTagNameNS("*", "DoExpressCheckoutPaymentReq").getLength() > 0) {
			resposta = doExpressCheckoutPayment(xml);
		} else {
			resposta = erro(operacao(xml), "10004", "Operation not supported");
		}
		resp.setContentType("text/xml;charset=UTF-8");
		resp.getWriter().write("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Envelope xmlns=\"http://schemas.xmlsoap.org/soap/envelope/\"><Body>"
				+ resposta + "</Body></Envelope>");
	}

	/**
	 * O SOAP enviado. O SDK nao diz o tipo do corpo, que chega como formulario; quando um filtro da loja ja leu o
	 * formulario, o corpo (sem '&') e o primeiro nome e seu valor, unidos pelo '='.
	 */
	private static String corpo(HttpServletRequest req) throws IOException {
		String corpo = IOUtils.toString(req.getInputStream(), "UTF-8");
		if (corpo.trim().isEmpty() && !req.getParameterMap().isEmpty()) {
			Map.Entry<String, String[]> p = req.getParameterMap().entrySet().iterator().next();
			corpo = p.getKey() + (p.getValue().length == 0 || p.getValue()[0].isEmpty() ? "" : "=" + p.getValue()[0]);
		}
		return corpo;
	}

	private String setExpressCheckout(Document xml) {
		Long total = centavos(texto(xml, "OrderTotal"));
		String volta = texto(xml, "ReturnURL"), cancela = texto(xml, "CancelURL");
		if (total == null || total <= 0 || volta == null || cancela == null) {
			return erro("SetExpressCheckout", "10400", "Order total, ReturnURL and CancelURL are required");
		}
		String token = "EC-" + Gateway.novoNumero(17);
		String payerId = Gateway.novoId().replace("-", "").substring(0, 13).toUpperCase();
		// A checkout stays in memory and never expires here, while a PayPal token expires three
		// hours after SetExpressCheckout.
		CHECKOUTS.put(token, new String[] { String.valueOf(total), payerId, null });
		StringBuilder descricao = new StringBuilder("PayPal - pague sua compra com sua conta PayPal");
		NodeList nomes = xml.getElementsByTagNameNS("*", "Name");
		for (int i = 0, itens = 0; i < nomes.getLength(); i++) {
			if ("PaymentDetailsItem".equals(nomes.item(i).getParentNode().getLocalName())) {
				descricao.append(itens++ == 0 ? ": " : "; ").append(nomes.item(i).getTextContent().trim());
			}
		}
		Autenticacao.abrir(token, descricao.toString(), total, "GET").sucesso(volta, "token", token, "PayerID", payerId)
				.falha(cancela, "token", token).comCartao(null);
		log.info("PayPal stand-in: checkout " + token + " de " + total + " centavos");
		return "<SetExpressCheckoutResponse>" + cabecalho("Success") + "<Token>" + token + "</Token></SetExpressCheckoutResponse>";
	}

	private String doExpressCheckoutPayment(Document xml) {
		String token = texto(xml, "Token");
		String[] checkout = token == null ? null : CHECKOUTS.get(token);
		Long total = centavos(texto(xml, "OrderTotal"));
		synchronized (CHECKOUTS) {
			if (checkout == null || !Autenticacao.autenticada(token)) {
				return erro("DoExpressCheckoutPayment", "10411", "The buyer has not approved this checkout");
			}
			if (!checkout[1].equals(texto(xml, "PayerID")) || total == null || total.longValue() != Long.parseLong(checkout[0])) {
				return erro("DoExpressCheckoutPayment", "10413", "PayerID or order total differ from the checkout");
			}
			if (checkout[2] != null) {
				return erro("DoExpressCheckoutPayment", "10415", "This checkout has already been paid");
			}
			checkout[2] = Gateway.novoNumero(17);
		}
		Gateway.registrar("paypal", checkout[2], total);
		// The request's PaymentAction is not read, so every payment comes back Completed, while
		// PayPal reports an Authorization or Order as Pending.
		return "<DoExpressCheckoutPaymentResponse>" + cabecalho("Success") + "<DoExpressCheckoutPaymentResponseDetails><Token>" + token
				+ "</Token><PaymentInfo><TransactionID>" + checkout[2] + "</TransactionID><PaymentStatus>Completed</PaymentStatus></PaymentInfo>"
				+ "</DoExpressCheckoutPaymentResponseDetails></DoExpressCheckoutPaymentResponse>";
	}

	private static String operacao(Document xml) {
		return xml.getElementsByTagNameNS("*", "DoExpressCheckoutPaymentReq").getLength() > 0 ? "DoExpressCheckoutPayment" : "SetExpressCheckout";
	}

	private static String erro(String operacao, String codigo, String mensagem) {
		return "<" + operacao + "Response>" + cabecalho("Failure") + "<Errors><ShortMessage>" + StringEscapeUtils.escapeXml(mensagem) + "</ShortMessage><LongMessage>"
				+ StringEscapeUtils.escapeXml(mensagem) + "</LongMessage><ErrorCode>" + codigo + "</ErrorCode><SeverityCode>Error</SeverityCode></Errors></"
				+ operacao + "Response>";
	}

	private static String cabecalho(String ack) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return "<Timestamp>" + f.format(new Date()) + "</Timestamp><Ack>" + ack + "</Ack><CorrelationID>" + Gateway.novoNumero(13)
				+ "</CorrelationID><Version>104.0</Version><Build>1</Build>";
	}

	/** Texto do primeiro elemento de nome local dado, ou null. */
	private static String texto(Document xml, String nome) {
		NodeList nos = xml.getElementsByTagNameNS("*", nome);
		String texto = nos.getLength() == 0 ? null : nos.item(0).getTextContent();
		return texto == null || texto.trim().isEmpty() ? null : texto.trim();
	}

	private static Long centavos(String valor) {
		try {
			return valor == null ? null : new BigDecimal(valor).movePointRight(2).longValueExact();
		} catch (ArithmeticException | NumberFormatException e) {
			return null;
		}
	}
}
