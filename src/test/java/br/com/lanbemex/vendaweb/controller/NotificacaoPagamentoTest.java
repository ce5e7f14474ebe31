package br.com.lanbemex.vendaweb.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import br.com.lanbemex.vendaweb.ServidorTeste;
import br.com.lanbemex.vendaweb.pagamento.rjapi.NotificacaoStatusPagamentoQueueListener;

/** The gateways' notifications over HTTP change the payment they name. */
public class NotificacaoPagamentoTest {

	private static final String JSON = "application/json";

	@Test
	public void notificacaoDaAdyenAtualizaOPixDaReferencia() throws Exception {
		String psp = String.valueOf(System.nanoTime());
		jdbc().update("insert into adyen_pix (psp_reference, result_code, payment_method) values (?, 'Received', 'pix')", psp);
		String resposta = ServidorTeste.pedir("/notificacao/adyen", JSON, "{\"live\":\"false\",\"notificationItems\":[{\"NotificationRequestItem\":{"
				+ "\"amount\":{\"currency\":\"BRL\",\"value\":19800},\"eventCode\":\"AUTHORISATION\",\"merchantReference\":\"LOC1\","
				+ "\"paymentMethod\":\"pix\",\"pspReference\":\"" + psp + "\",\"reason\":\"\",\"success\":\"true\"}}]}");
		assertTrue(resposta, resposta.startsWith("200\n[accepted]"));
		assertEquals("AUTHORISATION", jdbc().queryForObject("select event_code from adyen_pix where psp_reference = ?", String.class, psp));
	}

	@Test
	public void notificacaoDaRjApiChegaAoPagamentoQueAEspera() throws Exception {
		NotificacaoStatusPagamentoQueueListener fila = ServidorTeste.contexto().getBean(NotificacaoStatusPagamentoQueueListener.class);
		String notificacao = "{\"reference\":\"REF-" + System.nanoTime() + "\",\"status\":\"PAGO\"}";
		String referencia = notificacao.substring(14, notificacao.indexOf("\","));
		assertTrue(ServidorTeste.pedir("/notificacao/rjapi", JSON, notificacao).startsWith("200\n"));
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

	private static JdbcTemplate jdbc() throws Exception {
		return new JdbcTemplate(ServidorTeste.contexto().getBean(DataSource.class));
	}
}
