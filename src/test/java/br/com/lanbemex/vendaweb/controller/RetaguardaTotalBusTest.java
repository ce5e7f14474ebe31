package br.com.lanbemex.vendaweb.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.DataSource;
import javax.xml.bind.DatatypeConverter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import br.com.lanbemex.vendaweb.ServidorTeste;
import br.com.lanbemex.vendaweb.bs.ParametrosSistemaBs;
import br.com.lanbemex.vendaweb.email.CaixaSmtp;

/**
 * The jobs past the plain purchase that the TotalBus back-end of group J3 answers (the stand-in the shop publishes
 * at /ws/totalbus/VentaService): itinerary, connection trips, students, senior seats and reservations, the
 * agent's sale and return, coupons, returns with refund, the routes import, BP-e. Purchases are made by the
 * first data's senior customer (idoso@localhost), logged in.
 */
public class RetaguardaTotalBusTest {

	/**
	 * Shared request bodies are form-encoded; answers are asked for as JSON.
	 */
	private static final String FORM = "application/x-www-form-urlencoded", JSON = "application/json";
	/**
	 * Only J3's row of interface 2 is redirected, so other groups keep their back-ends.
	 */
	private static final String TOTALBUS = "update parametros_xml set url = ? where grupo = 'J3' and interface_xml_passagens = 2";
	/**
	 * Computed once when the class loads: four days ahead (4 × 86400000 ms), as yyyy-MM-dd, and
	 * reused by every test and by the date checks.
	 */
	private static final String DATA = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 4 * 86400000L));
	/**
	 * Both values read before the class are written back by restaurar.
	 */
	private static String urlAnterior, compraLoginAnterior;

	@BeforeClass
	public static void apontarTotalBusParaEsteServidor() throws Exception {
		// max() yields null instead of throwing when no row matches, so the class still starts
		// without a J3 row.
		urlAnterior = jdbc().queryForObject("select max(url) from parametros_xml where grupo = 'J3' and interface_xml_passagens = 2", String.class);
		jdbc().update(TOTALBUS, "http://localhost:" + ServidorTeste.porta() + "/ws/totalbus/VentaService");
		compraLoginAnterior = jdbc().queryForObject("select valor from parametros where chave = 'compra_login'", String.class);
		jdbc().update("update parametros set valor = '0' where chave = 'compra_login'");
	}

	@AfterClass
	public static void restaurar() throws Exception {
		jdbc().update(TOTALBUS, urlAnterior);
		jdbc().update("update parametros set valor = ? where chave = 'compra_login'", compraLoginAnterior);
		// Drops the last test's logged-in session.
		ServidorTeste.novaSessao();
	}

	@Test
	public void itinerarioDaViagem() throws Exception {
		buscar("SAO+PAULO", "RIO+DE+JANEIRO");
		String itinerario = ServidorTeste.get("/consulta/itinerario/?servico=1330&sentido=IDA&grupo=J3&dataCorrida=" + DATA);
		// Service 1330 leaves the origin at 13:30 and reaches the destination at 20:00.
		assertTrue(itinerario, itinerario.matches("(?s).*\"cidade\": \"SAO PAULO\".*\"hora\": \"13:30\".*\"cidade\": \"RIO DE JANEIRO\".*\"hora\": \"20:00\".*"));
		String rj = "/rj/itinerario?origem=1&destino=2&grupo=J3&data=" + DATA + "&servico=";
		// The /rj endpoints take HTTP Basic credentials: the user and password joined by a colon,
		// Base64-encoded.
		String autorizacao = "Basic " + DatatypeConverter.printBase64Binary("rjAuthWs:PASSWORD_PLACEHOLDER".getBytes());
		assertTrue(ServidorTeste.pedir("GET", rj + "1330", autorizacao, null, null).contains("\"data\": \"" + DATA + "\",\"hora\": \"20:00\""));
		// An unknown service number (1345) is answered with SERVICO NAO LOCALIZADO instead of a
		// route.
		assertTrue(ServidorTeste.pedir("GET", rj + "1345", autorizacao, null, null).contains("SERVICO NAO LOCALIZADO"));
		// the way back runs its own services: searching it leaves the first trip's route as it is
		buscar("RIO+DE+JANEIRO", "SAO+PAULO");
		// On the return route service 11330 runs from the far end back.
		String volta = ServidorTeste.get("/consulta/itinerario/?servico=11330&sentido=IDA&grupo=J3&dataCorrida=" + DATA);
		assertTrue(volta, volta.matches("(?s).*\"cidade\": \"RIO DE JANEIRO\".*\"cidade\": \"SAO PAULO\".*"));
		String ida = ServidorTeste.pedir("GET", rj + "1330", autorizacao, null, null);
		// After the return search, service 1330 still lists the outbound cities in their outbound
		// order.
		assertTrue(ida, ida.matches("(?s).*SAO PAULO.*RIO DE JANEIRO.*"));
	}

	@Test
	public void conexaoPeloLugarOndeDuasRotasSeEncontram() throws Exception {
		String viagens = buscar("RIO+DE+JANEIRO", "BELO+HORIZONTE");
		// Service 10700 is a connection whose closed price is 195.6 for the whole trip.
		assertTrue(viagens, viagens.contains("\"servico\": \"10700\"") && viagens.contains("\"precoFechadoConexao\": 195.6"));
		ServidorTeste.pedir("/poltronas", FORM, "servicoIda=10700&grupoConexaoIda=1&grupoCorridasIda=1");
		String trechos = ServidorTeste.get("/poltronas/conexaoDinamica/?servico=10700&sentido=IDA&grupo=1&grupoCorridas=1");
		// DATA.substring(8) is the day of the month, so the second leg's dataSaida must start with
		// the search day.
		assertTrue(trechos, trechos.contains("\"origem\": \"RIO DE JANEIRO\",\"destino\": \"SAO PAULO\"")
				&& trechos.contains("\"origem\": \"SAO PAULO\",\"destino\": \"BELO HORIZONTE\",\"dataSaida\": \"" + DATA.substring(8) + "/"));
		String itinerario = ServidorTeste.get("/consulta/itinerario-conexao/?servico=10700&sentido=IDA&grupoEmpresa=J3&grupoConexao=1&grupoCorridas=1");
		assertTrue(itinerario, itinerario.matches("(?s).*\"cidade\": \"RIO DE JANEIRO\".*\"cidade\": \"SAO PAULO\".*\"cidade\": \"SAO PAULO\""
				+ ".*\"cidade\": \"BELO HORIZONTE\".*"));
		assertTrue(reservar("IDA", "21", "Ana Lima").startsWith("200\n") && reservar("IDA", "22", "Caio Dias").startsWith("200\n"));
		// Two passengers on a trip of two legs hold four transactions, and the voucher then shows
		// four tickets.
		assertEquals(4, count(ServidorTeste.pedir("/poltronas/consultarPassagensCarrinho/", FORM, "", JSON), "\"idTransacao\""));
		assertTrue(pagar("4111111111111111").contains("\"sucesso\""));
		assertEquals(4, count(ServidorTeste.get("/voucher"), "<th>Bilhete</th>"));
		// Once paid, the unlimited-connections endpoint for the same service refuses with the
		// message as spelled there.
		assertTrue(ServidorTeste.pedir("/poltronas-conexoes-ilimitadas", FORM, "servicoViagem=10700&sentido=IDA", JSON).contains("Dados inconscistentes"));
	}

	@Test
	public void estudantePagaMeiaTarifa() throws Exception {
		buscar("SAO+PAULO", "RIO+DE+JANEIRO");
		ServidorTeste.pedir("/poltronas", FORM, "servicoIda=2200");
		reservar("IDA", "31", "Ana Estudante");
		reservar("IDA", "32", "Bruno Estudante");
		// Student card 7001 is found by the back-end with the first student's name.
		assertTrue(ServidorTeste.pedir("/poltronas/buscar-estudante", FORM, "id=7001&sentido=IDA").contains("\"nome\": \"ANA ESTUDANTE\""));
		List<String> ids = idsTransacao();
		// Category E with an unknown number answers "erro"; with 7001 it returns the student's
		// name and document for the first transaction.
		assertEquals("200\n\"erro\"", ServidorTeste.get("/nomesPassageiros/categoria?codCategoria=E&numCategoria=999&sentidoSelecionado=IDA&idTransacao=" + ids.get(0)));
		assertEquals("200\n{\"nome\": \"ANA ESTUDANTE\",\"documento\": \"12345678909\"}",
				ServidorTeste.get("/nomesPassageiros/categoria?codCategoria=E&numCategoria=7001&sentidoSelecionado=IDA&idTransacao=" + ids.get(0)));
		ServidorTeste.get("/nomesPassageiros/categoria?codCategoria=E&numCategoria=7002&sentidoSelecionado=IDA&idTransacao=" + ids.get(1));
		// Both student seats cost 54.05: half of the 89.90 fare (44.95) plus the 9.10 of fees.
		assertEquals(2, count(ServidorTeste.pedir("/poltronas/consultarPassagensCarrinho/", FORM, "", JSON), "\"valor\": \"54.05\""));
	}

	@Test
	public void poltronaDeIdosoComDesconto() throws Exception {
		buscar("SAO+PAULO", "RIO+DE+JANEIRO");
		ServidorTeste.pedir("/poltronas", FORM, "servicoIda=2200");
		// the senior customer on a trip of the interstate authority (orgao 1), which reserva_idoso_orgaos lists
		assertEquals("200\ntrue", ServidorTeste.get("/poltronas/vende-idoso/"));
		jdbc().update("update parametros set valor = '2' where chave = 'reserva_idoso_orgaos'");
		try {
			assertEquals("200\nfalse", ServidorTeste.get("/poltronas/vende-idoso/"));
		} finally {
			jdbc().update("update parametros set valor = '1' where chave = 'reserva_idoso_orgaos'");
		}
		assertTrue(ServidorTeste.pedir("/poltronas/reservar-assento-idoso/", FORM, "sentidoSelecionado=IDA&passageiro.poltrona=35", JSON).startsWith("200\n"));
		String outra = ServidorTeste.pedir("/poltronas/reservar-assento-idoso/", FORM, "sentidoSelecionado=IDA&passageiro.poltrona=36", JSON);
		// The same senior passenger cannot hold a second senior seat, so seat 36 is held as a
		// normal passenger.
		assertTrue(outra, outra.contains("Este passageiro j"));
		reservar("IDA", "36", "Maria Lima");
		String carrinho = ServidorTeste.pedir("/poltronas/consultarPassagensCarrinho/", FORM, "", JSON);
		// The senior seat costs 49.50, half of the 99.00 the normal seat pays.
		assertTrue(carrinho, carrinho.contains("\"valor\": \"49.50\"") && carrinho.contains("\"valor\": \"99.00\""));
	}

	@Test
	public void categoriasDeVendaComOPrecoDoSistema() throws Exception {
		// categoria_venda makes seats take the category sent in the seat form.
		jdbc().update("insert into parametros (chave, valor) values ('categoria_venda', '1')");
		try {
			buscar("SAO+PAULO", "BELO+HORIZONTE");
			ServidorTeste.pedir("/poltronas", FORM, "servicoIda=21330");
			// Jovem 50% (3) pays half the fare, Idosos 100% (2) none; a category the back-end does not sell (7) is sold as normal
			reservar("IDA", "5", "Ana Lima&passageiro.categoriaId=3");
			reservar("IDA", "6", "Jose Lima&passageiro.categoriaId=2");
			reservar("IDA", "7", "Caio Dias&passageiro.categoriaId=7");
			String carrinho = ServidorTeste.pedir("/poltronas/consultarPassagensCarrinho/", FORM, "", JSON);
			// 54.05 is half fare plus fees, 9.10 is fees alone, and 99.00 is full fare plus fees.
			assertTrue(carrinho, carrinho.matches("(?s).*\"valor\": \"54.05\".*\"valor\": \"9.10\".*\"valor\": \"99.00\".*"));
		} finally {
			jdbc().update("delete from parametros where chave = 'categoria_venda'");
		}
	}

	@Test
	public void bloqueioNaoVendidoLiberadoNoTempoDoBloqueio() throws Exception {
		buscar("BELO+HORIZONTE", "SAO+PAULO");
		ServidorTeste.pedir("/poltronas", FORM, "servicoIda=30700");
		reservar("IDA", "25", "Ana Lima");
		reservar("IDA", "26", "Caio Dias");
		// the cart is dropped without releasing its seats: the back-end keeps them for the hold time
		ServidorTeste.get("/pagamento/limparCarrinho");
		buscar("BELO+HORIZONTE", "SAO+PAULO");
		// A new search still finds seat 25 held, since limparCarrinho released nothing.
		assertFalse(ServidorTeste.pedir("/poltronas", FORM, "servicoIda=30700").contains("value=\"25\" required >"));
		// With reserva_duracao_poltrona at '0' the hold time is zero, so both seats show free
		// again; the key is removed in finally.
		jdbc().update("insert into parametros (chave, valor) values ('reserva_duracao_poltrona', '0')");
		try {
			buscar("BELO+HORIZONTE", "SAO+PAULO");
			String mapa = ServidorTeste.pedir("/poltronas", FORM, "servicoIda=30700");
			assertTrue(mapa.contains("value=\"25\" required >") && mapa.contains("value=\"26\" required >"));
		} finally {
			jdbc().update("delete from parametros where chave = 'reserva_duracao_poltrona'");
		}
	}

	@Test
	public void reservaDeIdosoECancelamento() throws Exception {
		buscar("RIO+DE+JANEIRO", "SAO+PAULO");
		ServidorTeste.pedir("/poltronas", FORM, "servicoIda=11330");
		String corpo = "sentidoSelecionado=IDA&passageiro.nome=Jose+Idoso&passageiro.documento=11144477735&passageiro.codCategoria=IDOSO&passageiro.poltrona=";
		// A reservation carries the senior category and is answered with the reservation message.
		assertTrue(ServidorTeste.pedir("/poltronas/reservar-assento-itamarati/", FORM, corpo + "37", JSON).contains("SUA RESERVA ESTAR"));
		Integer id = jdbc().queryForObject("select max(carrinho_id) from carrinho where status = 'RESERVADA'", Integer.class);
		// The reservation gets a ten-digit ticket number.
		assertTrue(jdbc().queryForObject("select num_bilhete from carrinho where carrinho_id = ?", String.class, id).matches("\\d{10}"));
		buscar("RIO+DE+JANEIRO", "SAO+PAULO");
		ServidorTeste.pedir("/poltronas", FORM, "servicoIda=11330");
		// While one reservation is active, the same passenger cannot reserve another seat on the
		// trip.
		assertTrue(ServidorTeste.pedir("/poltronas/reservar-assento-itamarati/", FORM, corpo + "38", JSON).contains("existe reservas ativas"));
		// The installment options of the reservation start with a single installment.
		assertTrue(ServidorTeste.get("/historico/confirmar-reserva-parcelas/?id=" + id).contains("\"numParcela\": \"1\""));

		// The mail box is opened before the cancellation, so the cancellation mail sent to the
		// senior customer, holding the ticket number, is caught.
		CaixaSmtp.abrir();
		ServidorTeste.pedir("/historico/cancelar-reserva-itamarati/", FORM, "id=" + id, JSON);
		assertEquals("RESERVA_CANCELADA", jdbc().queryForObject("select status from carrinho where carrinho_id = ?", String.class, id));
		assertNotNull(CaixaSmtp.esperar("<idoso@localhost>", "Sua passagem foi cancelada",
				jdbc().queryForObject("select num_bilhete from carrinho where carrinho_id = ?", String.class, id)));
		buscar("RIO+DE+JANEIRO", "SAO+PAULO");
		// Cancelling frees seat 37 in the seat map.
		assertTrue(ServidorTeste.pedir("/poltronas", FORM, "servicoIda=11330").contains("value=\"37\" required >"));
	}

	@Test
	public void reservaDeIdosoPagaATarifaDaPoltrona() throws Exception {
		String corpo = "sentidoSelecionado=IDA&passageiro.nome=Jose+Idoso&passageiro.documento=11144477735&passageiro.codCategoria=IDOSO&passageiro.poltrona=39";
		List<Integer> ids = new java.util.ArrayList<Integer>();
		// The same senior passenger reserves seat 39 on two services, and each reservation's cart
		// row is found by its service.
		for (String servico : new String[] { "10700", "12200" }) {
			buscar("RIO+DE+JANEIRO", "SAO+PAULO");
			ServidorTeste.pedir("/poltronas", FORM, "servicoIda=" + servico);
			assertTrue(ServidorTeste.pedir("/poltronas/reservar-assento-itamarati/", FORM, corpo, JSON).contains("SUA RESERVA ESTAR"));
			ids.add(jdbc().queryForObject("select max(carrinho_id) from carrinho where status = 'RESERVADA' and servico = ?", Integer.class, servico));
		}
		// With the category paying no fare, the reservation's single installment is the 9.10 of
		// fees.
		assertTrue(ServidorTeste.get("/historico/confirmar-reserva-parcelas/?id=" + ids.get(0)).contains("\"descritivo\": \"1 x de R$ 9.10\""));
		String cartao = "&bandeira=Visa&nome=JOSE+IDOSO&mes=12&ano=" + (Calendar.getInstance().get(Calendar.YEAR) + 2) + "&cvv=123&seguro=true&parcelas=1&cartao=";
		// A card ending in 2 is refused with the HTML-encoded message before either reservation is
		// paid.
		assertTrue(ServidorTeste.pedir("/historico/confirmar-reserva-itamarati/", FORM, "id=" + ids.get(0) + cartao + "4111111111111112", JSON)
				.contains("informado &#233; inv&#225;lido"));
		for (Integer id : ids) {
			assertTrue(ServidorTeste.pedir("/historico/confirmar-reserva-itamarati/", FORM, "id=" + id + cartao + "4111111111111111", JSON).contains("\"sucesso\""));
			// the senior's seat (category 2, IDOSO 100%) pays no fare: the card paid the fees
			assertEquals("CONFIRMADA 9.1", jdbc().queryForObject("select concat(c.status, ' ', p.valor) from carrinho c join pagamento p"
					+ " on p.pagamento_id = c.pagamento_id where c.carrinho_id = ?", String.class, id));
		}
	}

	@Test
	public void reservaSemCategoriaValeAtePartida() throws Exception {
		// seat 40 held by another buyer
		buscar("SAO+PAULO", "RIO+DE+JANEIRO");
		ServidorTeste.pedir("/poltronas", FORM, "servicoIda=700");
		reservar("IDA", "40", "Ana Lima");
		buscar("SAO+PAULO", "RIO+DE+JANEIRO");
		ServidorTeste.pedir("/poltronas", FORM, "servicoIda=700");
		String corpo = "sentidoSelecionado=IDA&passageiro.nome=Jose+Idoso&passageiro.documento=11144477735&passageiro.poltrona=";
		String tomada = ServidorTeste.pedir("/poltronas/reservar-assento-itamarati/", FORM, corpo + "40", JSON);
		// Seat 40 is held in the earlier session, so this session's reservation is refused with
		// status 400.
		assertTrue(tomada, tomada.startsWith("400\n") && tomada.contains("Poltrona 40 indispon"));
		assertTrue(ServidorTeste.pedir("/poltronas/reservar-assento-itamarati/", FORM, corpo + "38", JSON).contains("SUA RESERVA ESTAR"));
		// DATA reordered from yyyy-MM-dd to dd/MM/yyyy, the form the reservation list shows.
		String dia = DATA.substring(8) + "/" + DATA.substring(5, 7) + "/" + DATA.substring(0, 4);
		// For service 700 both the trip and the reservation's time read 07:00 on the search day.
		assertTrue(ServidorTeste.get("/historico/reservas/").contains("\"dataViagem\": \"" + dia + " 07:00\",\"dataReserva\": \"" + dia + " 07:00\""));
		// cancelled, so that it blocks no other reservation of the customer at that hour
		ServidorTeste.pedir("/historico/cancelar-reserva-itamarati/", FORM, "id="
				+ jdbc().queryForObject("select max(carrinho_id) from carrinho where status = 'RESERVADA'", Integer.class), JSON);
		// a hold of 600000 s (10000 minutes) ends reservations about a week before: none for a trip in four days
		jdbc().update("insert into parametros (chave, valor) values ('reserva_duracao_poltrona', '600000')");
		try {
			buscar("SAO+PAULO", "RIO+DE+JANEIRO");
			ServidorTeste.pedir("/poltronas", FORM, "servicoIda=2200");
			// The reservation is refused with the message that reservations have ended.
			assertTrue(ServidorTeste.pedir("/poltronas/reservar-assento-itamarati/", FORM, corpo + "38", JSON).contains("se encerraram"));
		} finally {
			jdbc().update("delete from parametros where chave = 'reserva_duracao_poltrona'");
		}
	}

	@Test
	public void agenteVendeEDevolveNaAgencia() throws Exception {
		// the agent sells without an attended customer: as the shop's guest customer
		jdbc().update("update parametros set valor = '1' where chave = 'compra_login'");
		ServidorTeste.novaSessao();
		// An agent logged in by cpf gets the service page.
		assertTrue(ServidorTeste.pedir("/logarAgencia", FORM, "cpf=52998224725&senha=agente").contains("<title>Atendimento"));
		buscarNaSessao("SAO+PAULO", "BELO+HORIZONTE");
		assertTrue(ServidorTeste.pedir("/poltronas", FORM, "servicoIda=20700").contains("value=\"11\" required >"));
		reservar("IDA", "11", "Ana Lima");
		reservar("IDA", "12", "Caio Dias");
		assertTrue(pagar("4111111111111111").contains("\"sucesso\""));
		Integer id = jdbc().queryForObject("select max(carrinho_id) from carrinho where poltrona = 12 and status = 'CONFIRMADA'", Integer.class);
		// An agent's return sets the ticket to DEVOLVIDA; a second return of the same row is
		// refused with status 400.
		assertEquals("200\n\"sucesso\"", ServidorTeste.pedir("/historico/cancelarOperador/", FORM, "id=" + id, JSON));
		assertEquals("DEVOLVIDA", jdbc().queryForObject("select status from carrinho where carrinho_id = ?", String.class, id));
		assertTrue(ServidorTeste.pedir("/historico/cancelarOperador/", FORM, "id=" + id, JSON).startsWith("400\n"));
		jdbc().update("update parametros set valor = '0' where chave = 'compra_login'");
	}

	@Test
	public void cupomMudaOValorCobrado() throws Exception {
		buscar("RIO+DE+JANEIRO", "SAO+PAULO");
		ServidorTeste.pedir("/poltronas", FORM, "servicoIda=12200");
		reservar("IDA", "13", "Ana Lima");
		reservar("IDA", "14", "Caio Dias");
		List<String> ids = idsTransacao();
		// An unknown coupon is named in upper case in the refusal.
		assertTrue(ServidorTeste.get("/pagamento/buscarDescontoCupomDesconto/" + ids.get(0) + "/naoexiste").contains("Cupom NAOEXISTE inexistente"));
		// riosp20 takes 17.98 off, 20% of the 89.90 fare.
		assertTrue(ServidorTeste.get("/pagamento/buscarDescontoCupomDesconto/" + ids.get(0) + "/riosp20").contains("\"desconto\": 17.98"));
		ServidorTeste.get("/pagamento/buscarDescontoCupomDesconto/" + ids.get(1) + "/bemvindo10");
		// Removing bemvindo10 from the second seat answers the 8.99 it took off, 10% of the fare.
		assertEquals("200\n8.99", ServidorTeste.get("/pagamento/removerCupomDesconto/" + ids.get(1)));
		assertTrue(pagar("4111111111111111").contains("\"sucesso\""));
		// The charge is 2 × 99.00 − 17.98 = 180.02, since only the first seat keeps its coupon.
		assertEquals(Double.valueOf(180.02), jdbc().queryForObject("select p.valor from carrinho c join pagamento p on p.pagamento_id = c.pagamento_id"
				+ " where c.transacao_id = ?", Double.class, ids.get(0)));
	}

	@Test
	public void devolucaoLiberaPoltronaEEstornaNoGateway() throws Exception {
		buscar("BELO+HORIZONTE", "SAO+PAULO");
		ServidorTeste.pedir("/poltronas", FORM, "servicoIda=31330");
		reservar("IDA", "15", "Ana Lima");
		reservar("IDA", "16", "Caio Dias");
		assertTrue(pagar("4111111111111111").contains("\"sucesso\""));
		Integer id = jdbc().queryForObject("select max(carrinho_id) from carrinho where poltrona = 16", Integer.class);
		String tid = jdbc().queryForObject("select p.cielo_tid from carrinho c join pagamento p on p.pagamento_id = c.pagamento_id where c.carrinho_id = ?", String.class, id);
		// The amount authorized is in cents: 19800 is two seats at 99.00.
		assertEquals(Long.valueOf(19800), br.com.lanbemex.standin.Gateway.autorizado("erede", tid));

		assertEquals("200\n\"sucesso\"", ServidorTeste.pedir("/historico/cancelar/", FORM, "id=" + id, JSON));
		assertEquals("DEVOLVIDA", jdbc().queryForObject("select status from carrinho where carrinho_id = ?", String.class, id));
		// 99.00 less the 5% of the fare the back-end keeps
		assertEquals(Long.valueOf(19800 - 9450), br.com.lanbemex.standin.Gateway.autorizado("erede", tid));
		buscar("BELO+HORIZONTE", "SAO+PAULO");
		// The returned seat 16 is free again, and a second return of the row is refused as already
		// returned.
		assertTrue(ServidorTeste.pedir("/poltronas", FORM, "servicoIda=31330").contains("value=\"16\" required >"));
		assertTrue(ServidorTeste.pedir("/historico/cancelar/", FORM, "id=" + id, JSON).contains("j\u00e1 devolvido"));
	}

	@Test
	public void rotasDoSistemaDeVendaImportadas() throws Exception {
		// lines of the back-end that the shop does not sell yet: the page imports them for the company, the job as well
		jdbc().update("insert into trecho (codigo_linha, origem_codigo_localidade, destino_codigo_localidade) values (74, 4, 1)");
		try {
			ServidorTeste.pedir("/importaDeshas", FORM, "parametroXmlId=1&user=9");
			// The import as user 9 adds no pair from place 4.
			assertEquals(Integer.valueOf(0), jdbc().queryForObject("select count(*) from origem_destino where cod_cidade_empresa_origem = '4'", Integer.class));
			ServidorTeste.pedir("/importaDeshas", FORM, "parametroXmlId=1&user=1");
			// After the import as user 1, a search from CAMPINAS finds a service ending in 1330.
			assertTrue(buscar("CAMPINAS", "SAO+PAULO").matches("(?s).*\"servico\": \"\\d+1330\".*"));
			jdbc().update("insert into trecho (codigo_linha, origem_codigo_localidade, destino_codigo_localidade) values (75, 1, 4)");
			new ParametrosSistemaBs().jobAtualizarOrigemDestino();
			assertEquals(Integer.valueOf(1), jdbc().queryForObject("select count(*) from origem_destino where cod_cidade_empresa_origem = '1'"
					+ " and cod_cidade_empresa_destino = '4'", Integer.class));
		} finally {
			// Both lines and every pair touching place 4 are removed even on failure, so other
			// tests keep the original routes.
			jdbc().update("delete from trecho where codigo_linha in (74, 75)");
			jdbc().update("delete from origem_destino where '4' in (cod_cidade_empresa_origem, cod_cidade_empresa_destino)");
		}
	}

	@Test
	public void bpeDaCompraDeUmMinutoAntes() throws Exception {
		buscar("SAO+PAULO", "BELO+HORIZONTE");
		ServidorTeste.pedir("/poltronas", FORM, "servicoIda=22200");
		reservar("IDA", "17", "Ana Lima");
		reservar("IDA", "18", "Caio Dias");
		assertTrue(pagar("4111111111111111").contains("\"sucesso\""));
		Integer id = jdbc().queryForObject("select max(carrinho_id) from carrinho where poltrona = 18", Integer.class);
		// The BP-e endpoint answers a PDF, whose body starts with %PDF-.
		assertTrue(ServidorTeste.get("/voucher/bpe/" + id).startsWith("200\n%PDF-"));
		String json = ServidorTeste.get("/voucher/bpe/json/" + id);
		// The JSON carries the emitter's CNPJ inside the QR code and names the passenger of seat
		// 18.
		assertTrue(json, json.matches("(?s).*\"qrCode\": \"35\\d{4}00000001000136\\d{24}\".*\"passageiro\": \"Caio Dias\".*"));
		// the emitter's CNPJ (company 1: root 00000001, branch 0001, check digits 36), printed after its name
		assertTrue(json, json.contains("\"cabecalhoEmitenteCnpj\": \"00000001000136\""));
		// the page shows the protocol the back-end authorised and the emitter's CNPJ
		String pagina = ServidorTeste.get("/voucherBPE/" + id);
		assertTrue(pagina, pagina.matches("(?s).*CNPJ 00000001000136.*Protocolo de autoriza\\S+ 35\\d{13} de .*"));
	}

	@Test
	public void viagemTrazOSeguroOpcional() throws Exception {
		buscar("SAO+PAULO", "BELO+HORIZONTE");
		String mapa = ServidorTeste.pedir("/poltronas-ida", FORM, "servico=21330", JSON);
		// Service 21330's seat map offers the optional insurance at 4.90, id 1, for 430 km.
		assertTrue(mapa, mapa.contains("\"segurow2i\": \"4.90\",\"segurow2iId\": \"1\",\"segurow2iKm\": \"430\""));
	}

	private static JdbcTemplate jdbc() throws Exception {
		// Uses the server's DataSource, so the tests read and write the shop's own tables.
		return new JdbcTemplate(ServidorTeste.contexto().getBean(DataSource.class));
	}

	/** New session of the senior customer; searches the route on DATA; returns the outbound trips (JSON). */
	private static String buscar(String origem, String destino) throws Exception {
		ServidorTeste.novaSessao();
		// Logs in the senior customer from the first data, the buyer of these tests.
		ServidorTeste.pedir("/logar", FORM, "login=idoso@localhost&senha=idoso");
		return buscarNaSessao(origem, destino);
	}

	private static String buscarNaSessao(String origem, String destino) throws Exception {
		// Reorders DATA from yyyy-MM-dd to dd/MM/yyyy for the search form.
		String data = DATA.substring(8) + "/" + DATA.substring(5, 7) + "/" + DATA.substring(0, 4);
		ServidorTeste.pedir("/busca", FORM, "origem=" + origem + "&destino=" + destino + "&dataInicial=" + data);
		// Returns the JSON of the outbound trips for the route searched.
		return ServidorTeste.pedir("/consulta/idaJson/0", FORM, "");
	}

	private static String reservar(String sentido, String poltrona, String passageiro) throws Exception {
		// Spaces in the name become "+" for the form, and the document ends with the seat number,
		// so each seat's passenger has a different document.
		return ServidorTeste.pedir("/poltronas/reservar-assento-sem-passageiro/", FORM, "sentidoSelecionado=" + sentido + "&passageiro.poltrona="
				+ poltrona + "&passageiro.nome=" + passageiro.replace(' ', '+') + "&passageiro.documento=1234567" + poltrona, JSON);
	}

	private static List<String> idsTransacao() throws Exception {
		List<String> ids = new java.util.ArrayList<String>();
		// The transaction ids come in the cart's order, one for each held seat or leg.
		Matcher m = Pattern.compile("\"idTransacao\": \"(\\d+)\"").matcher(ServidorTeste.pedir("/poltronas/consultarPassagensCarrinho/", FORM, "", JSON));
		while (m.find()) {
			ids.add(m.group(1));
		}
		return ids;
	}

	private static String pagar(String cartao) throws Exception {
		// The seats are validated first, the step the payment page runs before it charges.
		ServidorTeste.pedir("/poltronas/validar-poltronas/", FORM, "", JSON);
		return ServidorTeste.pedir("/pagamento/efetuar-pagamento", FORM, "seguro=1&bandeira=Visa&parcelas=1&cartao=" + cartao
				+ "&nome=JOSE+IDOSO&mes=12&ano=" + (Calendar.getInstance().get(Calendar.YEAR) + 2)
				+ "&cvv=123&emailComprador=idoso@localhost&documentoComprador=11144477735", JSON);
	}

	private static int count(String texto, String parte) {
		// With limit -1 split keeps trailing empty pieces, so n occurrences give n + 1 pieces:
		// "a,b," split on "," gives 3, and the count is 2; Pattern.quote makes the part match
		// literally.
		return texto.split(Pattern.quote(parte), -1).length - 1;
	}
}
