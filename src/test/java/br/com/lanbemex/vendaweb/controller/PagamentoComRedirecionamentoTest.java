/*
 * Runs complete sales through payment flows that leave the shop for a gateway page and come back,
 * then refunds each sale from the purchase history. Class setup saves and replaces the parametros
 * rows listed in AJUSTADOS and the J3 back-end URL, so redirects and service calls reach this test
 * server; restaurar puts them back. Each test starts with compraDeDuasPoltronas, and the helpers
 * follow the flow: emissor opens the 3-D Secure page, responder presses a button on a gateway
 * page, voltar posts the return form, cobradoOQueSeVendeu checks the amount charged and
 * assertVoucherEDevolucao checks the voucher and refunds both tickets. Tests that switch the J3
 * payment row restore it in finally.
 */
package br.com.lanbemex.vendaweb.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import br.com.lanbemex.vendaweb.ServidorTeste;

/**
 * Payments that send the buyer to the gateway's page (the issuer's authentication, PayPal's checkout, Plexo's card
 * page, all served by the stand-in /standin/autenticacao; Visa Checkout's lightbox) and back to the voucher; a refused card; the refund of
 * the sale from the history reaching the gateway. Two seats, a buyer with an account, the settings of the first data.
 */
public class PagamentoComRedirecionamentoTest {

	private static final String FORM = "application/x-www-form-urlencoded", JSON = "application/json";
	/**
	 * Two years ahead keeps card expiries valid; ANO % 100 gives the two-digit year that some
	 * forms take.
	 */
	private static final int ANO = Calendar.getInstance().get(Calendar.YEAR) + 2;
	private static final String TOTALBUS = "update parametros_xml set url = ? where grupo = 'J3' and interface_xml_passagens = 2";
	/**
	 * One SQL list shared by the save, the delete and the restore, so all three touch the same
	 * keys.
	 */
	private static final String AJUSTADOS = "('paypal_url_api', 'paypal_url_checkout', 'pagamento_uri_redirect_plexo', 'vco_url',"
			+ " 'permite_devolucao_operadora_historico')";
	private static List<Map<String, Object>> anteriores;
	private static String urlAnterior;

	@BeforeClass
	public static void apontarParaEsteServidor() throws Exception {
		JdbcTemplate jdbc = CompraTest.jdbc();
		String servidor = "http://localhost:" + ServidorTeste.porta();
		anteriores = jdbc.queryForList("select chave, valor from parametros where chave in " + AJUSTADOS);
		// The existing rows are removed before the insert, so each key ends up with a single
		// value.
		jdbc.update("delete from parametros where chave in " + AJUSTADOS);
		// The PayPal, Plexo and vco addresses all point at paths on this server, and
		// permite_devolucao_operadora_historico is set to 1 for the history refunds these tests
		// make.
		jdbc.update("insert into parametros (chave, valor) values ('paypal_url_api', ?), ('paypal_url_checkout', ?), ('pagamento_uri_redirect_plexo', ?),"
				+ " ('vco_url', ?), ('permite_devolucao_operadora_historico', '1')", servidor + "/standin/paypal/api", servidor + "/standin/autenticacao",
				servidor + "/pagamento", servidor + "/standin/visa/");
		urlAnterior = jdbc.queryForObject("select max(url) from parametros_xml where grupo = 'J3' and interface_xml_passagens = 2", String.class);
		jdbc.update(TOTALBUS, servidor + "/ws/totalbus/VentaService");
	}

	@AfterClass
	public static void restaurar() throws Exception {
		JdbcTemplate jdbc = CompraTest.jdbc();
		// Only saved rows are inserted again, so a key that had no row before the class has none
		// afterwards.
		jdbc.update("delete from parametros where chave in " + AJUSTADOS);
		for (Map<String, Object> p : anteriores) {
			jdbc.update("insert into parametros (chave, valor) values (?, ?)", p.get("chave"), p.get("valor"));
		}
		jdbc.update(TOTALBUS, urlAnterior);
	}

	@Test
	public void debitoERedeAutenticadoNoEmissorDevolvidoPeloHistorico() throws Exception {
		compraDeDuasPoltronas();
		String debito = "number=5448+2800+0000+0007&name=ANA+LIMA&expiry=12/" + ANO % 100 + "&cvc=123&bandeira=Mastercard";
		// Read from the inside out: post the debit, confirm on the issuer page, post the return
		// form, check the amount charged, then check the voucher and refund it.
		assertVoucherEDevolucao(cobradoOQueSeVendeu(voltar(responder(ServidorTeste.pedir("/pagamento/efetuar-pagamento-erede-debito", FORM, debito), "confirmar", ""))));

		// the buyer gives up on the issuer's page: nothing is sold
		compraDeDuasPoltronas();
		// Pressing cancelar on the issuer page brings back a refusal instead of a voucher.
		assertTrue(voltar(responder(ServidorTeste.pedir("/pagamento/efetuar-pagamento-erede-debito", FORM, debito), "cancelar", "")).contains("não autorizado"));
		compraDeDuasPoltronas();
		// Changing the card's last group from 0007 to 0008 gives a card that is refused straight
		// away, with no issuer page.
		String recusado = ServidorTeste.pedir("/pagamento/efetuar-pagamento-erede-debito", FORM, debito.replace("0007", "0008"));
		assertTrue(recusado, recusado.contains("não autorizado"));
	}

	@Test
	public void debitoCieloAutenticadoNoEmissorDevolvidoPeloHistorico() throws Exception {
		compraDeDuasPoltronas();
		String debito = "number=4111111111111111&name=ANA+LIMA&expiry=12/" + ANO % 100 + "&cvc=123&bandeira=Visa&seguroDebito=1";
		assertVoucherEDevolucao(cobradoOQueSeVendeu(voltar(responder(ServidorTeste.pedir("/pagamento/efetuar-pagamento-cielo-debito", FORM, debito), "confirmar", ""))));
		compraDeDuasPoltronas();
		// "1111&" occurs only at the end of the card number, so the replace makes its last digit
		// 2, and that card is refused.
		assertTrue(ServidorTeste.pedir("/pagamento/efetuar-pagamento-cielo-debito", FORM, debito.replace("1111&", "1112&")).contains("não autorizado"));
	}

	@Test
	public void payPalPagoComCartaoNoCheckout() throws Exception {
		compraDeDuasPoltronas();
		String checkout = ServidorTeste.pedir("/pagamento/efetuar-pagamento-paypal", FORM, "seguroPaypal=1");
		// the items PayPal lists on its checkout name the places as the pages do
		assertTrue(checkout, Pattern.compile("(: |; )Passagem SAO PAULO x RIO DE JANEIRO \\(Poltrona \\d+\\); Passagem SAO PAULO x RIO DE JANEIRO \\(Poltrona \\d+\\)").matcher(checkout).find());
		assertTrue(responder(checkout, "confirmar", cartao("4111111111111112")).contains("Cartao recusado"));
		String voucher = responder(checkout, "confirmar", cartao("4111111111111111"));
		assertTrue(voucher, voucher.contains("Compra confirmada") && voucher.contains("Caio Dias"));
		// Earlier tests may already have sold through PayPal, so only a lower bound holds; the
		// count is kept to prove below that nothing more was sold.
		int vendidas = vendidas("PayPal");
		assertTrue(vendidas >= 2);

		// a return from PayPal the buyer did not approve is refused by PayPal: nothing is sold
		compraDeDuasPoltronas();
		Matcher token = Pattern.compile("EC-\\d+").matcher(ServidorTeste.pedir("/pagamento/efetuar-pagamento-paypal", FORM, "seguroPaypal=1"));
		assertTrue(token.find());
		// The token belongs to a checkout the buyer never confirmed, and PayerID OUTRO names
		// another payer, so the shop shows an error.
		assertTrue(ServidorTeste.get("/pagamento/paypal/success/?token=" + token.group() + "&PayerID=OUTRO").contains("Ocorreu um erro"));
		assertEquals(vendidas, vendidas("PayPal"));
	}

	@Test
	public void plexoPagaComOCartaoEscolhidoNaPaginaDoPlexo() throws Exception {
		compraDeDuasPoltronas();
		String url = ServidorTeste.pedir("/pagamento/obter-session-plexo/", FORM, "isLembrarDadosCartao=false", JSON);
		// Keeps only the path, so the page is requested from this server through ServidorTeste.
		Matcher caminho = Pattern.compile("http://[^/]+(/[^\"]+)").matcher(url);
		assertTrue(url, caminho.find());
		String pagina = ServidorTeste.get(caminho.group(1));
		assertTrue(responder(pagina, "confirmar", cartao("4111111111111112")).contains("Cartao recusado"));
		responder(pagina, "confirmar", cartao("4111111111111111"));
		// Once a card is chosen on the page, the token screen shows it masked, and pagar("0") then
		// pays with it.
		assertTrue(ServidorTeste.get("/pagamento/plexo-token?isRepetindoBusca=true").contains("411111******1111"));
		assertTrue(CompraTest.pagar("0").contains("\"sucesso\""));
		assertVoucherEDevolucao(ServidorTeste.get("/voucher"));
	}

	@Test
	public void payzenComAutenticacaoDoEmissor() throws Exception {
		JdbcTemplate jdbc = CompraTest.jdbc();
		Map<String, Object> antes = jdbc.queryForMap("select gateway, chave, ip from pagamento_parametros where empresa_sigla = 'J3'");
		// The ip column holds a label and the 3-D Secure return URL joined by "|".
		jdbc.update("update pagamento_parametros set gateway = 'payzen', chave = 'loja', ip = ? where empresa_sigla = 'J3'",
				"certificado|http://localhost:" + ServidorTeste.porta() + "/pagamento/payzen3DS");
		try {
			compraDeDuasPoltronas();
			String cartao = "seguro=1&parcelas=1&bandeira=Visa&nome=ANA+LIMA&mes=12&ano=" + ANO % 100 + "&cvv=123&cartao=";
			// The refusal message comes back HTML-escaped, hence the entity in the match.
			assertTrue(ServidorTeste.pedir("/pagamento/efetuar-pagamento-payzen", FORM, cartao + "4111111111111112", JSON).contains("n&atilde;o pode ser processada"));
			String alistado = ServidorTeste.pedir("/pagamento/efetuar-pagamento-payzen", FORM, cartao + "4111111111111111", JSON);
			assertVoucherEDevolucao(voltar(responder(emissor(alistado), "confirmar", "")));
		} finally {
			jdbc.update("update pagamento_parametros set gateway = ?, chave = ?, ip = ? where empresa_sigla = 'J3'", antes.get("gateway"), antes.get("chave"), antes.get("ip"));
		}
	}

	@Test
	public void adyenPedeAutenticacaoDoEmissorQuandoTemONavegadorDoComprador() throws Exception {
		// gateway answers the row as it was, so finally can put it back.
		Map<String, Object> antes = gateway("adyen", "ws@Loja|LojaWeb", "senha");
		try {
			compraDeDuasPoltronas();
			assertTrue(pagarAdyen("4111111111111112").contains("inv&#225;lido"));
			assertVoucherEDevolucao(voltar(responder(emissor(pagarAdyen("4111111111111111")), "confirmar", "")));
		} finally {
			gateway((String) antes.get("gateway"), (String) antes.get("chave"), (String) antes.get("ip"));
		}
	}

	@Test
	public void pixAdyenPagoNoBancoConfirmaAsPassagensDepoisDaNotificacao() throws Exception {
		Map<String, Object> antes = gateway("adyen", "ws@Loja|LojaWeb", "senha");
		try {
			compraDeDuasPoltronas();
			// the buyer's bank declines the first PIX; the buyer pays a second one
			for (String acao : new String[] { "recusar", "pagar" }) {
				String pix = ServidorTeste.pedir("/pagamento/efetuar-pagamento", FORM, "formaPagamento=adyen_pix&seguro=1&parcelas=1"
						+ "&emailComprador=ana@exemplo.com&documentoComprador=52998224725", JSON);
				Matcher qr = Pattern.compile("\"qrcode\": \"([^\"]+)\".*\"pspReference\": \"(\\d+)\"").matcher(pix);
				assertTrue(pix, qr.find());
				// no ticket is confirmed while the PIX waits for its payment
				assertEquals(Integer.valueOf(0), CompraTest.jdbc().queryForObject("select count(*) from pagamento where nsu = ?", Integer.class, qr.group(2)));
				ServidorTeste.pedir("/standin/adyen/pix", FORM, "acao=" + acao + "&qrcode=" + URLEncoder.encode(qr.group(1), "UTF-8"));
				String confirmacao = ServidorTeste.pedir("/pagamento/adyen-pix/confirmar-passagens/" + qr.group(2), FORM, "", JSON);
				// Confirmation reports success only for the PIX marked pagar.
				assertTrue(confirmacao, confirmacao.contains("pagar".equals(acao) ? "sucesso" : "não foi autorizado"));
			}
			assertVoucherEDevolucao(ServidorTeste.get("/voucher"));
		} finally {
			gateway((String) antes.get("gateway"), (String) antes.get("chave"), (String) antes.get("ip"));
		}
	}

	@Test
	public void debitoEvtaviaPagoNaPaginaDaEvtavia() throws Exception {
		compraDeDuasPoltronas();
		// Group 1 is the message of the post entry and group 2 that of the id entry; they are sent
		// as crypt and Id_Loja to the payer page.
		Matcher post = Pattern.compile("\"message\": \"([^\"]+)\",\"category\": \"post\"},\\{\"message\": \"([^\"]+)\",\"category\": \"id\"")
				.matcher(ServidorTeste.pedir("/pagamento/efetuar-pagamento-evtavia", FORM, "seguro=1&codPagamento=123", JSON));
		assertTrue(post.find());
		String pagina = ServidorTeste.pedir("/standin/evtavia/pagador", FORM, "Id_Loja=" + post.group(2) + "&crypt=" + post.group(1));
		assertTrue(responder(pagina, "confirmar", cartao("4111111111111112")).contains("Cartao recusado"));
		// returned at the back-end from the history (the shop has no refund of this debit)
		assertVoucherEDevolucao(voltar(responder(pagina, "confirmar", cartao("4111111111111111"))));
	}

	@Test
	public void visaCheckoutPagaComOCartaoDaCarteira() throws Exception {
		compraDeDuasPoltronas();
		// A null content type and body make a request with no form data.
		Matcher apikey = Pattern.compile("\"token\": \"([^\"]+)\"").matcher(ServidorTeste.pedir("/visa/checkout/buscarToken", null, null, JSON));
		assertTrue(apikey.find());
		String carteira = "/standin/visa/checkout?apikey=" + apikey.group(1) + "&nome=Ana+Lima&cpf=52998224725&email=vco" + System.nanoTime()
				+ "@exemplo.com&mes=12&ano=" + ANO + "&cartao=";
		assertTrue(ServidorTeste.pedir(carteira + "4111111111111112", FORM, "").contains("Cartao recusado"));
		Matcher dados = Pattern.compile("name=\"json\" value=\"([^\"]+)\"").matcher(ServidorTeste.pedir(carteira + "4111111111111111", FORM, ""));
		assertTrue(dados.find());
		// The json field is HTML-escaped in the page, so each &quot; is turned back into a quote
		// before it is posted.
		assertTrue(ServidorTeste.pedir("/visa/checkout/success", FORM, "json=" + URLEncoder.encode(dados.group(1).replace("&quot;", "\""), "UTF-8"), JSON).contains("success"));
		ServidorTeste.pedir("/pagamento/checkout/confirma", FORM, "arg=true", JSON);
		assertTrue(ServidorTeste.pedir("/pagamento/efetuar-pagamento", FORM, "seguro=1&parcelas=1&emailComprador=ana@exemplo.com&documentoComprador=52998224725",
				JSON).contains("\"sucesso\""));
		assertVoucherEDevolucao(ServidorTeste.get("/voucher"));
	}

	/** The issuer's page that a 3-D Secure answer (url, paReq, MD, termUrl) sends the buyer to. */
	private static String emissor(String resposta) throws Exception {
		// ([^;"]+) stops the URL at a semicolon or a quote; the other three groups are the form
		// fields posted to the issuer.
		Matcher m = Pattern.compile("\"url\": \"([^;\"]+).*\"paReq\": \"([^\"]+)\",\"MD\": \"([^\"]+)\",\"termUrl\": \"([^\"]+)\"").matcher(resposta);
		assertTrue(resposta, m.find());
		// MD is URL-encoded here so any reserved characters it holds survive the form body.
		return ServidorTeste.pedir(m.group(1), FORM, "PaReq=" + m.group(2) + "&MD=" + URLEncoder.encode(m.group(3), "UTF-8") + "&TermUrl=" + m.group(4));
	}

	/** The card form with the card also as the payment page's script encodes it for Adyen (comum/cartao.jspf). */
	private static String pagarAdyen(String numero) throws Exception {
		// Builds the same "local$" plus Base64 JSON that the payment page's script posts as
		// adyenEncryptedData.
		String codificado = "local$" + Base64.getEncoder().encodeToString(("{\"number\":\"" + numero + "\",\"expiryMonth\":\"12\",\"expiryYear\":\"" + ANO
				+ "\",\"cvc\":\"123\",\"holderName\":\"ANA LIMA\"}").getBytes("UTF-8"));
		return ServidorTeste.pedir("/pagamento/efetuar-pagamento", FORM, "seguro=1&bandeira=Visa&parcelas=1&nome=ANA+LIMA&mes=12&ano=" + ANO + "&cvv=123"
				+ "&emailComprador=ana@exemplo.com&documentoComprador=52998224725&cartao=" + numero + "&adyenEncryptedData=" + URLEncoder.encode(codificado, "UTF-8"), JSON);
	}

	/** Switches the payment row of J3 to the gateway; answers the row as it was. */
	private static Map<String, Object> gateway(String gateway, String chave, String ip) throws Exception {
		Map<String, Object> antes = CompraTest.jdbc().queryForMap("select gateway, chave, ip from pagamento_parametros where empresa_sigla = 'J3'");
		CompraTest.jdbc().update("update pagamento_parametros set gateway = ?, chave = ?, ip = ? where empresa_sigla = 'J3'", gateway, chave, ip);
		return antes;
	}

	/** New session, two seats of the 13:30 trip a week ahead (a bus of its own), a new buyer account. */
	private static void compraDeDuasPoltronas() throws Exception {
		ServidorTeste.novaSessao();
		CompraTest.pesquisar("RIO+DE+JANEIRO", 7);
		assertTrue(CompraTest.assento(null, "Ana Lima")[1].startsWith("200\n"));
		assertTrue(CompraTest.assento(null, "Caio Dias")[1].startsWith("200\n"));
		ServidorTeste.pedir("/poltronas/validar-poltronas/", FORM, "", JSON);
		ContaClienteTest.cadastrar("redir" + System.nanoTime() + "@exemplo.com", "segredo");
	}

	private static String cartao(String numero) {
		return "&numero=" + numero + "&mes=12&ano=" + ANO + "&nome=ANA+LIMA";
	}

	/** Presses a button of the gateway's page (confirmar or cancelar), with the fields given. */
	private static String responder(String pagina, String acao, String campos) throws Exception {
		Matcher id = Pattern.compile("name=\"id\" value=\"([^\"]+)\"").matcher(pagina);
		assertTrue(pagina, id.find());
		// campos is appended unchanged, so it must start with "&", as cartao builds it.
		return ServidorTeste.pedir("/standin/autenticacao", FORM, "id=" + URLEncoder.encode(id.group(1), "UTF-8") + "&acao=" + acao + campos);
	}

	/** Posts the form the gateway's page sends the buyer back with. */
	private static String voltar(String pagina) throws Exception {
		// Group 1 is the action with its host removed, so the form is posted to this server.
		Matcher acao = Pattern.compile("action=\"http://[^/]+([^\"]+)\"").matcher(pagina);
		assertTrue(pagina, acao.find());
		StringBuilder campos = new StringBuilder();
		Matcher campo = Pattern.compile("name=\"([^\"]+)\" value=\"([^\"]*)\"").matcher(pagina);
		while (campo.find()) {
			// Every name and value pair in the page is posted, joined by "&" with none before the
			// first; values are URL-encoded and names are not.
			campos.append(campos.length() == 0 ? "" : "&").append(campo.group(1)).append('=').append(URLEncoder.encode(campo.group(2), "UTF-8"));
		}
		return ServidorTeste.pedir(acao.group(1), FORM, campos.toString());
	}

	/** The last payment's amount is what its tickets add up to; answers the voucher. */
	private static String cobradoOQueSeVendeu(String voucher) throws Exception {
		// Compares the newest payment's valor with the sum of its carts' preco, both rounded to
		// two places; the count is 1 only when they are equal.
		assertEquals(Integer.valueOf(1), CompraTest.jdbc().queryForObject("select count(*) from pagamento p where pagamento_id = (select max(pagamento_id) from pagamento)"
				+ " and round(valor, 2) = (select round(sum(preco), 2) from carrinho c where c.pagamento_id = p.pagamento_id)", Integer.class));
		return voucher;
	}

	/** The voucher shows both tickets; each, cancelled from the history, is refunded (DEVOLVIDA). */
	private static void assertVoucherEDevolucao(String voucher) throws Exception {
		assertTrue(voucher, voucher.contains("Compra confirmada") && voucher.contains("Ana Lima") && voucher.contains("Caio Dias"));
		JdbcTemplate jdbc = CompraTest.jdbc();
		// The newest pagamento_id is taken as the payment of the sale just made.
		List<Long> ids = jdbc.queryForList("select carrinho_id from carrinho where pagamento_id = (select max(pagamento_id) from pagamento)", Long.class);
		assertEquals(2, ids.size());
		for (Long id : ids) {
			// Each ticket is cancelled by its own call to the general history endpoint.
			assertTrue(ServidorTeste.pedir("/historico/cancelar/", FORM, "id=" + id, JSON).contains("sucesso"));
		}
		assertEquals(Integer.valueOf(2), jdbc.queryForObject("select count(*) from carrinho where pagamento_id = (select max(pagamento_id) from pagamento)"
				+ " and status = 'DEVOLVIDA'", Integer.class));
	}

	private static int vendidas(String gateway) throws Exception {
		// Counts the confirmed carts whose payment went through the named gateway.
		return CompraTest.jdbc().queryForObject("select count(*) from carrinho c join pagamento p on p.pagamento_id = c.pagamento_id where p.gateway = ?"
				+ " and c.status = 'CONFIRMADA'", Integer.class, gateway);
	}
}
