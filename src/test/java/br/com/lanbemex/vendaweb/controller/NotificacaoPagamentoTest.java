/*
 * Posts gateway callbacks to /notificacao/adyen, /notificacao/rjapi, /plexo/token and
 * /retorno/fast-cash, and checks that each one lands on the record it names. Keys are seeded with
 * System.nanoTime so repeated runs don't collide. The last test points the J3 back-end at this
 * server, makes a sale return paid, and restores the saved URL in finally.
 */
package br.com.lanbemex.vendaweb.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import br.com.lanbemex.vendaweb.ServidorTeste;
import br.com.lanbemex.vendaweb.email.CaixaSmtp;
import br.com.lanbemex.vendaweb.pagamento.rjapi.NotificacaoStatusPagamentoQueueListener;

/** The gateways' notifications over HTTP change the payment they name. */
public class NotificacaoPagamentoTest {

	private static final String JSON = "application/json", FORM = "application/x-www-form-urlencoded";
	/**
	 * One statement both points the J3 back-end at this server and later puts the saved URL back.
	 */
	private static final String TOTALBUS = "update parametros_xml set url = ? where grupo = 'J3' and interface_xml_passagens = 2";

	@Test
	public void notificacaoDaAdyenAtualizaOPixDaReferencia() throws Exception {
		String psp = String.valueOf(System.nanoTime());
		// The row starts as Received, so reading event_code afterwards shows the notification's
		// AUTHORISATION was written to it.
		jdbc().update("insert into adyen_pix (psp_reference, result_code, payment_method) values (?, 'Received', 'pix')", psp);
		String resposta = ServidorTeste.pedir("/notificacao/adyen", JSON, "{\"live\":\"false\",\"notificationItems\":[{\"NotificationRequestItem\":{"
				+ "\"amount\":{\"currency\":\"BRL\",\"value\":19800},\"eventCode\":\"AUTHORISATION\",\"merchantReference\":\"LOC1\","
				+ "\"paymentMethod\":\"pix\",\"pspReference\":\"" + psp + "\",\"reason\":\"\",\"success\":\"true\"}}]}");
		// The endpoint answers "[accepted]" right after the status line.
		assertTrue(resposta, resposta.startsWith("200\n[accepted]"));
		assertEquals("AUTHORISATION", jdbc().queryForObject("select event_code from adyen_pix where psp_reference = ?", String.class, psp));
	}

	@Test
	public void notificacaoDaRjApiChegaAoPagamentoQueAEspera() throws Exception {
		NotificacaoStatusPagamentoQueueListener fila = ServidorTeste.contexto().getBean(NotificacaoStatusPagamentoQueueListener.class);
		String notificacao = "{\"reference\":\"REF-" + System.nanoTime() + "\",\"status\":\"PAGO\"}";
		// The reference starts at index 14, just after {"reference":", and ends before its closing
		// quote, so referencia is "REF-" followed by the nanoTime.
		String referencia = notificacao.substring(14, notificacao.indexOf("\","));
		assertTrue(ServidorTeste.pedir("/notificacao/rjapi", JSON, notificacao).startsWith("200\n"));
		// A reference that was never notified gets null, while the posted one gets the whole JSON
		// body back unchanged.
		assertNull(fila.recebeNotificacao("outra", 1));
		assertEquals(notificacao, fila.recebeNotificacao(referencia, 5));
	}

	@Test
	public void tokenDaPlexoGravaOCartaoDaSessao() throws Exception {
		String sessao = "sessao-" + System.nanoTime();
		jdbc().update("insert into plexo_token (session_id, email_cliente) values (?, 'ana@exemplo.com')", sessao);
		String resposta = ServidorTeste.pedir("/plexo/token", JSON, "{\"Object\":{\"Object\":{\"SessionId\":\"" + sessao + "\",\"Action\":0,"
				+ "\"PaymentInstrument\":{\"InstrumentToken\":\"tok-1\",\"Name\":\"VISA 1111\",\"Issuer\":{\"Issuer\":\"visa\"},\"Status\":0}}},\"Signature\":\"s\"}");
		assertTrue(resposta, resposta.startsWith("200"));
		assertEquals("tok-1", jdbc().queryForObject("select instrument_token from plexo_token where session_id = ?", String.class, sessao));
	}

	@Test
	public void creditoDaFastCashVendeEMandaOVoucher() throws Exception {
		// max(url) reads the current single URL, which the finally block writes back.
		String url = jdbc().queryForObject("select max(url) from parametros_xml where grupo = 'J3' and interface_xml_passagens = 2", String.class);
		jdbc().update(TOTALBUS, "http://localhost:" + ServidorTeste.porta() + "/ws/totalbus/VentaService");
		try {
			ServidorTeste.novaSessao();
			CompraTest.pesquisar("RIO+DE+JANEIRO", 9);
			// Element 1 of the result is the HTTP answer of the seat hold.
			assertTrue(CompraTest.assento(null, "Ana Lima")[1].startsWith("200\n"));
			assertTrue(CompraTest.assento(null, "Caio Dias")[1].startsWith("200\n"));
			ServidorTeste.pedir("/poltronas/validar-poltronas/", FORM, "", JSON);
			// nanoTime modulo 10000000 keeps tid to at most eight characters; each notice's auth
			// is "1" or "2" followed by tid, so the two mails can be told apart.
			String email = "fastcash" + System.nanoTime() + "@exemplo.com", tid = "F" + System.nanoTime() % 10000000;
			ContaClienteTest.cadastrar(email, "segredo");
			ServidorTeste.get("/pagamento");
			// The mailbox is opened before the return that sends the voucher, so that message is
			// caught.
			CaixaSmtp.abrir();
			// the buyer returns from FastCash paid with balance: the seats are sold and the voucher mailed
			assertTrue(ServidorTeste.get("/retorno/fast-cash-saldo?function=credit&pid=P&auth=1" + tid + "&tid=" + tid + "&dsignature=S").contains("<cv>1</cv>"));
			// Both carts paid under nsu tid must be CONFIRMADA.
			assertEquals(Arrays.asList("CONFIRMADA", "CONFIRMADA"), jdbc().queryForList("select status from carrinho where pagamento_id ="
					+ " (select pagamento_id from pagamento where nsu = ?)", String.class, tid));
			assertNotNull(CaixaSmtp.esperar("<" + email + ">", "Ana Lima", "Caio Dias", "1" + tid));
			// FastCash's own credit notice of the payment (it answered 500), and of a payment it does not name
			ServidorTeste.novaSessao();
			assertTrue(ServidorTeste.get("/retorno/fast-cash?function=credit&pid=P&auth=2" + tid + "&tid=" + tid + "&dsignature=S").contains("<cv>1</cv>"));
			// The second credit notice for the same tid also sends a mail, this one carrying the
			// auth that starts with "2".
			assertNotNull(CaixaSmtp.esperar("<" + email + ">", "2" + tid));
			// A tid the shop never issued gets cv 0.
			assertTrue(ServidorTeste.get("/retorno/fast-cash?function=credit&pid=P&auth=A&tid=X" + tid + "&dsignature=S").contains("<cv>0</cv>"));
		} finally {
			jdbc().update(TOTALBUS, url);
		}
	}

	private static JdbcTemplate jdbc() throws Exception {
		return new JdbcTemplate(ServidorTeste.contexto().getBean(DataSource.class));
	}
}
