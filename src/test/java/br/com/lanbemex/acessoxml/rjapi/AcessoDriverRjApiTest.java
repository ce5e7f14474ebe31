/*
 * Checks AcessoDriverRjApi against a local com.sun HttpServer that plays the API. Each test binds
 * the server to a free loopback port, records each request body under its path, answers with fixed
 * JSON, and builds the driver on that server's URL. The assertions cover both what the driver
 * sent, read from the recorded bodies, and what it built from the replies. The server is stopped
 * in a finally block, so a failed assertion does not leave it running.
 */
package br.com.lanbemex.acessoxml.rjapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.lanbemex.acessoxml.bean.Assento;
import br.com.lanbemex.acessoxml.bean.Item;
import br.com.lanbemex.acessoxml.bean.Viagem;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.DatatypeConverter;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

/**
 * Mapa de poltronas da volta pela RJ API (um servidor local responde no lugar da API): a resposta
 * JSON vira o layout de assentos livres/ocupados, o preco da categoria geral e o preco por poltrona;
 * e a poltrona cuja venda a API recusou, liberada depois pela transacao da API.
 */
public class AcessoDriverRjApiTest {

	/**
	 * Seat 1 is free and seat 2 taken, and only seat 1 has a per-seat price: 70.005 at 10 percent,
	 * alongside taxes of 5.50 and 2.25.
	 */
	private static final String ONIBUS = "{\"servico\":\"1234\",\"dataCorrida\":\"2026-12-27\",\"dataSaida\":\"2026-12-27 22:30\","
			+ "\"dataChegada\":\"2026-12-28 06:05\",\"empresaCorridaId\":7,\"origem\":{\"id\":20},\"destino\":{\"id\":10},"
			+ "\"mapaPoltrona\":[{\"numero\":\"1\",\"y\":1,\"x\":1,\"disponivel\":true},"
			+ "{\"numero\":\"2\",\"y\":1,\"x\":2,\"disponivel\":false}],"
			+ "\"pricingPoltrona\":[{\"pricingId\":9,\"numero\":\"1\",\"precoNumero\":\"70.005\",\"porcentagem\":10}],"
			+ "\"taxas\":{\"taxaEmbarque\":5.50,\"pedagio\":2.25,\"seguro\":0,\"outros\":0}}";
	/**
	 * The category amounts add up to 80.00 + 5.50 + 2.25 + 0 + 0 = 87.75, the trip price the first
	 * test expects.
	 */
	private static final String CATEGORIAS = "[{\"categoriaId\":1,\"orgaoConcedente\":[],\"desconto\":{\"importeTarifa\":80.00,"
			+ "\"importeTaxaEmbarque\":5.50,\"importePedagio\":2.25,\"importeOutros\":0,\"importeSeguro\":0}}]";

	@Test
	public void mapaDePoltronasDaVoltaVemDaRespostaDaApi() throws Exception {
		// The handler runs on the server's threads while the test thread reads afterwards, so a
		// concurrent map is used.
		final Map<String, String> pedidos = new ConcurrentHashMap<String, String>();
		// Port 0 lets the system choose a free port, which is read back through
		// getAddress().getPort() when the URL is built.
		HttpServer api = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		api.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange troca) throws IOException {
				String caminho = troca.getRequestURI().getPath();
				pedidos.put(caminho, IOUtils.toString(troca.getRequestBody(), StandardCharsets.UTF_8));
				// Any path other than the bus search, including the category lookup, gets the
				// category list.
				byte[] resposta = (caminho.endsWith("buscaOnibus") ? ONIBUS : CATEGORIAS).getBytes(StandardCharsets.UTF_8);
				troca.sendResponseHeaders(200, resposta.length);
				troca.getResponseBody().write(resposta);
				troca.close();
			}
		});
		api.start();
		try {
			// The final true asks for the return leg, and the recorded request below must carry it
			// as "volta":true.
			Viagem viagem = new AcessoDriverRjApi("http://127.0.0.1:" + api.getAddress().getPort() + "/", "loja:segredo", null)
					.viagem("20", "10", "2026-12-27", "1234", "J3", "EMP", null, null, null, null, true);

			String pedido = pedidos.get("/consultaonibus/buscaOnibus");
			assertTrue(pedido, pedido.contains("\"volta\":true") && pedido.contains("\"servico\":\"1234\""));
			assertTrue(pedidos.containsKey("/categoria/consultarCategoriasCorrida"));

			// The expected 87.75 is the sum of the category amounts, while the tariff alone is
			// 80.00.
			assertEquals("87.75", viagem.getPreco());
			assertEquals(new BigDecimal("80.00"), viagem.getImporteTarifa());
			assertEquals(Integer.valueOf(7), viagem.getMarcaId());

			List<Item> itens = viagem.getLayout().getSecao().getLsItens();
			assertEquals(2, itens.size());
			Assento livre = itens.get(0).getAssento();
			// Number "1" is expected padded to "01", and disponivel true and false become ocupado
			// "0" and "1".
			assertEquals("01", livre.getNumero());
			assertEquals("0", livre.getOcupado());
			// The expected 77.76 equals 70.005 + 5.50 + 2.25 = 77.755 rounded to two places.
			assertEquals("77.76", livre.getPrecoByNumero());
			assertEquals("1", itens.get(1).getAssento().getOcupado());
		} finally {
			// stop(0) closes the server at once without waiting for open exchanges.
			api.stop(0);
		}
	}

	@Test
	public void poltronaDeVendaNaoConfirmadaELiberadaPelaTransacaoDaApi() throws Exception {
		// The private secret is read by reflection so the test token is signed, under HS256, with
		// the base64-decoded key JWTUtil holds.
		Field segredo = br.com.lanbemex.vendaweb.rjapi.JWTUtil.class.getDeclaredField("secret");
		segredo.setAccessible(true);
		// The fifth Transacao argument, 55, appears in no other reply field, so the id asserted
		// below can only come from this token.
		final String transacao = Jwts.builder().setSubject(new Transacao(20L, 10L, "2026-12-27", 1234L, 55L, "1", null, false).toString())
				.signWith(SignatureAlgorithm.HS256, DatatypeConverter.parseBase64Binary((String) segredo.get(new br.com.lanbemex.vendaweb.rjapi.JWTUtil())))
				.compact();
		final Map<String, String> pedidos = new ConcurrentHashMap<String, String>();
		HttpServer api = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		api.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange troca) throws IOException {
				String caminho = troca.getRequestURI().getPath(), corpo = IOUtils.toString(troca.getRequestBody(), StandardCharsets.UTF_8);
				pedidos.put(caminho, corpo);
				// the API holds the seat, refuses the sale, and releases the seat by its transaction only
				String resposta = caminho.endsWith("/bloquearPoltrona") ? "{\"origem\":{\"id\":20},\"destino\":{\"id\":10},\"data\":\"2026-12-27\","
						+ "\"assento\":\"1\",\"transacao\":\"" + transacao + "\",\"rutaid\":2010,\"numOperacion\":\"ABC123\","
						+ "\"preco\":{\"tarifa\":80.00,\"taxaEmbarque\":5.50,\"pedagio\":2.25,\"seguro\":0,\"outros\":0}}"
						: caminho.endsWith("/desbloquearPoltrona") && corpo.contains(transacao) ? "{\"status\":\"DESBLOQUEADA\"}" : null;
				// Every other request, including confirmarVenda and a release without the token,
				// gets this error body with status 409.
				byte[] bytes = (resposta == null ? "{\"erro\":\"recusada\"}" : resposta).getBytes(StandardCharsets.UTF_8);
				troca.sendResponseHeaders(resposta == null ? 409 : 200, bytes.length);
				troca.getResponseBody().write(bytes);
				troca.close();
			}
		});
		api.start();
		try {
			AcessoDriverRjApi driver = new AcessoDriverRjApi("http://127.0.0.1:" + api.getAddress().getPort() + "/", "loja:segredo", null);
			// as j3driver holds, confirms and releases: by the id only
			String id = driver.reserva("20", "10", "2026-12-27", "1234", "J3", "", "1", "25", "S", null, null, null, null, null, null, null, null, null,
					null, null, null).getIdtransacao().getValor();
			// The hold reply's numOperacion and rutaid differ from 55, so matching here shows the
			// id was taken from the transaction.
			assertEquals("55", id);
			// A null result is expected because the server refuses the confirmation with 409.
			assertNull(driver.confirma(id, "Ana Lima", "123456789", "I3", "J3", null, null, null, null, null, null, "123456", null, null, "", "20", "10",
					null, "2026-12-27", "1", "1234", null, null, null, null, null, null, null, null, null, null, null, null, null, null, BigDecimal.ZERO,
					null, null, null));
			// The refused confirmation must still have been sent.
			assertTrue(pedidos.containsKey("/confirmavenda/confirmarVenda"));
			// A non-null result needs a 200 reply, which the server gives only when the release
			// body contains the token from the hold reply.
			assertNotNull(driver.cancelamento(id, "J3", "1234", "1"));
		} finally {
			api.stop(0);
		}
	}
}
