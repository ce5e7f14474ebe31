package br.com.lanbemex.vendaweb.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import br.com.lanbemex.vendaweb.ServidorTeste;
import br.com.lanbemex.vendaweb.dao.AdyenPixDAO;
import br.com.lanbemex.vendaweb.entidades.AdyenPix;

import com.adyen.payment.PaymentResult;

/** Partner APIs: j3driver's REST facade /rj/{metodo}, the partner routes /api and the Adyen webhook. */
public class ParceiroApiTest {

	// the pair J3ClientesExternos checks
	static final String RJ = AppApiTest.basic("rjAuthWs:PASSWORD_PLACEHOLDER");

	static String rj(String metodo, String caminho, String corpo) throws Exception {
		return ServidorTeste.pedir(metodo, caminho, RJ, AppApiTest.FORM, corpo);
	}

	@Test
	public void j3driverListaLocalidadesEDestinos() throws Exception {
		String origens = rj("GET", "/rj/buscaOrigem", null);
		assertTrue(origens, origens.contains("\"cidade\": \"CAMPINAS\"") && origens.contains("\"cidade\": \"SAO PAULO\""));
		String destinos = rj("GET", "/rj/buscaDestino?origem=1", null);
		assertTrue(destinos, destinos.contains("\"id\": 2,\"cidade\": \"RIO DE JANEIRO\""));
		assertFalse(destinos, destinos.contains("CAMPINAS"));
	}

	@Test
	public void parceiroComCredenciaisErradasRecusado() throws Exception {
		String erro = "{\"erro\": {\"codigo\": \"AU-01\",\"mensagem\": \"AUTENTICACAO INVALIDA\"}}";
		assertEquals("200\n" + erro, ServidorTeste.pedir("GET", "/rj/buscaOrigem", AppApiTest.basic("rjAuthWs:outra"), null, null));
		assertEquals("200\n" + erro, ServidorTeste.pedir("POST", "/rj/bloquearPoltrona", null, AppApiTest.FORM, "origem=1&destino=2"));
		assertEquals("200\n" + erro, ServidorTeste.pedir("PUT", "/rj/cancelaPoltrona", AppApiTest.APP, AppApiTest.FORM, "origem=1"));
	}

	@Test
	public void j3driverRecusaTrechoSemLinha() throws Exception {
		String trecho = "origem=1&destino=2&data=2026-12-20&servico=10&grupo=XX";
		assertTrue(rj("GET", "/rj/buscaCorrida?origem=1&destino=4&data=2026-12-20", null).contains("\"CC-01\""));
		assertTrue(rj("GET", "/rj/buscaOnibus?" + trecho, null).contains("\"BO-02\""));
		assertTrue(rj("GET", "/rj/itinerario?" + trecho, null).contains("\"IT-02\""));
		assertTrue(rj("POST", "/rj/bloquearPoltrona", trecho + "&poltrona=3").contains("\"RE-02\""));
		assertTrue(rj("PUT", "/rj/cancelaPoltrona", trecho + "&idtransacao=9").contains("\"CR-02\""));
		assertTrue(rj("POST", "/rj/confirmaVenda", trecho.replace("XX", "J3")).contains("\"CV-03\""));
	}

	@Test
	public void trechosDaEmpresaSemApiRjVazios() throws Exception {
		// the RJ API does not answer at api_url_request (no shop there while testing): the partner gets an empty list
		assertEquals("200\n[]", ServidorTeste.get("/api/trechos/1"));
	}

	@Test
	public void notificacaoPixDaAdyenRegistrada() throws Exception {
		AdyenPixDAO pix = ServidorTeste.contexto().getBean(AdyenPixDAO.class);
		String psp = "PSP" + System.nanoTime();
		PaymentResult pagamento = new PaymentResult();
		pagamento.setPspReference(psp);
		pagamento.setResultCode("Received");
		pix.salvar(pagamento);

		// only Pix items are recorded; every notification is acknowledged
		assertEquals("200\n[accepted]", notificar(psp, "visa"));
		assertNull(pix.buscarPorPspReference(psp).getEventCode());
		assertEquals("200\n[accepted]", notificar(psp, "pix"));
		AdyenPix registrada = pix.buscarPorPspReference(psp);
		assertEquals("AUTHORISATION", registrada.getEventCode());
		assertTrue(registrada.isSuccess());
		assertEquals(Long.valueOf(4590), registrada.getAmount());
	}

	private String notificar(String psp, String meio) throws Exception {
		return ServidorTeste.pedir("/notificacao/adyen", "application/json", "{\"live\": \"false\", \"notificationItems\": [{\"NotificationRequestItem\": "
				+ "{\"amount\": {\"currency\": \"BRL\", \"value\": 4590}, \"eventCode\": \"AUTHORISATION\", \"eventDate\": \"2026-12-12T10:00:00-03:00\", "
				+ "\"merchantReference\": \"PED-1\", \"paymentMethod\": \"" + meio + "\", \"pspReference\": \"" + psp + "\", \"success\": \"true\"}}]}");
	}
}
