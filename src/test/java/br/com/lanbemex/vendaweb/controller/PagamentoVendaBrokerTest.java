package br.com.lanbemex.vendaweb.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import br.com.lanbemex.standin.rjapi.RjApiClienteStandIn;
import br.com.lanbemex.standin.rjapi.VendaBroker;
import br.com.lanbemex.vendaweb.ServidorTeste;

/**
 * Payments through the RJ API's payment broker, the shop selling through the RJ API driver: SiTef PIX and NuPay wait
 * for the broker's notification (/pagamento/{forma}/confirmar-passagens) and go on to the voucher, and a refund from
 * the history reaches the broker; PayU's web checkout, a Nequi push and a Multibanco reference (Izipay) have the broker
 * sell the seats once paid; PagSeguro PIX shows its QR code. Two seats, a customer of the RJ API; the buyer pays or gives
 * up on the provider's page (/standin/autenticacao).
 */
public class PagamentoVendaBrokerTest {

	private static final String FORM = "application/x-www-form-urlencoded", JSON = "application/json";
	private static final String[] CHAVES = { "api_url_request", "api_pagamento_status_url_notificacao", "payu_ambiente", "payu_confirmation_url",
			"driver_rjapi_ativo", "usa_rjapi", "login_rjapi_ativo", "venda_broker", "permite_devolucao_operadora_historico", "url_central_emissao",
			"api_pagamento_pagseguro_pix_id" };
	private static List<Map<String, Object>> anteriores;
	private static final ExecutorService ESPERA = Executors.newSingleThreadExecutor();

	@BeforeClass
	public static void usarOBrokerDestaLoja() throws Exception {
		String servidor = "http://localhost:" + ServidorTeste.porta(), chaves = "('" + String.join("', '", CHAVES) + "')";
		anteriores = CompraTest.jdbc().queryForList("select chave, valor from parametros where chave in " + chaves);
		CompraTest.jdbc().update("delete from parametros where chave in " + chaves);
		String[] valores = { servidor + "/rjapi/", servidor + "/notificacao/rjapi", servidor + "/standin/payu/checkout",
				servidor + "/obterConfirmationPayU",
				"1", "1", "1", "1", "1", "ws://localhost:" + ServidorTeste.porta() + "/CentralEmissaoServidor", "47" };
		for (int i = 0; i < CHAVES.length; i++) {
			CompraTest.jdbc().update("insert into parametros (chave, valor) values (?, ?)", CHAVES[i], valores[i]);
		}
	}

	@AfterClass
	public static void restaurar() throws Exception {
		JdbcTemplate jdbc = CompraTest.jdbc();
		jdbc.update("delete from parametros where chave in ('" + String.join("', '", CHAVES) + "')");
		for (Map<String, Object> p : anteriores) {
			jdbc.update("insert into parametros (chave, valor) values (?, ?)", p.get("chave"), p.get("valor"));
		}
	}

	@Test
	public void pixSitefPagoNoQrCodeVaiAoVoucherEDevolvidoPeloHistorico() throws Exception {
		compraDeDuasPoltronas();
		String qrCode = pagar("sitef_pix", "VISA");
		assertTrue(qrCode, qrCode.contains("\"qrCodeDataUri\": \"data:image/png;base64,"));
		Future<String> confirmacao = aguardar("sitef_pix");
		responder(qrCode, "confirmar");
		assertTrue(confirmacao.get().contains("\"sucesso\""));
		assertTrue(ServidorTeste.get("/voucher").matches("(?s).*Compra confirmada.*Ana Lima.*Caio Dias.*"));

		// each ticket, cancelled from the history, is refunded by the broker
		VendaBroker.Pagamento pago = VendaBroker.porId(idDaPagina(qrCode));
		List<String> bilhetes = bilhetesDoHistorico();
		assertEquals(2, bilhetes.size());
		for (String bilhete : bilhetes) {
			String cancelada = ServidorTeste.pedir("/historico/cancelar/", FORM, "id=" + bilhete, JSON);
			assertTrue(cancelada, cancelada.matches("(?s).*(sucesso|A passagem foi cancelada).*") && !cancelada.contains("ERRO NO ESTORNO"));
		}
		assertTrue(pago.estornado.compareTo(new BigDecimal("150")) > 0);
		// the back-end lists them as returned, no longer as sold
		assertTrue(bilhetesDoHistorico().isEmpty());

		// the buyer gives up on the bank's page: nothing is sold
		compraDeDuasPoltronas();
		qrCode = pagar("sitef_pix", "VISA");
		confirmacao = aguardar("sitef_pix");
		responder(qrCode, "cancelar");
		assertTrue(confirmacao.get().contains("Pagamento não foi confirmado"));
		assertTrue(bilhetesDoHistorico().isEmpty());
	}

	@Test
	public void pixPagSeguroSemEstadoMostraOQrCode() throws Exception {
		// a customer of the RJ API who gave no state
		compraDeDuasPoltronas();
		String qrCode = pagar("pagseguro_pix", "VISA");
		assertTrue(qrCode, qrCode.contains("/standin/autenticacao/"));
	}

	@Test
	public void pixPagSeguroComEstadoPorExtensoPagaDeNovo() throws Exception {
		// the back-end keeps the buyer's state as a full name that the shop's table of states spells otherwise
		String email = compraDeDuasPoltronas();
		for (com.google.gson.JsonObject c : RjApiClienteStandIn.CLIENTES.values()) {
			if (c.has("email") && email.equals(c.get("email").getAsString())) {
				c.addProperty("estado", "Sao Paulo");
			}
		}
		assertTrue(ContaClienteTest.post("/executarLogin/", "login", email, "senha", "segredo").contains("Ana Lima"));
		responder(pagar("pagseguro_pix", "VISA"), "cancelar");
		String qrCode = pagar("pagseguro_pix", "VISA");
		assertTrue(qrCode, qrCode.contains("/standin/autenticacao/"));
	}

	@Test
	public void nupayPagoNaPaginaDaNupayENupayPixCancelado() throws Exception {
		compraDeDuasPoltronas();
		String nupay = pagar("nupay", "VISA");
		Future<String> confirmacao = aguardar("nupay");
		assertTrue(responder(nupay, "confirmar").contains("A NuPay confirmou seu pagamento"));
		assertTrue(confirmacao.get().contains("\"sucesso\""));
		assertTrue(ServidorTeste.get("/voucher").matches("(?s).*Compra confirmada.*Ana Lima.*Caio Dias.*"));

		compraDeDuasPoltronas();
		String pix = pagar("nupay_pix", "VISA");
		confirmacao = aguardar("nupay_pix");
		assertTrue(responder(pix, "cancelar").contains("O pagamento pela NuPay foi cancelado"));
		assertTrue(confirmacao.get().contains("Pagamento não foi confirmado"));
	}

	@Test
	public void payuPagoNoCheckoutTemOsBilhetesVendidosPeloBroker() throws Exception {
		compraDeDuasPoltronas();
		assertTrue(responder(checkoutPayU(pagar("payu", "VISA")), "confirmar").contains("Transação aprovada"));
		assertEquals(2, bilhetesDoHistorico().size());

		// declined on PayU's page: the shop shows PayU's answer and nothing is sold
		compraDeDuasPoltronas();
		assertTrue(responder(checkoutPayU(pagar("payu", "PSE")), "cancelar").contains("Erro ao validar"));
		assertTrue(bilhetesDoHistorico().isEmpty());
	}

	@Test
	public void nequiAceitoNoTelefoneTemOsBilhetesVendidosPeloBroker() throws Exception {
		compraDeDuasPoltronas();
		assertTrue(ServidorTeste.pedir("/atualizarTelefoneNequi", FORM, "telefoneNequi=3001234567", JSON).contains("sucesso"));
		String pagamento = pagar("payu", "NEQUI");
		Matcher push = Pattern.compile("\"pagamentoAutorizacao\": \"(\\d+)\"").matcher(pagamento);
		assertTrue(pagamento, push.find());
		responder(ServidorTeste.get("/standin/autenticacao/" + push.group(1)), "confirmar");
		assertEquals(2, bilhetesDoHistorico().size());

		// no Nequi phone given: the broker refuses the push
		compraDeDuasPoltronas();
		assertTrue(pagar("payu", "NEQUI").contains("Telefone Nequi inv"));
	}

	@Test
	public void izipayReferenciaPagaNoMultibancoTemOsBilhetesVendidosPeloBroker() throws Exception {
		compraDeDuasPoltronas();
		Matcher referencia = Pattern.compile("\"entidade\": \"\\d+\",\"referencia\": \"(\\d+)\"").matcher(pagar("izipay_pix", "VISA"));
		assertTrue(referencia.find());
		assertTrue(bilhetesDoHistorico().isEmpty());
		responder(ServidorTeste.get("/standin/autenticacao/" + referencia.group(1)), "confirmar");
		assertEquals(2, bilhetesDoHistorico().size());
	}

	@Test
	public void historicoListaOsBilhetesDoClienteDaApi() throws Exception {
		compraDeDuasPoltronas();
		assertTrue(ServidorTeste.pedir("/pagamento/efetuar-pagamento", FORM, "seguro=1&bandeira=Visa&parcelas=1&cartao=4111111111111111&nome=ANA+LIMA"
				+ "&mes=12&ano=2030&cvv=123&emailComprador=ana@exemplo.com&documentoComprador=52998224725", JSON).contains("sucesso"));
		// the page lists the tickets the RJ API keeps for its customer, each with its check-in, and links the reservations;
		// each ticket's check-in prints its coupon: the printer's CCF and COO, and the passenger
		String historico = ServidorTeste.get("/historico");
		assertTrue(historico, historico.contains("<a href=\"/pagamentoReserva\">"));
		List<String> bilhetes = bilhetesDoHistorico();
		assertEquals(2, bilhetes.size());
		for (String bilhete : bilhetes) {
			assertTrue(historico, historico.contains("<a href=\"/historico/checkin/" + bilhete + "\">"));
			String cupom = ServidorTeste.get("/historico/checkin/" + bilhete);
			assertTrue(cupom, cupom.matches("(?s).*passageiro (Ana Lima|Caio Dias).*CCF \\d+, COO \\d+.*"));
		}
		// each check-in takes a coupon service of its own, so two sales at once do not print into one coupon
		assertFalse(ServidorTeste.contexto().getBean("centralEmissaoServiceImpl") == ServidorTeste.contexto().getBean("centralEmissaoServiceImpl"));
		ServidorTeste.novaSessao();
		assertTrue(ServidorTeste.get("/historico").contains("<h1>Entrar</h1>"));
	}

	/** New session: two seats of the 13:30 trip six days ahead (a bus of its own) held through the RJ API; a new customer of the RJ API, signed in; returns its e-mail. */
	private static String compraDeDuasPoltronas() throws Exception {
		ServidorTeste.novaSessao();
		String data = new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() + 6 * 86400000L));
		ServidorTeste.pedir("/busca", FORM, "origem=SAO+PAULO&destino=RIO+DE+JANEIRO&origemCodigo=1&destinoCodigo=2&dataInicial=" + data);
		ServidorTeste.pedir("/consulta/idaJson/0", FORM, "");
		Matcher livre = Pattern.compile("value=\"(\\d+)\" required >").matcher(ServidorTeste.pedir("/poltronas", FORM, "servicoIda=1330"));
		for (String passageiro : new String[] { "Ana+Lima", "Caio+Dias" }) {
			assertTrue(livre.find());
			assertTrue(ServidorTeste.pedir("/poltronas/reservar-assento-sem-passageiro/", FORM, "sentidoSelecionado=IDA&passageiro.poltrona="
					+ livre.group(1) + "&passageiro.nome=" + passageiro + "&passageiro.documento=123456789", JSON).startsWith("200\n"));
		}
		ServidorTeste.pedir("/poltronas/validar-poltronas/", FORM, "", JSON);
		String email = "broker" + System.nanoTime() + "@exemplo.com";
		ContaClienteTest.post("/cadastro/cliente", "cliente.nome", "Ana Lima", "cliente.documento", ContaClienteTest.cpf(), "cliente.nascimento",
				"01/01/1990", "cliente.email", email, "confirmacaoEmail", email, "cliente.celular", "(11) 91234-5678", "cliente.telefone",
				"(11) 3123-4567", "cliente.senha", "segredo", "confirmacaoSenha", "segredo", "cliente.endereco.pais", "Brasil", "_format", "json");
		assertTrue(ContaClienteTest.post("/executarLogin/", "login", email, "senha", "segredo").contains("Ana Lima"));
		return email;
	}

	private static String pagar(String forma, String bandeira) throws Exception {
		return ServidorTeste.pedir("/pagamento/efetuar-pagamento", FORM, "seguro=1&parcelas=1&formaPagamento=" + forma + "&bandeira=" + bandeira
				+ "&emailComprador=ana@exemplo.com&documentoComprador=52998224725", JSON);
	}

	/** What the payment page does while the buyer pays: waits for the broker's answer. */
	private static Future<String> aguardar(final String forma) {
		return ESPERA.submit(new Callable<String>() {
			@Override
			public String call() throws Exception {
				return ServidorTeste.pedir("/pagamento/" + forma + "/confirmar-passagens", null, null, JSON);
			}
		});
	}

	private static String idDaPagina(String resposta) {
		Matcher pagina = Pattern.compile("(?:/standin/autenticacao/|name=\"id\" value=\")(\\d+)").matcher(resposta);
		assertTrue(resposta, pagina.find());
		return pagina.group(1);
	}

	/** Presses a button (confirmar, cancelar) of the provider's page the answer names, following the buyer back. */
	static String responder(String resposta, String acao) throws Exception {
		return ServidorTeste.pedir("/standin/autenticacao", FORM, "id=" + idDaPagina(resposta) + "&acao=" + acao);
	}

	/** Posts PayU's form, as the payment page does with the fields the shop answered, to the checkout. */
	static String checkoutPayU(String parametros) throws Exception {
		StringBuilder form = new StringBuilder();
		Matcher campo = Pattern.compile("\"(\\w+)\": \"?([^\",}]*)").matcher(parametros);
		while (campo.find()) {
			form.append(form.length() == 0 ? "" : "&").append(campo.group(1)).append('=').append(URLEncoder.encode(campo.group(2), "UTF-8"));
		}
		assertTrue(parametros, form.indexOf("signature=") >= 0);
		return ServidorTeste.pedir("/standin/payu/checkout", FORM, form.toString());
	}

	/** The ticket numbers of the customer's history. */
	private static List<String> bilhetesDoHistorico() throws Exception {
		List<String> bilhetes = new java.util.ArrayList<String>();
		String historico = ServidorTeste.pedir("/dadosHistorico", FORM, "", JSON);
		Matcher id = Pattern.compile("\"carrinhoId\": (\\d+).{0,200}?\"status\": \"CONFIRMADA\"").matcher(historico);
		while (id.find()) {
			bilhetes.add(id.group(1));
		}
		assertFalse(bilhetes.size() > 2);
		return bilhetes;
	}
}
