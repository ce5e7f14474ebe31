/*
 * End-to-end tests that drive the shop's HTTP endpoints through ServidorTeste in the order a
 * browser would, with group J3's parametros_xml rows switched to interface 3 at localhost:1119 for
 * the whole class. Each test starts with a new signed-up customer through cliente or buscar, so
 * session state such as the search, the chosen service and the held seats carries over only
 * between calls inside one test. The helpers build on each other: buscar searches, reservar holds
 * a seat, idTransacao reads that seat's transaction from the seat page, comprar names the
 * passengers and pays, and pagar submits the payment form. Answers are compared as the status
 * code, a newline and the body.
 */
package br.com.lanbemex.vendaweb.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.DataSource;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import br.com.lanbemex.vendaweb.ServidorTeste;

/**
 * The jobs of the SRVP back-end (group J3 switched to interface_xml_passagens 3, the AS400 library stand-in) as a
 * browser drives them: purchase, cancellation, transfer, open-dated ticket rebooked, open-sale pages, open return
 * added at payment; the XML interface (1) over the same back-end; the places and routes imported from its AS/400
 * library (VTA1 of the AS/400 stand-in).
 */
public class SrvpTest {

	/**
	 * FORM is the body type of every posted form; JSON is passed as the last argument of pedir
	 * wherever a test reads a JSON answer.
	 */
	private static final String FORM = "application/x-www-form-urlencoded", JSON = "application/json";
	/**
	 * Overwrites interface, URL and password of every J3 row at once: interface 3 with
	 * localhost:1119 in setup and after the XML test, and interface 1 with this server's
	 * /xml/passagens inside that test.
	 */
	private static final String GRUPO = "update parametros_xml set interface_xml_passagens = ?, url = ?, senha = ? where grupo = 'J3'";
	/**
	 * Each J3 row's id plus the three columns GRUPO overwrites, saved so restaurar can put every
	 * row back by its own id.
	 */
	private static List<Map<String, Object>> anterior;

	@BeforeClass
	public static void grupoNoSrvp() throws Exception {
		// Must run before the update below, or the values to restore would already be lost.
		anterior = jdbc().queryForList("select parametros_xml_id, interface_xml_passagens, url, senha from parametros_xml where grupo = 'J3'");
		jdbc().update(GRUPO, 3, "localhost:1119", "vendaweb");
	}

	@AfterClass
	public static void restaurar() throws Exception {
		// Restores each row through its id, because GRUPO matches the whole group and would give
		// every row the same values.
		for (Map<String, Object> p : anterior) {
			jdbc().update("update parametros_xml set interface_xml_passagens = ?, url = ?, senha = ? where parametros_xml_id = ?",
					p.get("interface_xml_passagens"), p.get("url"), p.get("senha"), p.get("parametros_xml_id"));
		}
		// Starts a fresh session so what follows does not inherit the last test's logged-in
		// customer.
		ServidorTeste.novaSessao();
	}

	@Test
	public void compraDeDoisPassageirosDaVoucherEOcupaAsPoltronas() throws Exception {
		// Two seats on service 1330 three days out: comprar gives seat 05 to the first passenger
		// and 06 to the second, and the voucher prints them as 5 and 6.
		String voucher = comprar(3, "1330", "05", "06");
		assertTrue(voucher, voucher.contains("Compra confirmada") && voucher.contains("Ana Lima (11223344)") && voucher.contains("Caio Dias (55667788)")
				&& voucher.contains("<th>Poltrona</th><td>5</td>") && voucher.contains("<th>Poltrona</th><td>6</td>"));
		// A second customer searches the same day and asks for seat 05; the hold is refused with
		// 400 and the seat page shows 05 disabled.
		buscar(3);
		String outro = reservar("IDA", "1330", "05", "Bia Reis");
		assertTrue(outro, outro.startsWith("400\n") && ServidorTeste.get("/poltronas").contains("value=\"05\" required disabled"));
	}

	@Test
	public void cancelamentoPeloHistoricoDevolveUmaVez() throws Exception {
		comprar(4, "700", "07");
		// comprar bought one seat here, so the newest cart is that purchase.
		int id = ultimoCarrinho();
		assertTrue(ServidorTeste.pedir("/historico/cancelar/", FORM, "id=" + id, JSON).contains("sucesso"));
		assertEquals("DEVOLVIDA", jdbc().queryForObject("select status from carrinho where carrinho_id = ?", String.class, id));
		// A second cancel of the same cart must fail with 400, so a ticket is refunded only once.
		String outraVez = ServidorTeste.pedir("/historico/cancelar/", FORM, "id=" + id, JSON);
		assertTrue(outraVez, outraVez.startsWith("400\n") && outraVez.contains("PASSAGEM NAO ENCONTRADA"));
	}

	@Test
	public void transferenciaParaOutraDataServicoEPoltrona() throws Exception {
		comprar(5, "2200", "07", "08");
		// Two seats made two carts, the second passenger's being the newest, so max minus one is
		// the first passenger's cart and id + 1 the second's.
		int id = ultimoCarrinho() - 1;
		String data = dia(6);
		// Loads the cart to transfer before the services of the new date, six days out instead of
		// five, are asked for.
		ServidorTeste.get("/historico/transferencia/busca/?id=" + id);
		assertTrue(ServidorTeste.pedir("/historico/transferencia/servico/", FORM, "id=" + id + "&dataViagem=" + data).contains("\"servico\": \"700\""));
		ServidorTeste.pedir("/historico/transferencia/poltrona/", FORM, "id=" + id + "&dataViagem=" + data + "&servico=700");
		// Moves the first passenger to service 700, seat 09.
		assertTrue(ServidorTeste.pedir("/historico/transferencia/confirma/", FORM, "id=" + id + "&dataViagem=" + data + "&servicoNovo=700&poltronaNova=09")
				.contains("sucesso"));
		// The transfer creates a new cart, now the newest, whose voucher is read.
		String voucher = ServidorTeste.get("/historico/transferencia/voucher/" + ultimoCarrinho());
		assertTrue(voucher, voucher.contains("/ 700 (") && voucher.contains("<th>Poltrona</th><td>9</td>"));
		// the other passenger can't take the seat just taken
		ServidorTeste.pedir("/historico/transferencia/poltrona/", FORM, "id=" + (id + 1) + "&dataViagem=" + data + "&servico=700");
		// The refusal comes as status 200 with the JSON string Erro, not as an HTTP error.
		assertEquals("200\n\"Erro\"", ServidorTeste.pedir("/historico/transferencia/confirma/", FORM, "id=" + (id + 1) + "&dataViagem=" + data
				+ "&servicoNovo=700&poltronaNova=09"));
	}

	@Test
	public void passagemDeixadaEmAbertoEhRemarcada() throws Exception {
		comprar(3, "700", "11");
		int id = ultimoCarrinho();
		// The one-seat purchase on service 700 becomes an open-dated ticket from the history.
		assertTrue(ServidorTeste.pedir("/historico/deixarEmAberto/", FORM, "id=" + id).contains("sucesso"));
		// Loads the open ticket into the session for rebooking.
		ServidorTeste.get("/consulta/vendaEmAberto/" + id);
		// no seat chosen yet: nothing to book
		assertTrue(ServidorTeste.pedir("/pagamento/confirmarVendaEmAberto", null, null, JSON).startsWith("400\n"));
		// Rebooks the open cart eight days out.
		ServidorTeste.pedir("/busca/ventaEmAberto", FORM, "dataInicial=" + dia(8) + "&dataFinal=" + dia(8) + "&carrinhoId=" + id);
		// The return list of that day must offer service 2200, which the seat page is then set to.
		assertTrue(ServidorTeste.pedir("/consulta/voltaJson/0", FORM, "").contains("\"servico\": \"2200\""));
		ServidorTeste.pedir("/poltronas/vendaEmAbertoVolta", FORM, "servicoVolta=2200");
		// servico is null, so reservar only reloads the seat page already set to 2200 and holds
		// seat 12 as the return leg.
		assertTrue(reservar("VOLTA", null, "12", "Ana Lima").startsWith("200\n"));
		// A GET confirms the rebooking and returns its voucher.
		String voucher = ServidorTeste.get("/pagamento/confirmarVendaEmAberto");
		assertTrue(voucher, voucher.contains("/ 2200 (") && voucher.contains("<th>Poltrona</th><td>12</td>"));
		// The same cart id now reads CONFIRMADA on service 2200, so rebooking updates the open
		// cart itself.
		assertEquals("CONFIRMADA 2200", jdbc().queryForObject("select concat(status, ' ', servico) from carrinho where carrinho_id = ?", String.class, id));
	}

	@Test
	public void paginasDeVendaEmAbertoVendemSemData() throws Exception {
		// The e-mail finds this buyer's carts at the end.
		String email = cliente();
		assertTrue(ServidorTeste.get("/vendaEmAberto").contains("(linha 1002, CONVENCIONAL)"));
		// The open-sale route whose origin city code is '1'; queryForObject needs exactly one such
		// row.
		int trecho = jdbc().queryForObject("select v.venda_em_aberto_id from venda_em_aberto v join origem_destino od using (origem_destino_id)"
				+ " where od.cod_cidade_empresa_origem = '1'", Integer.class);
		// The JSON answer is that route's price as a quoted string, while the unknown id 999 gets
		// an HTML page.
		assertEquals("200\n\"99.00\"", ServidorTeste.pedir("/vendaEmAberto/buscarVendaEmAberto?vendaEmAbertoId=" + trecho, null, null, JSON));
		assertTrue(ServidorTeste.get("/vendaEmAberto/buscarVendaEmAberto?vendaEmAbertoId=999").contains("Passagem em aberto n"));
		// The limit is 6 open tickets; the sale below asks for 2.
		assertEquals("200\n6", ServidorTeste.pedir("/limiteVendaEmAberto", null, null, JSON));
		// qtdViajes=2 asks for two tickets for one passenger; the answer contains true once they
		// are in the cart.
		assertTrue(ServidorTeste.pedir("/vendaEmAberto/vendaEmAberto", FORM, "vendaEmAbertoId=" + trecho
				+ "&passageiro.nome=Ana+Lima&passageiro.documento=11223344&passageiro.tipoDocumento=RG&qtdViajes=2", JSON).contains("true"));
		// pagar(false) skips seat validation since no seat page was used; exactly two carts must
		// then be open, numbered and without service.
		assertTrue(pagar(false).contains("sucesso"));
		assertEquals(Integer.valueOf(2), jdbc().queryForObject("select count(*) from carrinho where email_comprador = ? and status = 'EM_ABERTO'"
				+ " and num_bilhete is not null and servico is null", Integer.class, email));
	}

	@Test
	public void voltaEmAbertoAdicionadaNoPagamento() throws Exception {
		buscar(4);
		String ida = reservar("IDA", "1330", "20", "Ana Lima");
		assertTrue(ida, ida.startsWith("200\n"));
		// The outbound seat's transaction, needed to attach the open return to it.
		String id = idTransacao("20");
		// An unknown transaction gets the error text; the real one yields a new transaction named
		// VendaAberto. plus the outbound id.
		assertTrue(ServidorTeste.pedir("/pagamento/adicionar-volta-em-aberto", FORM, "idTransacao=outra").contains("Erro ao tentar gerar passagem em aberto"));
		assertTrue(ServidorTeste.pedir("/pagamento/adicionar-volta-em-aberto", FORM, "idTransacao=" + id, JSON).contains("\"idTransacao\": \"VendaAberto."));
		assertTrue(pagar(true).contains("sucesso"));
		String voucher = ServidorTeste.get("/voucher");
		// The voucher lists both directions, and the added return's cart stays EM_ABERTO.
		assertTrue(voucher, voucher.contains("SAO PAULO → RIO DE JANEIRO") && voucher.contains("RIO DE JANEIRO → SAO PAULO"));
		assertEquals("EM_ABERTO", jdbc().queryForObject("select status from carrinho where transacao_id = ?", String.class, "VendaAberto." + id));
	}

	@Test
	public void interfaceXmlVendeNoMesmoSistema() throws Exception {
		// finally puts the group back on interface 3 even when an assertion fails, as the later
		// lines and other tests need it.
		try {
			// Points the group at this server's own XML endpoint, so search and hold go through
			// interface 1 into the same back-end.
			jdbc().update(GRUPO, 1, "http://127.0.0.1:" + ServidorTeste.porta() + "/xml/passagens", "vendaweb");
			assertTrue(buscar(9).contains("\"servico\": \"2200\""));
			assertTrue(reservar("IDA", "2200", "15", "Ana Lima").startsWith("200\n"));
		} finally {
			jdbc().update(GRUPO, 3, "localhost:1119", "vendaweb");
		}
		// Back on interface 3, seat 15 of service 2200 must show disabled, so the hold made over
		// XML is held in the shared back-end.
		buscar(9);
		ServidorTeste.pedir("/poltronas", FORM, "servicoIda=2200");
		assertTrue(ServidorTeste.get("/poltronas").contains("value=\"15\" required disabled"));
	}

	@Test
	public void importaLocalidadeListaOsLugaresDaBiblioteca() throws Exception {
		// Library 1 lists places 4 and 5 as table cells; library 9 is unknown and answers 500.
		String lugares = ServidorTeste.pedir("/importaLocalidade", FORM, "ip=localhost&vta=1");
		assertTrue(lugares, lugares.contains("<td>4</td><td>CAMPINAS</td>") && lugares.contains("<td>5</td><td>SANTOS</td>"));
		assertTrue(ServidorTeste.pedir("/importaLocalidade", FORM, "ip=localhost&vta=9").startsWith("500\n"));
	}

	@Test
	public void importaDeshasImportaAsRotasDaBiblioteca() throws Exception {
		// VTA1 sells SAO PAULO <-> CAMPINAS, not yet routes of the shop, and CAMPINAS -> SANTOS, not a place of the shop
		String rotas = "select count(*) from origem_destino where grupo = 'J3' and '4' in (cod_cidade_empresa_origem, cod_cidade_empresa_destino)";
		try {
			// A failing import must leave the count at zero.
			assertTrue(ServidorTeste.pedir("/importaDeshas", FORM, "parametroXmlId=1&vta=VTA9").startsWith("500\n"));
			assertEquals(Integer.valueOf(0), jdbc().queryForObject(rotas, Integer.class));
			ServidorTeste.pedir("/importaDeshas", FORM, "parametroXmlId=1&vta=VTA1");
			assertEquals(Integer.valueOf(2), jdbc().queryForObject(rotas, Integer.class));
		} finally {
			// Deletes every route touching code 4, whatever the group, so a rerun starts again
			// from zero.
			jdbc().update("delete from origem_destino where '4' in (cod_cidade_empresa_origem, cod_cidade_empresa_destino)");
		}
	}

	private static JdbcTemplate jdbc() throws Exception {
		// A new template on the running shop's DataSource at each call.
		return new JdbcTemplate(ServidorTeste.contexto().getBean(DataSource.class));
	}

	private static String dia(int dias) {
		// Today plus dias whole days as dd/MM/yyyy, the format of the search forms; the long
		// constant keeps the product in long, e.g. dia(6) adds 518400000 ms.
		return new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() + dias * 86400000L));
	}

	private static int ultimoCarrinho() throws Exception {
		// Highest cart id, read by the tests right after a purchase as that purchase's cart.
		return jdbc().queryForObject("select max(carrinho_id) from carrinho", Integer.class);
	}

	/** New session of a new customer (signed up, so logged in); returns the e-mail. */
	private static String cliente() throws Exception {
		ServidorTeste.novaSessao();
		// nanoTime makes each address new, so sign-up never meets an existing account.
		String email = "srvp" + System.nanoTime() + "@exemplo.com";
		ContaClienteTest.cadastrar(email, "segredo");
		return email;
	}

	/** New customer; searches SAO PAULO to RIO DE JANEIRO in so many days; returns the outbound trips (JSON). */
	private static String buscar(int dias) throws Exception {
		cliente();
		ServidorTeste.pedir("/busca", FORM, "origem=SAO+PAULO&destino=RIO+DE+JANEIRO&dataInicial=" + dia(dias));
		// idaJson/0 answers from the search just stored in the session.
		return ServidorTeste.pedir("/consulta/idaJson/0", FORM, "");
	}

	/** Holds the seat of the service (null: the service already on the seat page) for the passenger. */
	private static String reservar(String sentido, String servico, String poltrona, String passageiro) throws Exception {
		// Posting servicoIda picks the outbound service; a plain GET keeps the service the session
		// already holds, as for the return leg.
		if (servico != null) {
			ServidorTeste.pedir("/poltronas", FORM, "servicoIda=" + servico);
		} else {
			ServidorTeste.get("/poltronas");
		}
		// Spaces become + for the form body; the document is the same whatever the passenger.
		return ServidorTeste.pedir("/poltronas/reservar-assento-sem-passageiro/", FORM, "sentidoSelecionado=" + sentido + "&passageiro.poltrona="
				+ poltrona + "&passageiro.nome=" + passageiro.replace(' ', '+') + "&passageiro.documento=11223344", JSON);
	}

	/** The transaction that holds the seat. */
	private static String idTransacao(String poltrona) throws Exception {
		// DOTALL lets the lazy .*? cross lines from the seat's input to the nearest idTransacao
		// field after it; the id must be word characters.
		Matcher id = Pattern.compile("name=\"poltrona\" value=\"" + poltrona + "\">.*?name=\"idTransacao\" value=\"(\\w+)\"", Pattern.DOTALL)
				.matcher(ServidorTeste.get("/poltronas"));
		assertTrue(id.find());
		return id.group(1);
	}

	/** Buys the seats of the service in so many days for Ana Lima and Caio Dias; returns the voucher. */
	private static String comprar(int dias, String servico, String... poltronas) throws Exception {
		buscar(dias);
		// Seat i goes to passenger i, so poltronas may hold at most two seats.
		String[][] passageiros = { { "Ana+Lima", "11223344" }, { "Caio+Dias", "55667788" } };
		for (int i = 0; i < poltronas.length; i++) {
			// Each seat is held under one fixed name, then renamed to its passenger through
			// nomesPassageiros with the seat's transaction id.
			assertTrue(reservar("IDA", servico, poltronas[i], "Ana Lima").startsWith("200\n"));
			ServidorTeste.pedir("/nomesPassageiros/nomes?sentidoSelecionado=IDA&idTransacao=" + idTransacao(poltronas[i]) + "&passageiro.poltrona=" + poltronas[i]
					+ "&passageiro.nome=" + passageiros[i][0] + "&passageiro.documento=" + passageiros[i][1], null, null, JSON);
		}
		assertTrue(pagar(true).contains("sucesso"));
		return ServidorTeste.get("/voucher");
	}

	/** Pays with a card passing the checks, after the seat page's validation when the buyer comes from it. */
	private static String pagar(boolean validar) throws Exception {
		if (validar) {
			ServidorTeste.pedir("/poltronas/validar-poltronas/", FORM, "", JSON);
		}
		// The expiry year is two years after the current one, so the card never counts as expired.
		return ServidorTeste.pedir("/pagamento/efetuar-pagamento", FORM, "seguro=1&bandeira=Visa&parcelas=1&cartao=4111111111111111&nome=ANA+LIMA&mes=12&ano="
				+ (Calendar.getInstance().get(Calendar.YEAR) + 2) + "&cvv=123&emailComprador=ana@exemplo.com&documentoComprador=52998224725", JSON);
	}
}
