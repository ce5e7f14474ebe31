// Stand-in (no network) for the maxiPago! XML API client library: turns requests into XML and answers
// them locally instead of posting them. A sale or authorisation is approved (code 0) when the card
// passes the Luhn check, its expiry is not past and the total is above zero, declined (code 1)
// otherwise; capture, return and void act only on orders/transactions this stand-in approved.
package br.com.lanbemex.maxipago.request;

import br.com.lanbemex.maxipago.response.ApiError;
import br.com.lanbemex.maxipago.response.TransactionResponse;
import br.com.lanbemex.standin.Gateway;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.JAXB;

public class AcessoMaxiPago {

	/** orderID -> [transactionID, referenceNum, estado]; transactionID -> orderID */
	private static final Map<String, String[]> PEDIDOS = new ConcurrentHashMap<String, String[]>();
	private static final Map<String, String> TRANSACOES = new ConcurrentHashMap<String, String>();

	public String objectToXml(TransactionRequest request) {
		StringWriter xml = new StringWriter();
		JAXB.marshal(request, xml);
		return xml.toString();
	}

	public Object xmlToObject(String xml, Class<?> classe) { return JAXB.unmarshal(new StringReader(xml), classe); }
	public String format(String xml) { return xml; }

	public String sendPost(Boolean producao, String xml) {
		StringWriter resposta = new StringWriter();
		JAXB.marshal(responder(JAXB.unmarshal(new StringReader(xml), TransactionRequest.class)), resposta);
		return resposta.toString();
	}

	private Object responder(TransactionRequest request) {
		Order o = request.order;
		if (o == null) {
			return new ApiError("1", "Order is required");
		}
		if (o.sale != null || o.auth != null) {
			boolean venda = o.sale != null;
			TransactionDetail detalhe = venda ? o.sale.transactionDetail : o.auth.transactionDetail;
			CreditCard c = detalhe == null || detalhe.payType == null ? null : detalhe.payType.creditCard;
			Payment p = venda ? o.sale.payment : o.auth.payment;
			String referencia = venda ? o.sale.referenceNum : o.auth.referenceNum;
			if (c == null || p == null) {
				return new ApiError("1", "Card and payment are required");
			}
			if (!Gateway.aprova(c.number, Gateway.inteiro(c.expMonth), Gateway.inteiro(c.expYear), Gateway.numero(p.chargeTotal))) {
				return new TransactionResponse(1, "DECLINED", null, referencia, null, null, null, null, bandeira(c.number));
			}
			String pedido = Gateway.novoId();
			String transacao = Gateway.novoNumero(10);
			String estado = venda ? "CAPTURED" : "AUTHORIZED";
			PEDIDOS.put(pedido, new String[] { transacao, referencia, estado });
			TRANSACOES.put(transacao, pedido);
			Gateway.registrar("maxipago", pedido, Math.round(Gateway.numero(p.chargeTotal) * 100));
			return new TransactionResponse(0, estado, pedido, referencia, transacao, Gateway.novoNumero(6), Gateway.novoNumero(12),
					Gateway.novoNumero(9), bandeira(c.number));
		}
		String pedido = o.capture != null ? o.capture.orderID : o.returnRequest != null ? o.returnRequest.orderID
				: o.voidCancel != null && o.voidCancel.transactionID != null ? TRANSACOES.get(o.voidCancel.transactionID) : null;
		String[] p = pedido == null ? null : PEDIDOS.get(pedido);
		if (p == null) {
			return new ApiError("1", "Order or transaction not found");
		}
		String estado;
		if (o.capture != null) {
			Double valor = o.capture.payment == null ? null : Gateway.numero(o.capture.payment.chargeTotal);
			Long autorizado = Gateway.autorizado("maxipago", pedido);
			if (!"AUTHORIZED".equals(p[2]) || valor == null || autorizado == null || Math.round(valor * 100) > autorizado) {
				return new TransactionResponse(1, "DECLINED", pedido, p[1], p[0], null, null, null, null);
			}
			estado = "CAPTURED";
		} else {
			Double valor = o.returnRequest == null || o.returnRequest.payment == null ? null : Gateway.numero(o.returnRequest.payment.chargeTotal);
			if (!Gateway.estornar("maxipago", pedido, valor == null ? null : Math.round(valor * 100))) {
				return new TransactionResponse(1, "DECLINED", pedido, p[1], p[0], null, null, null, null);
			}
			estado = o.returnRequest != null ? "CAPTURED" : "VOIDED";
		}
		p[2] = estado;
		return new TransactionResponse(0, estado, pedido, p[1], p[0], null, null, null, null);
	}

	private static String bandeira(String numero) {
		String n = numero == null ? "" : numero;
		return n.startsWith("4") ? "Visa" : n.matches("5[1-5].*|2[2-7].*") ? "MasterCard" : n.matches("3[47].*") ? "Amex" : "Other";
	}
}
