// Stand-in of the RJ API's payment broker (vendabroker/*, pagamento/*), part of the RJ API stand-in: it takes a payment
// through one of its providers (SiTef PIX, PagSeguro PIX, NuPay, NuPay PIX, PayU web checkout, Nequi push, Izipay Multibanco
// reference), named by the payment form id of the shop's settings; the buyer pays or gives up on the provider's page
// (/standin/autenticacao: the PIX QR code opens it, NuPay sends the buyer there, Nequi pushes it to the phone, PayU's
// checkout opens it, the Multibanco reference is paid on it); the broker then notifies the shop at the address the shop
// gave (urlNotificacao) and, when the request carried the confirmation of the held seats (full broker sale), sells them
// itself. It answers the status and refunds of its payments, the customer's tickets it sold and whether a ticket can
// still be cancelled. Payments are kept in memory.
package br.com.lanbemex.standin.rjapi;

import static br.com.lanbemex.standin.Retaguarda.*;

import br.com.lanbemex.acessoxml.totalbus.ws.Boleto;
import br.com.lanbemex.standin.Autenticacao;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.log4j.Logger;

public final class VendaBroker {

	private static final Logger log = Logger.getLogger(VendaBroker.class);

	/** Payment form ids of the shop's settings and the provider the broker pays them with. */
	private static final String[][] FORMAS = { { "api_pagamento_sitef_pix_id", "sitefrestpix" }, { "pagamento_nupay_id", "nupay" },
			{ "pagamento_nupay_pix_id", "nupaypix" }, { "api_pagamento_webcheckout_id", "payu" }, { "api_pagamento_nequi_id", "nequi" },
			{ "api_pagamento_izipay_pix_id", "izipayrestpix" }, { "api_pagamento_pagseguro_pix_id", "pagseguropix" } };

	static final String PENDENTE = "PENDENTE", PAGO = "PAGO", CANCELADO = "CANCELADO";

	/** A payment the broker took: what, how much, its state, where to notify, the seats to sell once paid. */
	public static final class Pagamento {
		public final String reference, id, provider;
		final int formapagoId;
		final BigDecimal valor;
		final String urlNotificacao;
		final Long clienteId;
		final JsonObject confirmacao;
		public volatile String estado = PENDENTE;
		public volatile BigDecimal estornado = BigDecimal.ZERO;
		final List<Long> vendidos = new CopyOnWriteArrayList<Long>();

		Pagamento(String reference, String id, String provider, int formapagoId, BigDecimal valor, String urlNotificacao, Long clienteId,
				JsonObject confirmacao) {
			this.reference = reference;
			this.id = id;
			this.provider = provider;
			this.formapagoId = formapagoId;
			this.valor = valor;
			this.urlNotificacao = urlNotificacao;
			this.clienteId = clienteId;
			this.confirmacao = confirmacao;
		}
	}

	/** Payments by reference. */
	public static final Map<String, Pagamento> PAGAMENTOS = new ConcurrentHashMap<String, Pagamento>();

	private VendaBroker() {
	}

	static Object atender(String servico, String parametro, JsonElement corpo, HttpServletRequest req) {
		if ("vendabroker/confirmar".equals(servico)) {
			return confirmar(corpo, req);
		} else if ("pagamento/status".equals(servico)) {
			return status(pagamentoDe(corpo.getAsJsonObject().get("params")));
		} else if ("pagamento/estornar".equals(servico)) {
			return estornar(pagamentoDe(corpo), numero(corpo, "valorEstornar"), inteiro(corpo, "formapagoId"));
		} else if ("vendabroker/estornar".equals(servico)) {
			JsonObject pagamento = corpo.getAsJsonObject().getAsJsonObject("pagamento");
			Pagamento p = pagamentoDe(pagamento);
			JsonObject estorno = estornar(p, numero(pagamento, "valorTransacao"), inteiro(pagamento, "formapagoId"));
			return resposta(p, estorno.get("status").getAsString().equals("SUCESSO") ? "ESTORNADO" : "ERRO", null);
		} else if ("vendabroker/historicoCliente".equals(servico)) {
			JsonArray bilhetes = new JsonArray();
			for (Pagamento p : PAGAMENTOS.values()) {
				if (p.clienteId != null && String.valueOf(p.clienteId).equals(parametro)) {
					for (Long boleto : p.vendidos) {
						bilhetes.add(RjApiStandIn.bilhete(BOLETOS.get(boleto)));
					}
				}
			}
			return bilhetes;
		} else if ("statusbilhete/consultarBilheteCancelamento".equals(servico)) {
			return consultarCancelamento(corpo);
		}
		return null;
	}

	// ---- payment

	private static Object confirmar(JsonElement corpo, HttpServletRequest req) {
		JsonObject pedido = corpo.getAsJsonObject();
		JsonObject pagamento = pedido.getAsJsonObject("pagamento"), cliente = pedido.getAsJsonObject("cliente");
		JsonObject extra = cliente == null ? null : cliente.getAsJsonObject("extra");
		String urlNotificacao = extra == null ? null : texto(extra, "urlNotificacao");
		String clienteId = extra == null ? null : texto(extra, "dados.clienteId");
		JsonObject confirmacao = pedido.has("confirmacao") && pedido.get("confirmacao").isJsonObject() ? pedido.getAsJsonObject("confirmacao") : null;
		if (pagamento == null) {
			throw recusa(400, "Pagamento não informado");
		}
		int formapagoId = inteiro(pagamento, "formapagoId");
		String provider = provider(formapagoId);
		BigDecimal valor = "nequi".equals(provider) ? numero(pagamento.getAsJsonObject("any"), "valorTransacao") : numero(pagamento, "valorTransacao");
		if (valor == null || valor.signum() <= 0) {
			throw recusa(400, "Valor da transação inválido: " + valor);
		}
		if ("nequi".equals(provider) && (texto(pagamento.getAsJsonObject("any"), "telefone") == null
				|| !texto(pagamento.getAsJsonObject("any"), "telefone").matches("3\\d{9}"))) {
			throw recusa(400, "Telefone Nequi inválido");
		}
		String reference = "REF" + SEQUENCIA.incrementAndGet();
		String id = "payu".equals(provider) ? texto(pagamento.getAsJsonObject("extras"), "referenceCode") : String.valueOf(SEQUENCIA.incrementAndGet());
		Pagamento p = new Pagamento(reference, id, provider, formapagoId, valor, urlNotificacao, clienteId == null ? null : Long.valueOf(clienteId),
				confirmacao);
		PAGAMENTOS.put(reference, p);
		String pagina = Autenticacao.url(req.getRequestURL().toString(), id);
		JsonObject dados = new JsonObject();
		if ("sitefrestpix".equals(provider)) {
			// the QR code of the PIX charge opens the payment on the bank's page
			dados.addProperty("nit", id);
			dados.addProperty("qr_code", pagina);
			dados.addProperty("amount", valor.movePointRight(2).intValue());
			dados.addProperty("status", "PENDENTE");
			abrir(p, "PIX SiTef", pagina).sucesso(pagina);
		} else if ("pagseguropix".equals(provider)) {
			dados.addProperty("qrCodeString", pagina);
			abrir(p, "PIX PagSeguro", pagina).sucesso(pagina);
		} else if (provider.startsWith("nupay")) {
			dados.addProperty("referenceId", id);
			dados.addProperty("paymentUrl", pagina);
			if ("nupaypix".equals(provider)) {
				dados.addProperty("qrCode", pagina);
				dados.addProperty("qrCodeContent", pagina);
			}
			abrir(p, "NuPay", pagina).sucesso(endereco(urlNotificacao, "/nupay-pagto-confirmado", pagina))
					.falha(endereco(urlNotificacao, "/nupay-pagto-cancelado", pagina));
		} else if ("izipayrestpix".equals(provider)) {
			// Multibanco reference of the company's entity, paid at a cash machine (the page) until it expires
			dados.addProperty("entidade", String.format("%05d", inteiro(pagamento, "empresaId")));
			dados.addProperty("montante", valor.toPlainString());
			dados.addProperty("validade", texto(pagamento.getAsJsonObject("extras"), "validadeReferencia"));
			abrir(p, "Referência Multibanco " + id, pagina).sucesso(pagina);
		} else if ("nequi".equals(provider)) {
			// push to the buyer's Nequi app: the page is what the phone shows
			dados.addProperty("valorPagamento", valor.toPlainString());
			abrir(p, "Nequi - pagamento para o telefone " + texto(pagamento.getAsJsonObject("any"), "telefone"), pagina).sucesso(pagina);
		} else {
			// PayU: the buyer pays on PayU's web checkout, which opens the page (PayuCheckout)
			dados.addProperty("valorPagamento", valor.toPlainString());
		}
		return resposta(p, provider.startsWith("nupay") ? "WAITING_PAYMENT_METHOD" : PENDENTE, dados);
	}

	private static String provider(int formapagoId) {
		for (String[] forma : FORMAS) {
			if (String.valueOf(formapagoId).equals(RjApiServlet.parametro(forma[0]))) {
				return forma[1];
			}
		}
		throw recusa(400, "Forma de pagamento " + formapagoId + " não habilitada no venda broker");
	}

	private static Autenticacao.Pedido abrir(final Pagamento p, String descricao, String pagina) {
		return Autenticacao.abrir(p.id, descricao, p.valor.movePointRight(2).longValue(), "GET").aoResponder(new Autenticacao.Resposta() {
			@Override
			public void respondida(String id, boolean confirmou) throws IOException {
				liquidar(p, confirmou);
			}
		});
	}

	/** The payment of a PayU checkout (its reference code), when the broker took one. */
	public static Pagamento porId(String id) {
		for (Pagamento p : PAGAMENTOS.values()) {
			if (p.id.equals(id)) {
				return p;
			}
		}
		return null;
	}

	/** The buyer paid or gave up: a full broker sale sells its seats; the shop is notified. */
	static void liquidar(Pagamento p, boolean pago) throws IOException {
		if (!PENDENTE.equals(p.estado)) {
			return;
		}
		p.estado = pago ? PAGO : CANCELADO;
		if (pago && p.confirmacao != null && p.confirmacao.has("bloqueios")) {
			for (JsonElement bloqueio : p.confirmacao.getAsJsonArray("bloqueios")) {
				JsonObject venda = bloqueio.getAsJsonObject();
				venda.addProperty("gatewayProvider", p.provider);
				venda.addProperty("autorizacao", p.id);
				RjApiStandIn.confirmarVenda(venda);
				p.vendidos.add(RjApiStandIn.boleto(texto(venda, "transacao")).getBoletoId());
			}
		}
		if (p.urlNotificacao != null) {
			JsonObject notificacao = new JsonObject();
			notificacao.addProperty("reference", p.reference);
			notificacao.addProperty("status", status(p).toString());
			notificar(p.urlNotificacao, notificacao.toString());
		}
	}

	private static void notificar(String url, String json) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/json");
		OutputStream out = c.getOutputStream();
		out.write(json.getBytes(StandardCharsets.UTF_8));
		out.close();
		log.info("RJ API stand-in: notificacao " + json + " -> " + url + " (" + c.getResponseCode() + ")");
		c.disconnect();
	}

	/** The provider's status of the payment, with the provider's own names. */
	private static JsonObject status(Pagamento p) {
		boolean pago = PAGO.equals(p.estado), cancelado = CANCELADO.equals(p.estado);
		JsonObject status = new JsonObject();
		if ("sitefrestpix".equals(p.provider)) {
			status.addProperty("status", pago ? "CONFIRMADA" : cancelado ? "NEGADO_OPERADORA" : PENDENTE);
			status.addProperty("nit", p.id);
		} else if (p.provider.startsWith("nupay")) {
			status.addProperty("status", pago ? "COMPLETED" : cancelado ? "CANCELLED" : "WAITING_PAYMENT_METHOD");
			status.addProperty("referenceId", p.id);
		} else if ("pagseguropix".equals(p.provider)) {
			status.addProperty("status", pago ? "PIX_AUTORIZADO_PAGAMENTO" : cancelado ? "CANCELED" : "PIX_PENDENTE_PAGAMENTO");
		} else if ("izipayrestpix".equals(p.provider)) {
			status.addProperty("status", pago ? "PIX_AUTORIZADO_PAGAMENTO" : cancelado ? "DEVOLVIDA" : "PIX_PENDENTE_PAGAMENTO");
		} else {
			status.addProperty("status", pago ? "APPROVED" : cancelado ? "ENTITY_DECLINED" : "PENDING");
		}
		return status;
	}

	private static JsonObject resposta(Pagamento p, String statusOperacao, JsonObject dados) {
		JsonObject comprovante = new JsonObject();
		comprovante.addProperty("provider", p.provider);
		comprovante.addProperty("pagamentoAutorizacao", p.id);
		comprovante.addProperty("paymentId", p.id);
		comprovante.addProperty("statusOperacao", statusOperacao);
		comprovante.addProperty("tipoPagamento", p.provider.toUpperCase());
		comprovante.add("extra", dados);
		JsonObject resposta = new JsonObject();
		resposta.addProperty("reference", p.reference);
		resposta.add("comprovante", comprovante);
		return resposta;
	}

	// ---- status, refund

	/** The payment one of whose identifiers (reference, provider id) the request names. */
	private static Pagamento pagamentoDe(JsonElement corpo) {
		if (corpo != null && corpo.isJsonObject()) {
			for (Map.Entry<String, JsonElement> campo : corpo.getAsJsonObject().entrySet()) {
				JsonElement v = campo.getValue();
				if (v.isJsonObject()) {
					Pagamento p = "dadosCliente".equals(campo.getKey()) ? null : pagamentoDe(v);
					if (p != null) {
						return p;
					}
				} else if (v.isJsonPrimitive()) {
					Pagamento p = PAGAMENTOS.containsKey(v.getAsString()) ? PAGAMENTOS.get(v.getAsString()) : porId(v.getAsString());
					if (p != null) {
						return p;
					}
				}
			}
		}
		throw recusa(404, "Pagamento não encontrado");
	}

	private static JsonObject estornar(Pagamento p, BigDecimal valor, int formapagoId) {
		JsonObject resposta = new JsonObject();
		String erro = formapagoId != p.formapagoId ? "Forma de pagamento " + formapagoId + " não é a do pagamento"
				: !PAGO.equals(p.estado) ? "Pagamento " + p.id + " não pago"
						: valor == null || valor.signum() <= 0 || valor.compareTo(p.valor.subtract(p.estornado)) > 0
								? "Valor a estornar inválido: " + valor + " (disponível " + p.valor.subtract(p.estornado) + ")" : null;
		if (erro == null) {
			p.estornado = p.estornado.add(valor);
		}
		resposta.addProperty("status", erro == null ? "SUCESSO" : "ERRO");
		resposta.addProperty("mensagem", erro == null ? "Estornado " + valor + " do pagamento " + p.id : erro);
		return resposta;
	}

	// ---- cancellation of a ticket

	private static Object consultarCancelamento(JsonElement corpo) {
		String numero = texto(corpo, "numeroSistema");
		Boleto b = numero == null ? null : RjApiStandIn.bilhete(Long.valueOf(numero));
		JsonObject resposta = new JsonObject();
		String mensagem;
		if (b == null || b.getNumFolioSistema() == null) {
			mensagem = "Bilhete " + numero + " não encontrado";
		} else if (CANCELADOS.containsKey(b.getBoletoId())) {
			mensagem = "Bilhete " + numero + " já cancelado";
		} else {
			XMLGregorianCalendar limite = hora(b.getFechaCorrida(), b.getCorridaId(), -60 * HORAS_DEVOLUCAO);
			mensagem = limite.toGregorianCalendar().getTimeInMillis() < System.currentTimeMillis()
					? "Cancelamento permitido até " + HORAS_DEVOLUCAO + " horas antes da partida" : null;
		}
		resposta.addProperty("permiteOperacao", mensagem == null);
		resposta.addProperty("multa", mensagem == null);
		if (mensagem == null) {
			resposta.addProperty("valorMulta", b.getImporteTarifa().multiply(MULTA_DEVOLUCAO).setScale(2, BigDecimal.ROUND_HALF_UP));
		}
		resposta.addProperty("mensagem", mensagem == null ? "Bilhete " + numero + " pode ser cancelado" : mensagem);
		return resposta;
	}

	// ---- helpers

	private static String texto(JsonElement corpo, String nome) {
		return corpo == null ? null : RjApiServlet.texto(corpo, nome);
	}

	private static BigDecimal numero(JsonElement corpo, String nome) {
		String v = texto(corpo, nome);
		return v == null ? null : new BigDecimal(v);
	}

	private static int inteiro(JsonElement corpo, String nome) {
		String v = texto(corpo, nome);
		if (v == null) {
			throw recusa(400, "Campo " + nome + " obrigatório");
		}
		return Integer.parseInt(v);
	}

	private static RjApiServlet.Recusa recusa(int status, String mensagem) {
		return RjApiServlet.recusa(status, mensagem);
	}

	/** An address of the shop at the server it gave for notifications; the payment page when it gave none. */
	private static String endereco(String urlNotificacao, String caminho, String pagina) {
		try {
			return urlNotificacao == null ? pagina : new URL(new URL(urlNotificacao), caminho).toString();
		} catch (IOException e) {
			return pagina;
		}
	}
}
