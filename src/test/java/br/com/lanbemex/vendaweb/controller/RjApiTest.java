/*
 * Drives the shop over HTTP through its booking, payment, Flex Bus, charter and search pages, with
 * /rjapi/ and the TotalBus route on the same server acting as back-ends. The in-memory state of
 * Retaguarda and RjApiClienteStandIn is read to check the results. Before any test, the class hook
 * saves and replaces the API URL, the J3 TotalBus URL and compra_login, and the after-class hook
 * writes them back. After each test, the RJ API driver flags are set back to 0, so a test that
 * calls usarDriverRjApi does not pass the driver on to the next test. The helpers chain in order:
 * buscar opens a new session and searches, reservar opens the seat page and holds a seat, and
 * pagar validates the seats and pays by card in that same session.
 */
package br.com.lanbemex.vendaweb.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.DataSource;
import javax.xml.bind.DatatypeConverter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import br.com.lanbemex.acessoxml.totalbus.ws.Boleto;
import br.com.lanbemex.standin.Gateway;
import br.com.lanbemex.standin.Retaguarda;
import br.com.lanbemex.standin.rjapi.RjApiClienteStandIn;
import br.com.lanbemex.vendaweb.ServidorTeste;

/**
 * The jobs that run through the RJ API, the REST interface of the ticket back-end, whose stand-in the shop serves at
 * /rjapi/ (api_url_request points there): the RJ API driver's sale, the /api facade, the seat check at payment, Flex Bus,
 * charter, reservations, categories and travel assistance. The back-end is the TotalBus stand-in's: a seat held
 * through one protocol is taken in the other. The purchases run as the guest customer (compra_login 1).
 */
public class RjApiTest {

	/**
	 * Content types for form posts and for JSON requests and replies.
	 */
	private static final String FORM = "application/x-www-form-urlencoded", JSON = "application/json";
	/**
	 * Sets a parametros value by key; the arguments are the value, then the key.
	 */
	private static final String AJUSTE = "update parametros set valor = ? where chave = ?";
	/**
	 * Updates every J3 row that uses interface 2 at once.
	 */
	private static final String TOTALBUS = "update parametros_xml set url = ? where grupo = 'J3' and interface_xml_passagens = 2";
	/**
	 * Saved by the class setup so the class teardown can restore them.
	 */
	private static String url, urlTotalBus;

	@BeforeClass
	public static void apontarApiParaEsteServidor() throws Exception {
		url = jdbc().queryForObject("select valor from parametros where chave = 'api_url_request'", String.class);
		// max() turns several matching rows into one value; at restore time, that value is written
		// to all of them.
		urlTotalBus = jdbc().queryForObject("select max(url) from parametros_xml where grupo = 'J3' and interface_xml_passagens = 2", String.class);
		jdbc().update(AJUSTE, "http://localhost:" + ServidorTeste.porta() + "/rjapi/", "api_url_request");
		jdbc().update(TOTALBUS, "http://localhost:" + ServidorTeste.porta() + "/ws/totalbus/VentaService");
		// compra_login 1 makes the purchases run as the guest customer. The teardown sets it back
		// to "0".
		jdbc().update(AJUSTE, "1", "compra_login");
	}

	@AfterClass
	public static void restaurarUrl() throws Exception {
		jdbc().update(AJUSTE, url, "api_url_request");
		jdbc().update(TOTALBUS, urlTotalBus);
		jdbc().update(AJUSTE, "0", "compra_login");
	}

	/**
	 * Both flags go back to 0 after every test, whether or not the test turned them on.
	 */
	@After
	public void voltarAoDriverTotalBus() throws Exception {
		jdbc().update(AJUSTE, "0", "driver_rjapi_ativo");
		jdbc().update(AJUSTE, "0", "usa_rjapi");
	}

	@Test
	public void driverRjApiReservaLiberaVendeECancela() throws Exception {
		usarDriverRjApi();
		// The first call searches anew and holds the first free seat. The second call, in the same
		// session, then finds a different first free seat.
		String primeira = reservar(null, 1330, true), segunda = reservar(null, 1330, false);
		// the RJ API's seat map draws the whole bus
		assertEquals(40, ServidorTeste.get("/poltronas").split("name=\"passageiro.poltrona\"").length - 1);
		// Frees the first seat using the transaction id the seat page shows for it.
		ServidorTeste.pedir("/poltronas/cancelar-reserva/", FORM, "sentidoSelecionado=IDA&poltrona=" + primeira + "&idTransacao=" + idTransacao(primeira), JSON);
		// Holding that seat by number succeeds again, which proves the release reached the
		// back-end.
		assertEquals(primeira, reservar(primeira, 1330, false));
		assertTrue(pagar("4111111111111111").contains("\"sucesso\""));
		// Integer.valueOf drops leading zeros, for example "03" becomes 3, to match how the
		// voucher prints the seat.
		assertTrue(ServidorTeste.get("/voucher").contains("<th>Poltrona</th><td>" + Integer.valueOf(segunda) + "</td>"));
		buscar(null);
		ServidorTeste.pedir("/poltronas", FORM, "servicoIda=1330");
		// A new session tries to hold the sold seat and gets 400 with the seat-unavailable
		// message.
		String vendida = ServidorTeste.pedir("/poltronas/reservar-assento-sem-passageiro/", FORM, "sentidoSelecionado=IDA&passageiro.poltrona="
				+ segunda + "&passageiro.nome=Bia+Reis&passageiro.documento=123456789", JSON);
		assertTrue(vendida, vendida.startsWith("400\n") && vendida.contains("Poltrona " + segunda + " indispon"));

		ServidorTeste.pedir("/logar", FORM, "login=compra.sem.login&senha=compra.sem.login");
		String carrinho = jdbc().queryForObject("select max(carrinho_id) from carrinho where status = 'CONFIRMADA'", String.class);
		// The first cancel succeeds; the second, on the same cart, reports it as already
		// cancelled.
		assertTrue(ServidorTeste.pedir("/historico/cancelar/", FORM, "id=" + carrinho, JSON).contains("sucesso"));
		assertTrue(ServidorTeste.pedir("/historico/cancelar/", FORM, "id=" + carrinho, JSON).contains("cancelado"));
		// the back-end keeps 4.50 of the 99.00 ticket: of the 198.00 paid by card, 94.50 is refunded
		String tid = jdbc().queryForObject("select p.cielo_tid from pagamento p join carrinho c on c.pagamento_id = p.pagamento_id where c.carrinho_id = ?",
				String.class, carrinho);
		// Gateway.autorizado gives the amount still authorised in cents: 19800 - 9450 = 10350.
		assertEquals(Long.valueOf(19800 - 9450), Gateway.autorizado("erede", tid));
	}

	@Test
	public void apiBloqueiaEConfirmaPoltrona() throws Exception {
		// Five days ahead, at 86,400,000 ms per day, formatted the way /api expects.
		String data = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 5 * 86400000L));
		assertTrue(ServidorTeste.get("/api/trechos/1").contains("{\"origem\":{\"id\":1,\"cidade\":\"SAO PAULO\""));
		assertTrue(ServidorTeste.get("/api/corridas?origem=1&destino=2&dataViagem=" + data).contains("\"servico\":2200"));
		// A "path body" template: api() splits it at the first space, and %s takes the seat
		// number.
		String bloqueio = "/api/poltronas:bloquear poltrona=%s&origem=1&destino=2&data=" + data + "&servico=2200";
		String primeira = api(String.format(bloqueio, "3")), segunda = api(String.format(bloqueio, "4"));
		assertTrue(segunda, segunda.startsWith("200\n"));
		// Seat 3 is already held, so holding it again gives HTTP 409.
		assertTrue(api(String.format(bloqueio, "3")).startsWith("409\n"));
		// The held seat shows as OC on the bus map.
		assertTrue(ServidorTeste.get("/api/onibus?origem=1&destino=2&servico=2200&dataViagem=" + data).contains("{\"numero\":\"3\",\"x\":1,\"y\":3,\"status\":\"OC\""));

		// The sale uses the transaction value that the hold of seat 3 returned.
		String venda = "/api/poltronas:confirmar nomePassageiro=Ana+Lima&documentoPassageiro=123456&transacao=" + campo(primeira, "transacao");
		assertTrue(api(venda).contains("\"numeroSistema\":\"00"));
		// Confirming the same transaction again gives 409.
		assertTrue(api(venda).startsWith("409\n"));
	}

	@Test
	public void verificacaoDasPoltronasNoPagamento() throws Exception {
		usarDriverRjApi();
		// Both seats are held in one session, so the payment check covers two reservations.
		String mantida = reservar(null, 700, true);
		String liberada = reservar(null, 700, false);
		assertEquals("200\ntrue", ServidorTeste.get("/pagamento/valida-status-reserva"));

		// the back-end releases one of the seats: the check fails and the cart is emptied
		Boleto b = boleto(liberada);
		// The release goes straight to /rjapi/, using the back-end's hash of the ticket's
		// transaction, so the shop's cart does not know about it.
		api("/rjapi/desbloqueiopoltrona/desbloquearPoltrona {\"transacao\":\"" + b.getHashTransacaoApi() + "\"}");
		assertEquals("200\nfalse", ServidorTeste.get("/pagamento/valida-status-reserva"));
		// After the failed check the seat page has no idTransacao inputs, meaning no holds are
		// left in the cart.
		assertTrue(!ServidorTeste.get("/poltronas").contains("name=\"idTransacao\""));
		// the seat the cart still held is released at the back-end as well: another buyer takes it
		assertEquals(mantida, reservar(mantida, 700, true));
	}

	@Test
	public void flexBusReservaConfirmaEPaga() throws Exception {
		String[] poltronas = intencoes(2200);
		assertTrue(ServidorTeste.pedir("/flexbus/confirmar-reservas", FORM, "", JSON).contains("\"sucesso\""));
		// The newest cart holds the operation number that Flex Bus confirmation shares across the
		// basket.
		String nop = jdbc().queryForObject("select totalbus_num_operacion from carrinho where carrinho_id = (select max(carrinho_id) from carrinho)",
				String.class);
		// Both intentions became carts with that number and the RESERVADA_FLEXBUS status.
		assertEquals(Integer.valueOf(2), jdbc().queryForObject("select count(*) from carrinho where totalbus_num_operacion = ? and status = 'RESERVADA_FLEXBUS'",
				Integer.class, nop));
		assertTrue(ServidorTeste.get("/flexbus/resumo").contains("<td>Flex " + poltronas[1] + "</td>"));
		String pagamento = ServidorTeste.get("/flexbus/pagamento?nop=" + nop);
		assertTrue(pagamento, pagamento.contains("Flex " + poltronas[0]) && pagamento.contains("efetuar-pagamento"));
		// paid through the TotalBus driver: the seats the RJ API held are sold on the same back-end
		assertTrue(pagar("4111111111111111").contains("\"sucesso\""));
		assertTrue(boleto(poltronas[0]).getNumFolioSistema() != null && boleto(poltronas[1]).getNumFolioSistema() != null);

		// Two new seats are taken, and a third intention is added on the seat already sold. That
		// intention is accepted, but confirmation then fails.
		intencoes(2200);
		assertTrue(ServidorTeste.pedir("/flexbus/intencao-compra/", FORM, "sentidoSelecionado=IDA&passageiro.poltrona=" + poltronas[0]
				+ "&passageiro.nome=Flex+X&passageiro.documento=999", JSON).startsWith("200\n"));
		assertTrue(ServidorTeste.pedir("/flexbus/confirmar-reservas", FORM, "", JSON).contains("Erro ao confirmar reservas flex"));
	}

	@Test
	public void flexBusPagoPeloDriverRjApi() throws Exception {
		usarDriverRjApi();
		// the guest with an address the back-end e-mails the reservations to
		String email = jdbc().queryForObject("select email from cliente where login = 'compra.sem.login'", String.class);
		// The guest's e-mail is swapped only while the reservations are confirmed and is put back
		// in finally.
		jdbc().update("update cliente set email = 'flex@exemplo.com' where login = 'compra.sem.login'");
		String[] poltronas;
		try {
			poltronas = intencoes(2200);
			ServidorTeste.pedir("/flexbus/confirmar-reservas", FORM, "", JSON);
		} finally {
			jdbc().update("update cliente set email = ? where login = 'compra.sem.login'", email);
		}
		String nop = jdbc().queryForObject("select totalbus_num_operacion from carrinho where carrinho_id = (select max(carrinho_id) from carrinho)",
				String.class);
		// each seat at the price it is sold for directly (with the insurance), the e-mail with the link that pays the basket
		assertEquals(Double.valueOf(2 * 99.00), jdbc().queryForObject("select max(p.valor) from pagamento p join carrinho c on c.pagamento_id = p.pagamento_id"
				+ " where c.totalbus_num_operacion = ?", Double.class, nop));
		// The newest e-mail the RJ API client recorded.
		Map<String, Object> reserva = RjApiClienteStandIn.EMAILS.get(RjApiClienteStandIn.EMAILS.size() - 1);
		assertEquals("flex@exemplo.com", reserva.get("para"));
		assertTrue(reserva.get("texto").toString().endsWith("/flexbus/pagamento?nop=" + nop));
		// paid from the e-mail's link in another session: the carts keep the transactions the RJ API sells
		assertTrue(pagarFlexBus(nop).contains("\"sucesso\""));
		assertTrue(boleto(poltronas[0]).getNumFolioSistema() != null && boleto(poltronas[1]).getNumFolioSistema() != null);
		// paid again: the RJ API sells a transaction once, and the payment is refused
		assertTrue(pagarFlexBus(nop).contains("\"error-index\""));
		// Cancels each confirmed cart that shares a transaction with the basket, and requires each
		// cancel to succeed.
		for (String carrinho : jdbc().queryForList("select carrinho_id from carrinho where status = 'CONFIRMADA' and transacao_id in"
				+ " (select transacao_id from carrinho where totalbus_num_operacion = ?)", String.class, nop)) {
			assertTrue(ServidorTeste.pedir("/historico/cancelar/", FORM, "id=" + carrinho, JSON).contains("sucesso"));
		}
	}

	@Test
	public void reservasDoClienteListamIntencoesNaoPagas() throws Exception {
		String[] poltronas = intencoes(700);
		ServidorTeste.pedir("/flexbus/confirmar-reservas", FORM, "", JSON);
		String reservas = ServidorTeste.pedir("/dadosReservas", FORM, "");
		for (String poltrona : poltronas) {
			// Seats are listed as JSON numbers, so "03" appears as 3.
			assertTrue(reservas, reservas.contains("\"poltrona\": " + Integer.valueOf(poltrona) + ","));
		}
	}

	@Test
	public void assistenciaDeViagemEntraNoTotalCobrado() throws Exception {
		reservar(null, 700, true);
		reservar(null, 700, false);
		assertTrue(ServidorTeste.get("/assistenciaViagemDisponivel").contains("\"tarifa\": 7.50"));
		Matcher ids = Pattern.compile("name=\"idTransacao\" value=\"(\\d+)\"").matcher(ServidorTeste.get("/poltronas"));
		while (ids.find()) {
			// Each seat's assistance is posted twice. The total below still counts it once per
			// seat: 2 × 99.00 + 2 × 7.50 = 213.00.
			ServidorTeste.pedir("/atualizarAssistenciaViagem", FORM, "assistenciaSelecionada=true&assistenciaViagemTarifa=7.50&idTransacao=" + ids.group(1));
			ServidorTeste.pedir("/atualizarAssistenciaViagem", FORM, "assistenciaSelecionada=true&assistenciaViagemTarifa=7.50&idTransacao=" + ids.group(1));
		}
		assertTrue(pagar("4111111111111111").contains("\"sucesso\""));
		assertEquals(Double.valueOf(2 * 99.00 + 2 * 7.50), jdbc().queryForObject("select valor from pagamento order by pagamento_id desc limit 1", Double.class));
	}

	@Test
	public void fretamentoSolicitadoCotadoComPassageirosEAutorizadoPeloPagamento() throws Exception {
		ServidorTeste.novaSessao();
		assertTrue(ServidorTeste.get("/fretamento/buscarTipoDocumentos").contains("\"descTipo\": \"PASSAPORTE\""));
		assertTrue(ServidorTeste.get("/localidade/fretamento").contains("\"text\": \"BELO HORIZONTE\""));
		// Ten days ahead at 08:00. The space becomes '+' when the value is placed in the form.
		String ida = new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() + 10 * 86400000L)) + " 08:00";
		String pedido = "solicitacaoExpresoDTO.descNombre=Ana&solicitacaoExpresoDTO.descApellidos=Lima&solicitacaoExpresoDTO.numIdentidicacion=52998224725"
				+ "&solicitacaoExpresoDTO.descEmail=ana@exemplo.com&solicitacaoExpresoDTO.origenId=1&solicitacaoExpresoDTO.destinoId=3"
				+ "&solicitacaoExpresoDTO.cantidadPasajeros=2&solicitacaoExpresoDTO.fechaHoraIda=" + ida.replace(' ', '+') + "&solicitacaoExpresoDTO.tipoIdentificacionId=";
		// Identification type 9 is refused with a message; type 1 is accepted.
		assertTrue(ServidorTeste.pedir("/fretamento/solicitar", FORM, pedido + "9", JSON).contains("Tipo de identifica"));
		// substring(4) removes the "200\n" prefix, leaving the request id.
		String id = ServidorTeste.pedir("/fretamento/solicitar", FORM, pedido + "1", JSON).substring(4);
		String cotacao = ServidorTeste.get("/fretamento/buscarCotacaoSolicitacao/" + id);
		assertTrue(cotacao, cotacao.contains("Solicitação " + id + ": COTADA") && cotacao.contains("Valor: 179.80"));
		for (String nome : new String[] { "Ana", "Caio", "Bia" }) {
			String passageiro = ServidorTeste.pedir("/cotacaoFretamento/salvarPassageiros", FORM, "expresoPassageiroDTO.solicitudExpresoId=" + id
					+ "&expresoPassageiroDTO.tipoIdentificacionId=2&expresoPassageiroDTO.numIdentidicacion=123&expresoPassageiroDTO.descNombre=" + nome, JSON);
			// Two passengers were asked for, so Ana and Caio are saved and the third, Bia, is
			// refused.
			assertEquals(passageiro, !"Bia".equals(nome), passageiro.contains("\"sucesso\""));
		}

		// paid on PayU's checkout, which confirms on the address the shop gave it, in the buyer's session: the buyer gets the e-mail
		String payu = ServidorTeste.get("/cotacaoFretamento/pagarSolicitacaoFretamento?valorCotacao=179.80&email=ana@exemplo.com&idCotacao=" + id);
		// the amount is the quote's, as the back-end keeps it, not one the page sends
		assertTrue(ServidorTeste.get("/cotacaoFretamento/pagarSolicitacaoFretamento?email=ana@exemplo.com&idCotacao=" + id).contains("\"amount\": 179.80"));
		// Removes the space after each colon so campo's regex can match, then strips scheme and
		// host to keep a local path.
		String confirmacao = campo(payu.replace("\": \"", "\":\""), "confirmationUrl").replaceFirst("http://[^/]*", "");
		assertTrue(confirmacao, confirmacao.startsWith("/obterAutorizacaoSolicitacaoPayU;jsessionid="));
		// The confirmation is answered from a different session. The jsessionid in the URL is what
		// ties it to the buyer's session.
		ServidorTeste.novaSessao();
		PagamentoVendaBrokerTest.responder(PagamentoVendaBrokerTest.checkoutPayU(payu), "confirmar");
		assertTrue(ServidorTeste.get("/fretamento/buscarCotacaoSolicitacao/" + id).contains(": AUTORIZADA"));
		Map<String, Object> email = RjApiClienteStandIn.EMAILS.get(RjApiClienteStandIn.EMAILS.size() - 1);
		assertEquals("ana@exemplo.com Pagamento Viajero Expreso", email.get("para") + " " + email.get("assunto"));
		String pago = "response_message_pol=APPROVED&value=179.80&email_buyer=ana@exemplo.com";
		// Posting an approved result to the confirmation path returns "autorizada".
		assertTrue(ServidorTeste.pedir(confirmacao, FORM, pago, JSON).contains("autorizada"));
	}

	@Test
	public void categoriasDaBuscaFiltramAsViagens() throws Exception {
		usarDriverRjApi();
		String categorias = ServidorTeste.get("/consulta/consultarCategorias");
		assertTrue(categorias, categorias.contains("Adultos") && categorias.contains("Jovem 50%"));
		assertTrue(buscar("[{\"categoria\":1,\"quantidade\":2}]").contains("\"servico\": \"700\""));
		// A request for 41 passengers of one category lists no trips.
		assertTrue(!buscar("[{\"categoria\":1,\"quantidade\":41}]").contains("\"servico\""));
	}

	@Test
	public void formularioInicialBuscaPelasLocalidadesDaApi() throws Exception {
		usarDriverRjApi();
		ServidorTeste.novaSessao();
		String pagina = ServidorTeste.get("/");
		// The origin's id comes from the place list the home page's script loads.
		String origem = codigo(ServidorTeste.get("/localidade/buscaLocalidade2.json"), "SAO PAULO");
		String data = new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() + 3 * 86400000L));
		// the fields of the home form, filled as its script fills them from the place lists
		StringBuilder corpo = new StringBuilder();
		Matcher campo = Pattern.compile("name=\"(\\w+)\"").matcher(pagina);
		while (campo.find()) {
			String nome = campo.group(1);
			// Fills every named field found on the page: known fields get their value and all
			// others are sent empty, with a trailing '&' that the form parser accepts.
			corpo.append(nome).append('=').append("origemCodigo".equals(nome) ? origem
					: "destinoCodigo".equals(nome) ? codigo(ServidorTeste.get("/localidade/buscaLocalidade2.json?q=" + origem), "RIO DE JANEIRO")
					: "origem".equals(nome) ? "SAO+PAULO" : "destino".equals(nome) ? "RIO+DE+JANEIRO" : "dataInicial".equals(nome) ? data : "").append('&');
		}
		ServidorTeste.pedir("/busca", FORM, corpo.toString());
		// The form is passed as the assertion message, so a failure shows what was sent.
		assertTrue(corpo.toString(), ServidorTeste.pedir("/consulta/idaJson/0", FORM, "").contains("\"servico\": \"1330\""));
		// Origin code 999 is not a known place, so the search reports an invalid origin.
		ServidorTeste.pedir("/busca", FORM, corpo.toString().replace("origemCodigo=" + origem, "origemCodigo=999"));
		assertTrue(ServidorTeste.pedir("/consulta/idaJson/0", FORM, "").contains("Origem inv"));
	}

	/** The id of the place named in a list of /localidade/buscaLocalidade2.json. */
	private static String codigo(String lista, String cidade) {
		// The exact spacing of the list's JSON, with a space after each colon except inside
		// ",\"id\"", is part of the pattern.
		Matcher m = Pattern.compile("\"text\": \"" + cidade + "\",\"id\": (\\d+)").matcher(lista);
		assertTrue(lista, m.find());
		return m.group(1);
	}

	private static void usarDriverRjApi() throws Exception {
		jdbc().update(AJUSTE, "1", "driver_rjapi_ativo");
		jdbc().update(AJUSTE, "1", "usa_rjapi");
	}

	/** POST "caminho corpo" (form, or JSON with the API's credential under /rjapi/); returns status and body. */
	private static String api(String pedido) throws Exception {
		// Splits at the first space only, so the body may contain spaces.
		String[] p = pedido.split(" ", 2);
		// /rjapi/ paths get the API's Basic credential and a JSON body. Every other path is posted
		// as a form.
		if (p[0].startsWith("/rjapi/")) {
			return ServidorTeste.pedir("POST", p[0], "Basic " + DatatypeConverter.printBase64Binary("vendaweb:vendaweb-rjapi".getBytes()), JSON, p[1]);
		}
		return ServidorTeste.pedir(p[0], FORM, p[1]);
	}

	private static String campo(String json, String nome) {
		// Expects no space after the colon; callers that get spaced JSON normalise it first.
		Matcher m = Pattern.compile("\"" + nome + "\":\"([^\"]+)\"").matcher(json);
		assertTrue(json, m.find());
		return m.group(1);
	}

	/** The back-end's latest ticket of the seat. */
	private static Boleto boleto(String poltrona) {
		// Compares seat numbers as integers after trimming, so " 03" matches "3". The highest
		// boletoId wins, and null is returned when no ticket exists.
		Boleto ultimo = null;
		for (Boleto b : Retaguarda.BOLETOS.values()) {
			if (Integer.valueOf(b.getNumAsiento().trim()).equals(Integer.valueOf(poltrona)) && (ultimo == null || b.getBoletoId() > ultimo.getBoletoId())) {
				ultimo = b;
			}
		}
		return ultimo;
	}

	/** (New session) searching SAO PAULO -> RIO DE JANEIRO three days ahead, with the categories asked; the outbound trips (JSON). */
	private static String buscar(String categorias) throws Exception {
		return buscar(categorias, true);
	}

	private static String buscar(String categorias, boolean novaSessao) throws Exception {
		if (novaSessao) {
			ServidorTeste.novaSessao();
		}
		// Three days ahead. Origin 1 and destination 2 are sent as codes next to the names.
		String data = new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() + 3 * 86400000L));
		ServidorTeste.pedir("/busca", FORM, "origem=SAO+PAULO&destino=RIO+DE+JANEIRO&origemCodigo=1&destinoCodigo=2&dataInicial=" + data
				+ (categorias == null ? "" : "&categoriasSelecionadas=" + java.net.URLEncoder.encode(categorias, "UTF-8")));
		return ServidorTeste.pedir("/consulta/idaJson/0", FORM, "");
	}

	/** Holds the seat (the first free one when null) on the service, searching it anew when asked. */
	private static String reservar(String poltrona, int servico, boolean novaBusca) throws Exception {
		// Without a new search, the seat page of the session's current service is used.
		if (novaBusca) {
			buscar(null);
			ServidorTeste.pedir("/poltronas", FORM, "servicoIda=" + servico);
		}
		String pagina = ServidorTeste.get("/poltronas");
		// Free seats are the inputs marked required, and the first one in the page is taken.
		Matcher livre = Pattern.compile("value=\"(\\d+)\" required >").matcher(pagina);
		assertTrue(pagina, livre.find());
		// A seat passed in by the caller is used even if it is not the first free one.
		poltrona = poltrona == null ? livre.group(1) : poltrona;
		String resposta = ServidorTeste.pedir("/poltronas/reservar-assento-sem-passageiro/", FORM, "sentidoSelecionado=IDA&passageiro.poltrona="
				+ poltrona + "&passageiro.nome=Ana+Lima&passageiro.documento=123456789", JSON);
		// Any status other than 200 fails the test, with the reply as the message.
		assertTrue(resposta, resposta.startsWith("200\n"));
		return poltrona;
	}

	/** Signed in as the guest customer, two Flex Bus purchase intentions on two free seats of the service. */
	private static String[] intencoes(int servico) throws Exception {
		ServidorTeste.novaSessao();
		ServidorTeste.pedir("/logar", FORM, "login=compra.sem.login&senha=compra.sem.login");
		// No new session here, so the login just made is kept for the search.
		buscar(null, false);
		Matcher livre = Pattern.compile("value=\"(\\d+)\" required >").matcher(ServidorTeste.pedir("/poltronas", FORM, "servicoIda=" + servico));
		String[] poltronas = new String[2];
		for (int i = 0; i < 2; i++) {
			assertTrue(livre.find());
			poltronas[i] = livre.group(1);
			// Each passenger gets a distinct name and document built from the seat and the loop
			// index.
			ServidorTeste.pedir("/flexbus/intencao-compra/", FORM, "sentidoSelecionado=IDA&passageiro.poltrona=" + poltronas[i]
					+ "&passageiro.nome=Flex+" + poltronas[i] + "&passageiro.documento=5555" + i, JSON);
		}
		return poltronas;
	}

	/** Signed in as the guest customer in a new session, pays the Flex Bus reservation of the operation number by card. */
	private static String pagarFlexBus(String nop) throws Exception {
		ServidorTeste.novaSessao();
		ServidorTeste.pedir("/logar", FORM, "login=compra.sem.login&senha=compra.sem.login");
		// Opening the payment page loads the basket of that operation into the session before
		// pagar.
		ServidorTeste.get("/flexbus/pagamento?nop=" + nop);
		return pagar("4111111111111111");
	}

	private static String idTransacao(String poltrona) throws Exception {
		String pagina = ServidorTeste.get("/poltronas");
		// Matches the seat with any leading zeros, then one tag, then the hidden idTransacao input
		// that follows it on the page.
		Matcher id = Pattern.compile("name=\"poltrona\" value=\"0*" + Integer.valueOf(poltrona) + "\">\\s*<[^>]*>\\s*<input type=\"hidden\" name=\"idTransacao\" value=\"(\\d+)\"")
				.matcher(pagina);
		assertTrue(pagina, id.find());
		return id.group(1);
	}

	private static String pagar(String cartao) throws Exception {
		// The seats are validated first, as the payment page does, before the card payment is
		// posted.
		ServidorTeste.pedir("/poltronas/validar-poltronas/", FORM, "", JSON);
		// The expiry year is two years after the current one, so the card is always valid in the
		// future.
		return ServidorTeste.pedir("/pagamento/efetuar-pagamento", FORM, "seguro=1&bandeira=Visa&parcelas=1&cartao=" + cartao
				+ "&nome=ANA+LIMA&mes=12&ano=" + (Calendar.getInstance().get(Calendar.YEAR) + 2)
				+ "&cvv=123&emailComprador=ana@exemplo.com&documentoComprador=52998224725", JSON);
	}

	private static JdbcTemplate jdbc() throws Exception {
		// Builds a new JdbcTemplate on each call, over the DataSource of the server's application
		// context.
		return new JdbcTemplate(ServidorTeste.contexto().getBean(DataSource.class));
	}
}
