package br.com.lanbemex.vendaws.ws;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import br.com.lanbemex.vendaweb.ServidorTeste;

public class VendaServiceTest {

	@Test
	public void buscaOrigemPeloEndpointPublicado() throws Exception {
		assertTrue(ServidorTeste.get("/ws/VendaService?wsdl").contains("buscaOrigem"));

		String resposta = ServidorTeste.pedir("/ws/VendaService", "text/xml; charset=UTF-8",
				"<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body>"
				+ "<ns:buscaOrigem xmlns:ns=\"http://ws.vendaws.lanbemex.com.br/\"/></S:Body></S:Envelope>");
		assertTrue(resposta, resposta.startsWith("200\n"));
		assertTrue(resposta, resposta.contains("<cidade>SAO PAULO</cidade>"));
	}
}
