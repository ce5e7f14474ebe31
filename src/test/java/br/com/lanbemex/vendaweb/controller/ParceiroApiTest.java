/*
 * Exercises the partner entry points of the running test server over HTTP: the form-encoded /rj
 * routes under the RJ Basic credential, the JSON /rjintegra customer route, the /api route list
 * and the Adyen notification route. Each test sends requests through ServidorTeste.pedir, reads
 * the "status\nbody" text it returns, and often checks the result in the database through
 * CompraTest.jdbc(). The class-level hooks point the TotalBus back-end at this server before any
 * test and restore it after all of them. Tests that add or change rows in parametros_xml, empresa,
 * origem_destino or parametros undo the change in a finally block, or before asserting, so later
 * tests see the usual J3 setup.
 */
package br.com.lanbemex.vendaweb.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import br.com.lanbemex.vendaweb.ServidorTeste;
import br.com.lanbemex.vendaweb.dao.AdyenPixDAO;
import br.com.lanbemex.vendaweb.entidades.AdyenPix;

import com.adyen.payment.PaymentResult;

/** Partner APIs: j3driver's REST facade /rj/{metodo}, the partner routes /api and the Adyen webhook. */
public class ParceiroApiTest {

	// the pair J3ClientesExternos checks
	static final String RJ = AppApiTest.basic("rjAuthWs:PASSWORD_PLACEHOLDER");

	/**
	 * Sends a form-encoded request under the RJ credential; the reply reads "status\nbody", for
	 * example "200\n{...}".
	 */
	static String rj(String metodo, String caminho, String corpo) throws Exception {
		return ServidorTeste.pedir(metodo, caminho, RJ, AppApiTest.FORM, corpo);
	}

	/**
	 * Runs once before every test, because the /rj sales reach the TotalBus back-end through the
	 * URL set here.
	 */
	@BeforeClass
	public static void apontarTotalBus() throws Exception {
		CompraTest.apontarTotalBusParaEsteServidor();
	}

	/**
	 * Puts the TotalBus URL back after the last test, so other test classes see the configuration
	 * they expect.
	 */
	@AfterClass
	public static void restaurarTotalBus() throws Exception {
		CompraTest.restaurarUrl();
	}

	@Test
	public void j3driverVendeDuasPoltronasECancelaReserva() throws Exception {
		// Service 700 instead of 2200, so this test does not compete for the same seats as the
		// other sales.
		String trecho = AppApiTest.TRECHO.replace("servico=2200", "servico=700");
		// The matcher comes back positioned on the second sold seat; the next find() moves it to
		// the third free seat in the list.
		Matcher livre = venderDuas(trecho, "07:00", "RE-04");

		assertTrue(livre.find());
		// The regex pulls the digits of idTransacao out of the reply. If they are missing,
		// replaceAll leaves the whole reply unchanged, and the cancel below then fails.
		String id = rj("POST", "/rj/bloquearPoltrona", trecho + "&poltrona=" + livre.group(1)).replaceAll("(?s).*\"idTransacao\": \"(\\d+)\".*", "$1");
		// Releasing a held, unsold seat with its own transaction id is expected to succeed with an
		// exact body.
		assertEquals("200\n{\"cancelamentoPoltrona\": {\"status\": true}}", rj("PUT", "/rj/cancelaPoltrona", trecho + "&idtransacao=" + id));
	}

	@Test
	public void j3driverVendeDuasPoltronasDoGrupoGontijo() throws Exception {
		// a group beside J3, on the Gontijo back-end
		CompraTest.jdbc().update("insert into parametros_xml (grupo, servidor, interface_xml_passagens, url) select 'GONTIJO', servidor, 6, ?"
				+ " from parametros_xml where grupo = 'J3'", "http://localhost:" + ServidorTeste.porta() + "/ws/gontijo/VendaPassagem");
		// The company and the 1 -> 2 route are tagged with the new group, so buscaCorrida can list
		// its trips next to J3's.
		CompraTest.jdbc().update("insert into empresa (codigo_empresa, nome, sigla, grupo) values ('900', 'Gontijo Teste', 'GTT', 'GONTIJO')");
		CompraTest.jdbc().update("insert into origem_destino (cod_localidade_origem, cod_localidade_destino, cod_cidade_empresa_origem,"
				+ " cod_cidade_empresa_destino, grupo, status) values (1, 2, '1', '2', 'GONTIJO', 1)");
		try {
			// The date is taken as the last 10 characters of TRECHO, for example "2026-12-20", so
			// TRECHO has to end with the date.
			String data = AppApiTest.TRECHO.substring(AppApiTest.TRECHO.length() - 10), trecho = "origem=1&destino=2&servico=700&grupo=GONTIJO&data=" + data;
			String corridas = rj("GET", "/rj/buscaCorrida?origem=1&destino=2&data=" + data, null);
			// The occurrences are counted by splitting: a reply holding the marker three times
			// splits into four pieces, and 4 - 1 = 3.
			assertEquals(corridas, 3, corridas.split("\"grupo\": \"GONTIJO\"").length - 1);
			String venda = trecho + "&nomePassageiro=Ana+Lima&documentoPassageiro=123456789&numAutorizacao=123456&formaPagamento=I3&idtransacao=";
			String id = null;
			// Holds seats 5, 6 and 7 and sells only 5 and 6. After the loop, id is the transaction
			// of the held seat 7.
			for (String poltrona : new String[] { "5", "6", "7" }) {
				id = rj("POST", "/rj/bloquearPoltrona", trecho + "&poltrona=" + poltrona).replaceAll("(?s).*\"idTransacao\": \"(\\d+)\".*", "$1");
				if (!"7".equals(poltrona)) {
					String vendida = rj("POST", "/rj/confirmaVenda", venda + id + "&poltrona=" + poltrona);
					assertTrue(vendida, vendida.matches("(?s).*\"numeroBilhete\": \"\\d{10}\".*"));
				}
			}
			// a held seat is sold under its own number only; released, it is free again
			assertTrue(rj("POST", "/rj/confirmaVenda", venda + id + "&poltrona=6").contains("\"CV-10\""));
			// Seat 7 is released with its own transaction; the response is expected to have the
			// same exact shape as the J3 cancel.
			assertEquals("200\n{\"cancelamentoPoltrona\": {\"status\": true}}", rj("PUT", "/rj/cancelaPoltrona", trecho + "&idtransacao=" + id + "&poltrona=7"));
		} finally {
			// Deletes the rows in the reverse order of insertion, whether or not the test failed.
			CompraTest.jdbc().update("delete from parametros_xml where grupo = 'GONTIJO'");
			CompraTest.jdbc().update("delete from origem_destino where grupo = 'GONTIJO'");
			CompraTest.jdbc().update("delete from empresa where grupo = 'GONTIJO'");
		}
	}

	@Test
	public void j3driverVendeDuasPoltronasPelaApiRj() throws Exception {
		// group J3 on the RJ API driver (interface 4), the RJ API stand-in of this shop
		List<Map<String, Object>> anterior = CompraTest.jdbc().queryForList("select parametros_xml_id, interface_xml_passagens, url, senha from parametros_xml where grupo = 'J3'");
		// Switches J3 to interface 4, sets the URL to this server's /rjapi/ and copies the
		// password from the api_credencial_request parameter. The rows read just above are kept so
		// they can be restored.
		CompraTest.jdbc().update("update parametros_xml set interface_xml_passagens = 4, url = ?, senha = (select valor from parametros where chave = 'api_credencial_request')"
				+ " where grupo = 'J3'", "http://localhost:" + ServidorTeste.porta() + "/rjapi/");
		try {
			venderDuas(AppApiTest.TRECHO.replace("servico=2200", "servico=1330"), "13:30", "RE-03");
		} finally {
			// Writes each saved row back by its id, returning J3 to its earlier interface, URL and
			// password.
			for (Map<String, Object> p : anterior) {
				CompraTest.jdbc().update("update parametros_xml set interface_xml_passagens = ?, url = ?, senha = ? where parametros_xml_id = ?",
						p.get("interface_xml_passagens"), p.get("url"), p.get("senha"), p.get("parametros_xml_id"));
			}
		}
	}

	@Test
	public void rjIntegraCadastraClienteComEndereco() throws Exception {
		// nanoTime makes the e-mail and the document unique on every run. The document is reduced
		// modulo 10^11, so it has at most 11 digits.
		String email = "integra" + System.nanoTime() + "@exemplo.com";
		String cliente = "{\"cliente\": {\"nome\": \"Rui Pires\", \"email\": \"" + email + "\", \"documento\": \"" + System.nanoTime() % 100000000000L
				+ "\", \"senha\": \"x1\", \"endereco\": {\"rua\": \"Rua A\", \"numero\": \"10\", \"cidade\": \"Campinas\"}}}";
		// A wrong password gets HTTP 401 here. /rj instead answers 200 with an error body.
		assertTrue(ServidorTeste.pedir("POST", "/rjintegra/clientes", AppApiTest.basic("integra:outra"), "application/json", cliente).startsWith("401\n"));
		assertTrue(ServidorTeste.pedir("POST", "/rjintegra/clientes", AppApiTest.basic("integra:PASSWORD_PLACEHOLDER"), "application/json", cliente)
				.startsWith("201\n"));
		// The request sends no state, so the "SP" at the end has to be filled in by the server.
		assertEquals("Rua A 10 Campinas SP", CompraTest.jdbc().queryForObject("select concat_ws(' ', e.rua, e.numero, e.cidade, e.estado) from cliente c"
				+ " join endereco e on e.endereco_id = c.endereco_id where c.email = ?", String.class, email));
		// The parameter is put back before the assertion, so a failure does not leave the changed
		// password for later tests. The check shows the password is read from parametros on each
		// request.
		CompraTest.jdbc().update("update parametros set valor = 'integra-nova' where chave = 'rjintegra_password'");
		String busca = ServidorTeste.pedir("GET", "/rjintegra/clientes/busca?cpf=1", AppApiTest.basic("integra:integra-nova"), null, null);
		CompraTest.jdbc().update("update parametros set valor = 'PASSWORD_PLACEHOLDER' where chave = 'rjintegra_password'");
		assertFalse(busca, busca.contains("AUTENTICACAO INVALIDA"));
	}

	@Test
	public void j3driverListaLocalidadesEDestinos() throws Exception {
		String origens = rj("GET", "/rj/buscaOrigem", null);
		assertTrue(origens, origens.contains("\"cidade\": \"CAMPINAS\"") && origens.contains("\"cidade\": \"SAO PAULO\""));
		String destinos = rj("GET", "/rj/buscaDestino?origem=1", null);
		// Destinations from origin 1 include city 2 and leave out the origin city itself.
		assertTrue(destinos, destinos.contains("\"id\": 2,\"cidade\": \"RIO DE JANEIRO\""));
		assertFalse(destinos, destinos.contains("CAMPINAS"));
	}

	@Test
	public void parceiroComCredenciaisErradasRecusado() throws Exception {
		String erro = "{\"erro\": {\"codigo\": \"AU-01\",\"mensagem\": \"AUTENTICACAO INVALIDA\"}}";
		// A wrong password, no credential at all, and the app's credential are all refused with
		// the same AU-01 body under status 200.
		assertEquals("200\n" + erro, ServidorTeste.pedir("GET", "/rj/buscaOrigem", AppApiTest.basic("rjAuthWs:outra"), null, null));
		assertEquals("200\n" + erro, ServidorTeste.pedir("POST", "/rj/bloquearPoltrona", null, AppApiTest.FORM, "origem=1&destino=2"));
		assertEquals("200\n" + erro, ServidorTeste.pedir("PUT", "/rj/cancelaPoltrona", AppApiTest.APP, AppApiTest.FORM, "origem=1"));
	}

	@Test
	public void j3driverRecusaTrechoSemLinha() throws Exception {
		// Group XX has no line, so each route answers with its own error code.
		String trecho = "origem=1&destino=2&data=2026-12-20&servico=10&grupo=XX";
		assertTrue(rj("GET", "/rj/buscaCorrida?origem=1&destino=4&data=2026-12-20", null).contains("\"CC-01\""));
		assertTrue(rj("GET", "/rj/buscaOnibus?" + trecho, null).contains("\"BO-02\""));
		assertTrue(rj("GET", "/rj/itinerario?" + trecho, null).contains("\"IT-02\""));
		assertTrue(rj("POST", "/rj/bloquearPoltrona", trecho + "&poltrona=3").contains("\"RE-02\""));
		assertTrue(rj("PUT", "/rj/cancelaPoltrona", trecho + "&idtransacao=9").contains("\"CR-02\""));
		// Group J3 exists but the form has no transaction or passenger fields, which gives CV-03.
		assertTrue(rj("POST", "/rj/confirmaVenda", trecho.replace("XX", "J3")).contains("\"CV-03\""));
	}

	@Test
	public void trechosDaEmpresaSemApiRjVazios() throws Exception {
		// the RJ API does not answer at api_url_request (no shop there while testing): the partner gets an empty list
		assertEquals("200\n[]", ServidorTeste.get("/api/trechos/1"));
	}

	@Test
	public void notificacaoPixDaAdyenRegistrada() throws Exception {
		// A Pix payment with a unique PSP reference is saved first, so the notification has a row
		// to update.
		AdyenPixDAO pix = ServidorTeste.contexto().getBean(AdyenPixDAO.class);
		String psp = "PSP" + System.nanoTime();
		PaymentResult pagamento = new PaymentResult();
		pagamento.setPspReference(psp);
		pagamento.setResultCode("Received");
		pix.salvar(pagamento);

		// only Pix items are recorded; every notification is acknowledged
		assertEquals("200\n[accepted]", notificar(psp, "visa"));
		// The card notification leaves the stored row untouched, so eventCode is still null.
		assertNull(pix.buscarPorPspReference(psp).getEventCode());
		assertEquals("200\n[accepted]", notificar(psp, "pix"));
		AdyenPix registrada = pix.buscarPorPspReference(psp);
		assertEquals("AUTHORISATION", registrada.getEventCode());
		assertTrue(registrada.isSuccess());
		// 4590 is the value sent in notificar, in minor units, stored unchanged.
		assertEquals(Long.valueOf(4590), registrada.getAmount());
	}

	/**
	 * Posts one AUTHORISATION item of 4590 BRL for the PSP reference, with meio as the payment
	 * method.
	 */
	private String notificar(String psp, String meio) throws Exception {
		return ServidorTeste.pedir("/notificacao/adyen", "application/json", "{\"live\": \"false\", \"notificationItems\": [{\"NotificationRequestItem\": "
				+ "{\"amount\": {\"currency\": \"BRL\", \"value\": 4590}, \"eventCode\": \"AUTHORISATION\", \"eventDate\": \"2026-12-12T10:00:00-03:00\", "
				+ "\"merchantReference\": \"PED-1\", \"paymentMethod\": \"" + meio + "\", \"pspReference\": \"" + psp + "\", \"success\": \"true\"}}]}");
	}

	/** Sells two free seats of the trip (its departure as given) through /rj; a sold hold is not sold again, nor the seat held: the error given. */
	private static Matcher venderDuas(String trecho, String saida, String ocupada) throws Exception {
		// The bus listing must show the trip's date (the last 10 characters of the route) plus the
		// given time as its departure.
		String onibus = rj("GET", "/rj/buscaOnibus?" + trecho, null);
		assertTrue(onibus, onibus.contains("\"saida\": \"" + trecho.substring(trecho.length() - 10) + " " + saida + "\""));
		// Each find() moves to the next seat marked available, in the order the listing gives
		// them.
		Matcher livre = Pattern.compile("\"numero\": \"(\\d+)\",\"disponivel\": true").matcher(onibus);
		String id = null;
		for (int i = 0; i < 2; i++) {
			assertTrue(livre.find());
			// Each pass holds the next free seat and sells it right away under that transaction.
			// After two passes, id is the second sale's transaction.
			id = rj("POST", "/rj/bloquearPoltrona", trecho + "&poltrona=" + livre.group(1)).replaceAll("(?s).*\"idTransacao\": \"(\\d+)\".*", "$1");
			String venda = rj("POST", "/rj/confirmaVenda", trecho + "&idtransacao=" + id + "&nomePassageiro=Ana+Lima&documentoPassageiro=123456789"
					+ "&numAutorizacao=123456&numParcelas=1&formaPagamento=I3");
			assertTrue(venda, venda.matches("(?s).*\"numeroBilhete\": \"\\d{10}\".*"));
		}
		// Selling the same transaction a second time must fail with CV-10.
		assertTrue(rj("POST", "/rj/confirmaVenda", trecho + "&idtransacao=" + id + "&nomePassageiro=Ana&documentoPassageiro=1&formaPagamento=I3")
				.contains("\"CV-10\""));
		// group(1) is still the second sold seat. Holding it again must give the error code passed
		// in as ocupada, for example RE-04.
		assertTrue(rj("POST", "/rj/bloquearPoltrona", trecho + "&poltrona=" + livre.group(1)).contains("\"" + ocupada + "\""));
		return livre;
	}
}
