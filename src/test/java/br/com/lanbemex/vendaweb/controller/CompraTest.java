/*
 * Drives the web shop the way a browser does, keeping one session across calls: search trips, open
 * the seat map, hold a seat, name passengers, validate, pay, then view the voucher or history.
 * Class setup points the J3 back-end URL at a service on this server's own port and sets
 * compra_login to 1. Class teardown restores the saved URL and sets compra_login to 0. Tests that
 * change parametros or other tables put the rows back in finally blocks. Most holds start a new
 * session through buscar, so carts from earlier tests do not carry over. AppApiTest also calls the
 * setup, the teardown and jdbc.
 */
package br.com.lanbemex.vendaweb.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
 * The purchase as a browser drives it (session kept): search, seat, passenger names, payment, voucher;
 * the TotalBus back-end of group J3 is the stand-in the shop publishes at /ws/totalbus/VentaService.
 * The purchase steps run as the guest customer (compra_login 1); the first data sells with accounts.
 */
public class CompraTest {

	private static final String FORM = "application/x-www-form-urlencoded", JSON = "application/json";
	/**
	 * Changes the URL only on the J3 row whose interface_xml_passagens is 2.
	 */
	private static final String TOTALBUS = "update parametros_xml set url = ? where grupo = 'J3' and interface_xml_passagens = 2";
	private static final String COMPRA_LOGIN = "update parametros set valor = ? where chave = 'compra_login'";
	/**
	 * URL found before the class ran, restored in teardown. max(url) is null when no row matches,
	 * and then null is written back.
	 */
	private static String urlAnterior;

	/**
	 * Saves the current back-end URL, points the row at this server's port and turns on
	 * compra_login 1, so the purchase steps run as the guest customer.
	 */
	@BeforeClass
	public static void apontarTotalBusParaEsteServidor() throws Exception {
		JdbcTemplate jdbc = jdbc();
		urlAnterior = jdbc.queryForObject("select max(url) from parametros_xml where grupo = 'J3' and interface_xml_passagens = 2", String.class);
		jdbc.update(TOTALBUS, "http://localhost:" + ServidorTeste.porta() + "/ws/totalbus/VentaService");
		jdbc.update(COMPRA_LOGIN, "1");
	}

	/**
	 * Teardown writes back the saved URL and compra_login 0, not the value compra_login held
	 * before setup.
	 */
	@AfterClass
	public static void restaurarUrl() throws Exception {
		jdbc().update(TOTALBUS, urlAnterior);
		jdbc().update(COMPRA_LOGIN, "0");
	}

	@Test
	public void buscaMostraOsHorariosDaRota() throws Exception {
		// The route to RIO DE JANEIRO must list the services 700, 1330 and 2200.
		String ida = buscar("RIO+DE+JANEIRO");
		for (String servico : new String[] { "700", "1330", "2200" }) {
			assertTrue(ida, ida.contains("\"servico\": \"" + servico + "\""));
		}
		// no route SAO PAULO -> CAMPINAS in origem_destino: no trips
		assertFalse(buscar("CAMPINAS").contains("\"servico\""));
	}

	@Test
	public void poltronaReservadaFicaOcupadaAteSerRemovida() throws Exception {
		String poltrona = reservar("Ana Lima");
		// A held seat shows as a disabled input in the seat map; once the hold is cancelled it is
		// enabled again.
		assertTrue(ServidorTeste.get("/poltronas").contains("value=\"" + poltrona + "\" required disabled"));

		// Cancelling needs the transaction id, which is read from the hidden field of the current
		// seat map.
		ServidorTeste.pedir("/poltronas/cancelar-reserva/", FORM, "sentidoSelecionado=IDA&poltrona=" + poltrona + "&idTransacao=" + idTransacao(), JSON);
		assertTrue(ServidorTeste.get("/poltronas").contains("value=\"" + poltrona + "\" required >"));

		// A new session can hold the freed seat. A further session gets 400 and the unavailable
		// message, where Integer.valueOf drops leading zeros: a value of "05" appears as Poltrona
		// 5.
		assertTrue(reservar(poltrona, "Caio Dias")[1].startsWith("200\n"));
		String outroCliente = reservar(poltrona, "Bia Reis")[1];
		assertTrue(outroCliente, outroCliente.startsWith("400\n") && outroCliente.contains("Poltrona " + Integer.valueOf(poltrona) + " indispon"));
	}

	@Test
	public void nomesDosPassageirosAceitos() throws Exception {
		String poltrona = reservar("Ana Lima");
		String nomes = "/nomesPassageiros/nomes?sentidoSelecionado=IDA&idTransacao=" + idTransacao() + "&passageiro.poltrona=" + poltrona;
		// The same passenger is accepted with document 11223344 and refused with 400 for document
		// 000.
		assertTrue(ServidorTeste.pedir(nomes + "&passageiro.nome=Carla+Souza&passageiro.documento=11223344", null, null, JSON).startsWith("200\n"));
		assertTrue(ServidorTeste.pedir(nomes + "&passageiro.nome=Carla+Souza&passageiro.documento=000", null, null, JSON).startsWith("400\n"));

		// Validating the seats leads to the passenger page, which must list the name and the link
		// to payment.
		ServidorTeste.pedir("/poltronas/validar-poltronas/", FORM, "", JSON);
		String pagamento = ServidorTeste.get("/nomesPassageiros");
		assertTrue(pagamento, pagamento.contains("<td>Carla Souza</td>") && pagamento.contains("efetuar-pagamento"));
	}

	@Test
	public void validaPedePoltronaReservada() throws Exception {
		buscar("RIO+DE+JANEIRO");
		// After a search but before any hold, validation asks for at least one outbound seat.
		assertTrue(ServidorTeste.pedir("/poltronas/valida", null, null, JSON).contains("Selecione ao menos uma poltrona na ida."));
		reservar("Ana Lima");
		assertTrue(ServidorTeste.pedir("/poltronas/valida", null, null, JSON).contains("\"sucesso\""));
	}

	@Test
	public void taxaDeConvenienciaPeloTipoConfigurado() throws Exception {
		JdbcTemplate jdbc = jdbc();
		// Both fee parameters are saved, deleted and reinserted with test values; the finally
		// block deletes the test rows and reinserts the saved ones.
		List<Map<String, Object>> anteriores = jdbc.queryForList("select chave, valor from parametros where chave in ('tipo_taxa_conveniencia', 'pagamento_taxa_conveniencia')");
		jdbc.update("delete from parametros where chave in ('tipo_taxa_conveniencia', 'pagamento_taxa_conveniencia')");
		jdbc.update("insert into parametros (chave, valor) values ('tipo_taxa_conveniencia', '2'), ('pagamento_taxa_conveniencia', '10')");
		try {
			reservar("Ana Lima");
			ServidorTeste.pedir("/poltronas/validar-poltronas/", FORM, "", JSON);
			// tipo 2: percentual sobre o total; os outros tipos: o valor fixo do parametro
			String pagina = ServidorTeste.get("/pagamento");
			double taxa = valor(pagina, "Taxa de conveni.ncia: R\\$ ([\\d.,]+)"), comTaxa = valor(pagina, "Com seguro: R\\$\\s*([\\d.,]+)");
			// Type 2 takes a percentage of the rest of the insured total, so taxa = (comTaxa -
			// taxa) / 10 within a cent. For example, a base of 99.00 gives a fee of 9.90 and a
			// total of 108.90.
			assertEquals((comTaxa - taxa) / 10, taxa, 0.01);
			// Type 0 uses the parameter as a fixed amount of 10. The page is reloaded in the same
			// session without a new hold.
			jdbc.update("update parametros set valor = '0' where chave = 'tipo_taxa_conveniencia'");
			assertEquals(10, valor(ServidorTeste.get("/pagamento"), "Taxa de conveni.ncia: R\\$ ([\\d.,]+)"), 0);

			// tipo 1: por parcela, 5% do total com ou sem seguro mais 1,00 por bilhete; paga a taxa sem seguro da parcela escolhida
			jdbc.update("update parametros set valor = '1' where chave = 'tipo_taxa_conveniencia'");
			// One fee row for a single instalment. The expected fee is total * 5 / 100 + 1.00
			// rounded to cents, computed as Math.round(com * 5 + 100) / 100.0; com 100.00 gives
			// 600 / 100 = 6.00.
			jdbc.update("insert into parametros_taxa_conveniencia (qtd_parcelas, taxa_juros, gateway, anti_fraude, km_rodado, taxa_adquirencia) values (1, 2, 1.5, 1, 1, 0.5)");
			reservar("Ana Lima");
			ServidorTeste.pedir("/poltronas/validar-poltronas/", FORM, "", JSON);
			pagina = ServidorTeste.get("/pagamento");
			double com = valor(pagina, "Com seguro: R\\$\\s*([\\d.,]+)"), sem = valor(pagina, "Sem seguro: R\\$\\s*([\\d.,]+)");
			assertEquals(Math.round(com * 5 + 100) / 100.0, valor(pagina, "\\(taxa R\\$ ([\\d.,]+)\\); sem seguro"), 0);
			// The fee for one instalment without insurance is the one the payment below must
			// store.
			taxa = valor(pagina, "sem seguro: 1x de R\\$\\s*[\\d.,]+\\s*\\(taxa R\\$ ([\\d.,]+)");
			assertEquals(Math.round(sem * 5 + 100) / 100.0, taxa, 0);
			// Pays without insurance in one instalment; the newest payment row must store exactly
			// the uninsured fee shown on the page.
			assertTrue(ServidorTeste.pedir("/pagamento/efetuar-pagamento", FORM, "seguro=0&bandeira=Visa&parcelas=1&cartao=4111111111111111&nome=ANA+LIMA&mes=12&ano="
					+ (Calendar.getInstance().get(Calendar.YEAR) + 2) + "&cvv=123&emailComprador=ana@exemplo.com&documentoComprador=52998224725", JSON).contains("\"sucesso\""));
			assertEquals(taxa, jdbc.queryForObject("select valor_taxa_conveniencia from pagamento where pagamento_id = (select max(pagamento_id) from pagamento)",
					Double.class), 0);
		} finally {
			// Deletes the inserted fee row by its distinctive values, then restores the two
			// parameters as they were.
			jdbc.update("delete from parametros_taxa_conveniencia where qtd_parcelas = 1 and taxa_juros = 2 and km_rodado = 1");
			jdbc.update("delete from parametros where chave in ('tipo_taxa_conveniencia', 'pagamento_taxa_conveniencia')");
			for (Map<String, Object> p : anteriores) {
				jdbc.update("insert into parametros (chave, valor) values (?, ?)", p.get("chave"), p.get("valor"));
			}
		}
	}

	@Test
	public void pagamentoAprovadoDaOVoucher() throws Exception {
		String poltrona = reservar("Ana Lima");
		// The voucher barcode is switched on only around the payment and switched off in finally,
		// even if pagar throws.
		jdbc().update("update parametros set valor = ? where chave = 'codigo_barra_voucher'", "1");
		String resposta;
		try {
			resposta = pagar("4111111111111111");
		} finally {
			jdbc().update("update parametros set valor = ? where chave = 'codigo_barra_voucher'", "0");
		}
		assertTrue(resposta, resposta.contains("\"sucesso\""));

		String voucher = ServidorTeste.get("/voucher");
		// The voucher must show the passenger with the document, the seat without leading zeros
		// and a 10-digit ticket number.
		assertTrue(voucher, voucher.contains("Compra confirmada") && voucher.contains("Ana Lima (123456789)")
				&& voucher.contains("<th>Poltrona</th><td>" + Integer.valueOf(poltrona) + "</td>"));
		assertTrue(voucher, Pattern.compile("<th>Bilhete</th><td>\\d{10}</td>").matcher(voucher).find());
		// the voucher's barcode (codigo_barra_voucher 1, padrao_codigo_barra CODE128B): the locator's image, and /codigo/ gives it
		String localizador = jdbc().queryForObject("select localizador from carrinho order by carrinho_id desc limit 1", String.class);
		// The barcode image named after the newest carrinho's locator must exist as a file;
		// deleting it both checks it and cleans it up.
		assertTrue(localizador, new java.io.File("/var/www/html/localizador/" + localizador + ".png").delete());
		String imagem = ServidorTeste.pedir("/codigo/", FORM, "");
		// The first four characters are the "200\n" status line, so characters 4 to 8 hold the
		// start of the PNG signature.
		assertTrue(imagem, imagem.startsWith("200\n") && imagem.substring(4, 8).contains("PNG"));
	}

	@Test
	public void poltronasSequenciaisSaoPagas() throws Exception {
		buscar("RIO+DE+JANEIRO");
		// Selects the 22:00 service before the sequential hold. The map is then expected to show
		// two held seats, each followed by its hidden transaction id.
		ServidorTeste.pedir("/poltronas", FORM, "servicoIda=2200");
		assertTrue(ServidorTeste.pedir("/poltronas/reservar-assento-sequencial", FORM,
				"categoriasPoltronas=1&categoriasPoltronas=2&numeroPoltrona=0&sentidoSelecionadoIdaOuVolta=IDA", JSON).contains("\"sucesso\""));
		// The lazy [\s\S]*? pairs each seat with the nearest idTransacao field after it.
		Matcher reserva = Pattern.compile("name=\"poltrona\" value=\"(\\d+)\"[\\s\\S]*?name=\"idTransacao\" value=\"(\\d+)\"").matcher(ServidorTeste.get("/poltronas"));
		for (String nome : new String[] { "Ana+Lima", "Caio+Dias" }) {
			assertTrue(reserva.find());
			ServidorTeste.pedir("/nomesPassageiros/nomes?sentidoSelecionado=IDA&idTransacao=" + reserva.group(2) + "&passageiro.poltrona=" + reserva.group(1)
					+ "&passageiro.nome=" + nome + "&passageiro.documento=11223344", null, null, JSON);
		}
		// pagar validates the seats first and then pays with insurance.
		String resposta = pagar("4111111111111111");
		assertTrue(resposta, resposta.contains("\"sucesso\""));
	}

	@Test
	public void descontoDaFormaDePagamentoSoOQueEstaAtivo() throws Exception {
		// An active 10 % discount is inserted for PIX and removed in finally.
		jdbc().update("insert into desconto_forma_pagamento (ativo, forma_pagamento, is_valor_desconto, porcentagem_desconto) values (1, 'PIX', 0, 10)");
		try {
			reservar("Ana Lima");
			ServidorTeste.pedir("/poltronas/validar-poltronas/", FORM, "", JSON);
			ServidorTeste.get("/pagamento");
			// a percentage no active discount offers changes no total; the active 10 % takes a tenth off
			assertTrue(ServidorTeste.pedir("/pagamento/aplicar-desconto", FORM, "isDescontoPorcentagem=true&valorDesconto=90", JSON).contains("\"total\": 99.0"));
			assertTrue(ServidorTeste.pedir("/pagamento/aplicar-desconto", FORM, "isDescontoPorcentagem=true&valorDesconto=10", JSON).contains("\"total\": 89.1"));
		} finally {
			jdbc().update("delete from desconto_forma_pagamento where forma_pagamento = 'PIX'");
		}
	}

	@Test
	public void cartaoRecusadoEInformado() throws Exception {
		reservar("Ana Lima");
		String resposta = pagar("4111111111111112");
		// The error text arrives HTML-escaped, and afterwards the voucher must not show the
		// passenger.
		assertTrue(resposta, resposta.contains("\"error\"") && resposta.contains("cart&#227;o de cr&#233;dito informado &#233; inv&#225;lido"));
		assertFalse(ServidorTeste.get("/voucher").contains("Ana Lima"));
	}

	@Test
	public void compraComContaPedeOLoginEVaiParaOHistoricoDoCliente() throws Exception {
		// compra_login 0 makes the payment page ask for a login; finally sets it back to 1.
		jdbc().update(COMPRA_LOGIN, "0");
		try {
			reservar("Ana Lima");
			// assento adds a second seat in the same session, without a new search.
			assertTrue(assento(null, "Caio Dias")[1].startsWith("200\n"));
			ServidorTeste.pedir("/poltronas/validar-poltronas/", FORM, "", JSON);
			String pagamento = ServidorTeste.get("/pagamento");
			assertTrue(pagamento, pagamento.contains("<h1>Entrar</h1>"));
			String email = "compra" + System.nanoTime() + "@exemplo.com";
			// The test expects the registration to log this session in, so the payment goes to
			// that customer and both seats appear in their history.
			ContaClienteTest.cadastrar(email, "segredo");
			assertTrue(pagar("4111111111111111").contains("\"sucesso\""));
			String historico = ServidorTeste.get("/historico");
			assertTrue(historico, historico.contains("<td>Ana Lima</td>") && historico.contains("<td>Caio Dias</td>"));
			assertEquals(Integer.valueOf(2), jdbc().queryForObject("select count(*) from carrinho c join cliente l on l.cliente_id = c.cliente_id"
					+ " where l.email = ? and c.status = 'CONFIRMADA'", Integer.class, email));
		} finally {
			jdbc().update(COMPRA_LOGIN, "1");
		}
	}

	@Test
	public void clienteSemEnderecoCompra() throws Exception {
		jdbc().update(COMPRA_LOGIN, "0");
		try {
			// registered by the app or a social login: no address
			String email = "semendereco" + System.nanoTime() + "@exemplo.com";
			// The customer is inserted directly, with no address columns; ContaClienteTest.cpf
			// supplies the document.
			jdbc().update("insert into cliente (nome, login, senha, email, documento, status, token, data_cadastro, tipo_cliente)"
					+ " values ('Rui Sem Endereco', ?, 'segredo', ?, ?, '1', 0, now(), '1')", email, email, ContaClienteTest.cpf());
			// the 07:00 trip: the 13:30 one fills up with the other purchases
			buscar("RIO+DE+JANEIRO");
			ServidorTeste.pedir("/poltronas", FORM, "servicoIda=700");
			for (String passageiro : new String[] { "Ana+Lima", "Caio+Dias" }) {
				// Each hold takes the first free seat of the current map, read again before each
				// request.
				assertTrue(ServidorTeste.pedir("/poltronas/reservar-assento-sem-passageiro/", FORM, "sentidoSelecionado=IDA&passageiro.poltrona="
						+ poltronaLivre() + "&passageiro.nome=" + passageiro + "&passageiro.documento=123456789", JSON).startsWith("200\n"));
			}
			// Logging in after the seats are held must keep the cart, so both become CONFIRMADA
			// for this customer.
			ServidorTeste.pedir("/logar", FORM, "login=" + email + "&senha=segredo");
			assertTrue(pagar("4111111111111111").contains("\"sucesso\""));
			assertEquals(Integer.valueOf(2), jdbc().queryForObject("select count(*) from carrinho c join cliente l on l.cliente_id = c.cliente_id"
					+ " where l.email = ? and c.status = 'CONFIRMADA'", Integer.class, email));
		} finally {
			jdbc().update(COMPRA_LOGIN, "1");
		}
	}

	/** The amount the pattern's group finds on the page (decimal point or comma). */
	private static double valor(String pagina, String padrao) {
		// Fails, showing the whole page, when the pattern is absent. Only the first match counts,
		// and a decimal comma becomes a point: "9,90" gives 9.9.
		Matcher m = Pattern.compile(padrao).matcher(pagina);
		assertTrue(pagina, m.find());
		return Double.parseDouble(m.group(1).replace(',', '.'));
	}

	/**
	 * A new JdbcTemplate over the context's DataSource on each call.
	 */
	static JdbcTemplate jdbc() throws Exception {
		return new JdbcTemplate(ServidorTeste.contexto().getBean(DataSource.class));
	}

	/** New session; searches SAO PAULO to the destination three days ahead; returns the outbound trips (JSON). */
	static String buscar(String destino) throws Exception {
		ServidorTeste.novaSessao();
		return pesquisar(destino);
	}

	/** The search above in the session as it is (a logged-in agent or customer). */
	static String pesquisar(String destino) throws Exception {
		return pesquisar(destino, 3);
	}

	/** The search above, some days ahead (a bus of the caller's own). */
	static String pesquisar(String destino, int dias) throws Exception {
		// dias * 86400000L is a long product, so it cannot overflow int; 3 days gives 259200000
		// ms. The date goes to the search form as dd/MM/yyyy.
		String data = new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() + dias * 86400000L));
		String consulta = ServidorTeste.pedir("/busca", FORM, "origem=SAO+PAULO&destino=" + destino + "&dataInicial=" + data);
		// The search must render the timetable page before the JSON of outbound trips is fetched
		// from the same session.
		assertTrue(consulta, consulta.contains("<title>Horários</title>"));
		return ServidorTeste.pedir("/consulta/idaJson/0", FORM, "");
	}

	/** New session: the 13:30 trip; reserves the seat (the first free one when null). Returns the seat and the answer. */
	private static String[] reservar(String poltrona, String passageiro) throws Exception {
		buscar("RIO+DE+JANEIRO");
		return assento(poltrona, passageiro);
	}

	/** Reserves on the 13:30 trip of the last search the seat (the first free one when null). Returns the seat and the answer. */
	static String[] assento(String poltrona, String passageiro) throws Exception {
		// Free seats end in "required >", while held ones carry "disabled" instead.
		Matcher livre = Pattern.compile("value=\"(\\d+)\" required >").matcher(ServidorTeste.pedir("/poltronas", FORM, "servicoIda=1330"));
		// The map is always loaded and must have a free seat even when a seat is given; the load
		// also selects the 13:30 service in the session.
		assertTrue(livre.find());
		poltrona = poltrona == null ? livre.group(1) : poltrona;
		// The passenger name has spaces turned into '+' for the form body, and the document is
		// fixed.
		return new String[] { poltrona, ServidorTeste.pedir("/poltronas/reservar-assento-sem-passageiro/", FORM, "sentidoSelecionado=IDA&passageiro.poltrona="
				+ poltrona + "&passageiro.nome=" + passageiro.replace(' ', '+') + "&passageiro.documento=123456789", JSON) };
	}

	/**
	 * Holds the first free seat after a fresh search, fails unless the answer starts with 200, and
	 * returns the seat number.
	 */
	static String reservar(String passageiro) throws Exception {
		String[] reserva = reservar(null, passageiro);
		assertTrue(reserva[1], reserva[1].startsWith("200\n"));
		return reserva[0];
	}

	/**
	 * First free seat in the session's current map, without selecting a service first.
	 */
	static String poltronaLivre() throws Exception {
		Matcher livre = Pattern.compile("value=\"(\\d+)\" required >").matcher(ServidorTeste.get("/poltronas"));
		assertTrue(livre.find());
		return livre.group(1);
	}

	/**
	 * Transaction id of the first hold shown in the seat map.
	 */
	private static String idTransacao() throws Exception {
		Matcher id = Pattern.compile("name=\"idTransacao\" value=\"(\\d+)\"").matcher(ServidorTeste.get("/poltronas"));
		assertTrue(id.find());
		return id.group(1);
	}

	/**
	 * Validates the seats, then pays with insurance in one instalment using the given card; the
	 * answer starts with the status line.
	 */
	static String pagar(String cartao) throws Exception {
		ServidorTeste.pedir("/poltronas/validar-poltronas/", FORM, "", JSON);
		return ServidorTeste.pedir("/pagamento/efetuar-pagamento", FORM, "seguro=1&bandeira=Visa&parcelas=1&cartao=" + cartao
				+ "&nome=ANA+LIMA&mes=12&ano=" + (Calendar.getInstance().get(Calendar.YEAR) + 2)
				+ "&cvv=123&emailComprador=ana@exemplo.com&documentoComprador=52998224725", JSON);
	}
}
