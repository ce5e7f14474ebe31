/*
 * Switches the shop's ticket back-end settings to the GONTIJO group and the J3 card gateway to
 * adyen for the whole class, then sends real HTTP requests through ServidorTeste and checks both
 * the responses and the database. The @BeforeClass method saves every row it changes before
 * overwriting it. The @AfterClass method writes those saved rows back and deletes the rows it
 * inserted, so later test classes see the data as it was. Each test starts from buscarPoltronas,
 * which opens a fresh session, searches the route and lists the free seats; reservar then holds
 * one seat in the current session.
 */
package br.com.lanbemex.vendaweb.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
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

import br.com.lanbemex.standin.Gateway;
import br.com.lanbemex.vendaweb.ServidorTeste;

/**
 * The shop set to the Gontijo back-end (group GONTIJO, code 6), whose stand-in the shop publishes at
 * /ws/gontijo/VendaPassagem, its sales paid through Adyen as the README says: purchase of two seats paid by card, then
 * the refund of the purchase from the history.
 */
public class GontijoTest {

	private static final String FORM = "application/x-www-form-urlencoded", JSON = "application/json";
	private static List<Map<String, Object>> acessoAnterior;
	private static Map<String, Object> gatewayAnterior;

	@BeforeClass
	public static void grupoGontijo() throws Exception {
		JdbcTemplate jdbc = jdbc();
		// The snapshot must come before the update below, which has no where clause and so
		// rewrites every parametros_xml row; grupoAnterior restores each row by its
		// parametros_xml_id.
		acessoAnterior = jdbc.queryForList("select parametros_xml_id, grupo, interface_xml_passagens, url from parametros_xml");
		jdbc.update("update parametros_xml set grupo = 'GONTIJO', interface_xml_passagens = 6, url = ?",
				"http://localhost:" + ServidorTeste.porta() + "/ws/gontijo/VendaPassagem");
		// The purchase later records this company's sigla GTT as empresa_sigla, and the route 1 to
		// 2 inserted below is what lets the search find GONTIJO trips.
		jdbc.update("insert into empresa (codigo_empresa, nome, sigla, grupo) values ('900', 'Gontijo Teste', 'GTT', 'GONTIJO')");
		// queryForMap needs exactly one J3 row and Spring throws otherwise, so the class cannot
		// start if that payment row is missing or duplicated.
		gatewayAnterior = jdbc.queryForMap("select gateway, chave, ip from pagamento_parametros where empresa_sigla = 'J3'");
		jdbc.update("update pagamento_parametros set gateway = 'adyen', chave = 'ws@Loja|LojaWeb', ip = 'senha' where empresa_sigla = 'J3'");
		jdbc.update("insert into origem_destino (cod_localidade_origem, cod_localidade_destino, cod_cidade_empresa_origem,"
				+ " cod_cidade_empresa_destino, grupo, status) values (1, 2, '1', '2', 'GONTIJO', 1)");
	}

	@AfterClass
	public static void grupoAnterior() throws Exception {
		JdbcTemplate jdbc = jdbc();
		for (Map<String, Object> p : acessoAnterior) {
			jdbc.update("update parametros_xml set grupo = ?, interface_xml_passagens = ?, url = ? where parametros_xml_id = ?", p.get("grupo"),
					p.get("interface_xml_passagens"), p.get("url"), p.get("parametros_xml_id"));
		}
		jdbc.update("delete from origem_destino where grupo = 'GONTIJO'");
		jdbc.update("delete from empresa where grupo = 'GONTIJO'");
		jdbc.update("update pagamento_parametros set gateway = ?, chave = ?, ip = ? where empresa_sigla = 'J3'", gatewayAnterior.get("gateway"),
				gatewayAnterior.get("chave"), gatewayAnterior.get("ip"));
		// Drops the session built during the tests, so the next class starts without held seats or
		// a logged-in buyer.
		ServidorTeste.novaSessao();
	}

	@Test
	public void compraDeDuasPoltronasEDevolucao() throws Exception {
		List<String> livres = buscarPoltronas();
		assertTrue(reservar(livres.get(0), "Ana Lima").startsWith("200\n"));
		assertTrue(reservar(livres.get(1), "Caio Dias").startsWith("200\n"));

		// the shop sells with accounts: the buyer signs up (and is logged in) before paying
		String email = "gontijo" + System.nanoTime() + "@exemplo.com";
		ContaClienteTest.cadastrar(email, "segredo");
		ServidorTeste.pedir("/poltronas/validar-poltronas/", FORM, "", JSON);
		// Two years ahead keeps the card's expiry in the future on any run day.
		int ano = Calendar.getInstance().get(Calendar.YEAR) + 2;
		String cartao = "local$" + Base64.getEncoder().encodeToString(("{\"number\":\"4111111111111111\",\"expiryMonth\":\"12\",\"expiryYear\":\"" + ano
				+ "\",\"cvc\":\"123\",\"holderName\":\"ANA LIMA\"}").getBytes("UTF-8"));
		String pagamento = ServidorTeste.pedir("/pagamento/efetuar-pagamento", FORM, "seguro=1&bandeira=Visa&parcelas=1&cartao=4111111111111111"
				+ "&nome=ANA+LIMA&mes=12&ano=" + ano + "&cvv=123&emailComprador=ana@exemplo.com&documentoComprador=52998224725&adyenEncryptedData="
				+ URLEncoder.encode(cartao, "UTF-8"), JSON);
		// Adyen asks the issuer's 3-D Secure: the buyer confirms on its page, which returns to the shop
		Matcher tresDs = Pattern.compile("\"url\": \"([^;\"]+).*\"paReq\": \"([^\"]+)\",\"MD\": \"([^\"]+)\",\"termUrl\": \"([^\"]+)\"").matcher(pagamento);
		// Group 1 is the issuer page's URL, and groups 2 to 4 are the paReq, MD and termUrl values
		// posted to it below.
		assertTrue(pagamento, tresDs.find());
		Matcher id = Pattern.compile("name=\"id\" value=\"([^\"]+)\"").matcher(ServidorTeste.pedir(tresDs.group(1), FORM, "PaReq=" + tresDs.group(2)
				+ "&MD=" + tresDs.group(3) + "&TermUrl=" + tresDs.group(4)));
		assertTrue(id.find());
		// Posting the page's id with acao=confirmar answers a page whose PaRes field is then sent
		// to /retorno/adyen3ds together with the original MD.
		Matcher paRes = Pattern.compile("name=\"PaRes\" value=\"([^\"]+)\"").matcher(ServidorTeste.pedir(tresDs.group(1), FORM, "id=" + id.group(1) + "&acao=confirmar"));
		assertTrue(paRes.find());
		String voucher = ServidorTeste.pedir("/retorno/adyen3ds", FORM, "PaRes=" + paRes.group(1) + "&MD=" + tresDs.group(3));
		Matcher bilhete = Pattern.compile("<th>Bilhete</th><td>\\d{10}</td>").matcher(voucher);
		// Finding the ten-digit Bilhete cell twice proves there is one ticket per passenger.
		assertTrue(voucher, voucher.contains("Ana Lima") && voucher.contains("Caio Dias") && bilhete.find() && bilhete.find());

		// the seat taken by this purchase is refused to another buyer
		buscarPoltronas();
		// The search just before opened a new session, so this hold comes from a buyer other than
		// the one who paid, and the answer is a 400.
		String outro = reservar(livres.get(0), "Bia Reis");
		assertTrue(outro, outro.startsWith("400\n") && outro.contains("reservar a poltrona"));

		// The newest GONTIJO cart is the one just sold, and its pagamento_id links it to both
		// seats.
		Integer carrinho = jdbc().queryForObject("select max(carrinho_id) from carrinho where grupo = 'GONTIJO'", Integer.class);
		Map<String, Object> venda = jdbc().queryForMap("select c.empresa_sigla, p.nsu from carrinho c join pagamento p on p.pagamento_id = c.pagamento_id"
				+ " where c.carrinho_id = ?", carrinho);
		assertEquals("GTT", venda.get("empresa_sigla"));
		// the history offers the Gontijo return: the company's fine first, then the confirmation
		ServidorTeste.novaSessao();
		// Logs in again in the new session, because the history page is read for the account.
		ServidorTeste.pedir("/logar", FORM, "login=" + email + "&senha=segredo");
		String historico = ServidorTeste.get("/historico");
		assertTrue(historico, historico.contains("action=\"/historico/cancelar/gontijo\"") && !historico.contains("action=\"/historico/cancelar/\""));
		// This first call fixes the sale in the session, and the confirma call after it sends no
		// id, so the two calls must stay in this order.
		String valida = ServidorTeste.pedir("/historico/cancelar/gontijo", FORM, "id=" + carrinho, JSON);
		assertTrue(valida, valida.contains("multa de R$ 9.78")); // 5% of two fares of 97.80
		assertTrue(ServidorTeste.pedir("/historico/cancelar/gontijo/confirma", FORM, "", JSON).contains("\"success\""));
		// The self-join counts every cart that shares the sale's payment and is now DEVOLVIDA, so
		// 2 means both seats were returned.
		assertEquals(2, (int) jdbc().queryForObject("select count(*) from carrinho c join carrinho d on d.pagamento_id = c.pagamento_id"
				+ " where c.carrinho_id = ? and d.status = 'DEVOLVIDA'", Integer.class, carrinho));
		// the card is refunded but for the fine; a refund Adyen refuses is no return
		assertEquals(Long.valueOf(978), Gateway.autorizado("adyen", (String) venda.get("nsu")));
		// A second confirm on the same sale must fail rather than refund again.
		assertTrue(ServidorTeste.pedir("/historico/cancelar/gontijo/confirma", FORM, "", JSON).contains("\"error\""));
		assertTrue(buscarPoltronas().contains(livres.get(0)));
	}

	@Test
	public void poltronasNaoVendidasSaoLiberadasAposOTempoDeReserva() throws Exception {
		List<String> livres = buscarPoltronas();
		assertTrue(reservar(livres.get(0), "Ana Lima").startsWith("200\n"));
		assertTrue(reservar(livres.get(1), "Caio Dias").startsWith("200\n"));
		// the buyer gives up: the seats stay taken for the others until the hold time (reserva_duracao_poltrona) is over
		assertFalse(buscarPoltronas().contains(livres.get(0)));
		// The seats were held in the previous session, and the fresh session above sees them
		// taken. A hold time of 0 then frees them at once; the finally block deletes the row so
		// other tests keep the default hold.
		jdbc().update("insert into parametros (chave, valor) values ('reserva_duracao_poltrona', '0')");
		try {
			assertTrue(buscarPoltronas().containsAll(livres.subList(0, 2)));
		} finally {
			jdbc().update("delete from parametros where chave = 'reserva_duracao_poltrona'");
		}
	}

	private static JdbcTemplate jdbc() throws Exception {
		return new JdbcTemplate(ServidorTeste.contexto().getBean(DataSource.class));
	}

	/** New session: search SAO PAULO to RIO DE JANEIRO three days ahead and the seat map of the 13:30 trip; the free seats. */
	private static List<String> buscarPoltronas() throws Exception {
		ServidorTeste.novaSessao();
		// 86400000 ms is one day, so the search date is three days from now, written as
		// dd/MM/yyyy.
		String data = new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() + 3 * 86400000L));
		ServidorTeste.pedir("/busca", FORM, "origem=SAO+PAULO&destino=RIO+DE+JANEIRO&dataInicial=" + data);
		// The first outbound result must come from the GONTIJO group, otherwise the seat map below
		// would belong to another back-end.
		assertTrue(ServidorTeste.pedir("/consulta/idaJson/0", FORM, "").contains("\"grupo\": \"GONTIJO\""));
		// Each free seat is a required input whose value is the seat number, and the list keeps
		// them in page order; the earlier assertion shows a held seat is not among them.
		Matcher livre = Pattern.compile("value=\"(\\d+)\" required >").matcher(ServidorTeste.pedir("/poltronas", FORM, "servicoIda=1330"));
		List<String> livres = new ArrayList<String>();
		while (livre.find()) {
			livres.add(livre.group(1));
		}
		return livres;
	}

	/**
	 * Holds one seat without a full passenger form. The answer begins with the HTTP status:
	 * "200\n" on success, "400\n" when the seat is already held.
	 */
	private static String reservar(String poltrona, String passageiro) throws Exception {
		return ServidorTeste.pedir("/poltronas/reservar-assento-sem-passageiro/", FORM, "sentidoSelecionado=IDA&passageiro.poltrona=" + poltrona
				+ "&passageiro.nome=" + passageiro.replace(' ', '+') + "&passageiro.documento=123456789", JSON);
	}
}
