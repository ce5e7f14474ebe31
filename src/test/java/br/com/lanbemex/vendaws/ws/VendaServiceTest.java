/*
 * Sends hand-built SOAP envelopes over HTTP to /ws/VendaService through ServidorTeste.pedir. One
 * CompraTest helper runs before the class and another after it. The first test checks that the
 * WSDL and the buscaOrigem operation respond. The second finds a trip three days ahead, then locks
 * and sells two free seats, each with a 10-digit ticket number. Locking the last seat sold again
 * must give error RE-04, and a third seat is locked and then cancelled.
 */
package br.com.lanbemex.vendaws.ws;

import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import br.com.lanbemex.vendaweb.ServidorTeste;
import br.com.lanbemex.vendaweb.controller.CompraTest;

public class VendaServiceTest {

	@BeforeClass
	public static void apontarTotalBus() throws Exception {
		CompraTest.apontarTotalBusParaEsteServidor();
	}

	@AfterClass
	public static void restaurarTotalBus() throws Exception {
		CompraTest.restaurarUrl();
	}

	@Test
	public void buscaOrigemPeloEndpointPublicado() throws Exception {
		assertTrue(ServidorTeste.get("/ws/VendaService?wsdl").contains("buscaOrigem"));

		String resposta = soap("buscaOrigem", "");
		// The response text starts with the HTTP status, then a newline, then the body, so a
		// success begins with "200\n".
		assertTrue(resposta, resposta.startsWith("200\n"));
		assertTrue(resposta, resposta.contains("<cidade>SAO PAULO</cidade>"));
	}

	@Test
	public void vendeDuasPoltronasECancelaReserva() throws Exception {
		// The date is three days after now, 3 × 86,400,000 ms, formatted as yyyy-MM-dd. The same
		// trip fields (origin 1, destination 2, service 1330, group J3) go into every call.
		String data = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 3 * 86400000L));
		String trecho = "<origem>1</origem><destino>2</destino><data>" + data + "</data><servico>1330</servico><grupo>J3</grupo>";
		String onibus = soap("buscaOnibus", trecho);
		assertTrue(onibus, onibus.contains("<saida>" + data + " 13:30</saida>"));
		// The matcher lists the free seats in the order the response gives them. Each find() moves
		// on to the next free seat, so the same matcher is reused for all the seats taken below.
		Matcher livre = Pattern.compile("<disponivel>true</disponivel><numero>(\\d+)</numero>").matcher(onibus);
		String id = null;
		for (int i = 0; i < 2; i++) {
			assertTrue(livre.find());
			// The (?s) flag lets .* cross line breaks, so only the digits of idTransacao remain.
			// If the tag is missing, the whole response is kept unchanged and the next call fails.
			id = soap("bloquearPoltrona", trecho + "<poltrona>" + livre.group(1) + "</poltrona>").replaceAll("(?s).*<idTransacao>(\\d+)<.*", "$1");
			String venda = soap("confirmaVenda", trecho + "<idTransacao>" + id + "</idTransacao><nomePassageiro>Caio Dias</nomePassageiro>"
					+ "<documentoPassageiro>987654321</documentoPassageiro><numAutorizacao>654321</numAutorizacao><formaPagamento>I3</formaPagamento>");
			assertTrue(venda, venda.matches("(?s).*<numeroBilhete>\\d{10}</numeroBilhete>.*"));
		}
		// group(1) still holds the seat just sold in the second pass of the loop, so locking it
		// again must give code RE-04.
		assertTrue(soap("bloquearPoltrona", trecho + "<poltrona>" + livre.group(1) + "</poltrona>").contains("<codigo>RE-04</codigo>"));

		// A third free seat is taken only to test cancelling a lock that was never sold.
		assertTrue(livre.find());
		id = soap("bloquearPoltrona", trecho + "<poltrona>" + livre.group(1) + "</poltrona>").replaceAll("(?s).*<idTransacao>(\\d+)<.*", "$1");
		assertTrue(soap("cancelaPoltrona", trecho + "<idTransacao>" + id + "</idTransacao>").contains("<status>true</status>"));
	}

	/**
	 * Wraps the operation in a SOAP 1.1 envelope under the service namespace. The parameters are
	 * joined as raw XML without escaping, so the values passed in must already be valid XML.
	 */
	private static String soap(String operacao, String parametros) throws Exception {
		return ServidorTeste.pedir("/ws/VendaService", "text/xml; charset=UTF-8", "<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<S:Body><ns:" + operacao + " xmlns:ns=\"http://ws.vendaws.lanbemex.com.br/\">" + parametros + "</ns:" + operacao + "></S:Body></S:Envelope>");
	}
}
