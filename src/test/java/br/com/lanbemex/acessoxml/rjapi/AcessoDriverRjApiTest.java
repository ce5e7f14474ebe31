package br.com.lanbemex.acessoxml.rjapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.lanbemex.acessoxml.bean.Assento;
import br.com.lanbemex.acessoxml.bean.Item;
import br.com.lanbemex.acessoxml.bean.Viagem;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

/**
 * Mapa de poltronas da volta pela RJ API (um servidor local responde no lugar da API): a resposta
 * JSON vira o layout de assentos livres/ocupados, o preco da categoria geral e o preco por poltrona.
 */
public class AcessoDriverRjApiTest {

	private static final String ONIBUS = "{\"servico\":\"1234\",\"dataCorrida\":\"2026-12-27\",\"dataSaida\":\"2026-12-27 22:30\","
			+ "\"dataChegada\":\"2026-12-28 06:05\",\"empresaCorridaId\":7,\"origem\":{\"id\":20},\"destino\":{\"id\":10},"
			+ "\"mapaPoltrona\":[{\"numero\":\"1\",\"y\":1,\"x\":1,\"disponivel\":true},"
			+ "{\"numero\":\"2\",\"y\":1,\"x\":2,\"disponivel\":false}],"
			+ "\"pricingPoltrona\":[{\"pricingId\":9,\"numero\":\"1\",\"precoNumero\":\"70.005\",\"porcentagem\":10}],"
			+ "\"taxas\":{\"taxaEmbarque\":5.50,\"pedagio\":2.25,\"seguro\":0,\"outros\":0}}";
	private static final String CATEGORIAS = "[{\"categoriaId\":1,\"orgaoConcedente\":[],\"desconto\":{\"importeTarifa\":80.00,"
			+ "\"importeTaxaEmbarque\":5.50,\"importePedagio\":2.25,\"importeOutros\":0,\"importeSeguro\":0}}]";

	@Test
	public void mapaDePoltronasDaVoltaVemDaRespostaDaApi() throws Exception {
		final Map<String, String> pedidos = new ConcurrentHashMap<String, String>();
		// Port 0 lets the system choose a free port, and the driver's URL reads it back from
		// getAddress().
		HttpServer api = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		api.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange troca) throws IOException {
				String caminho = troca.getRequestURI().getPath();
				// Each request body is kept under its path, so the test can check what the driver
				// sent.
				pedidos.put(caminho, IOUtils.toString(troca.getRequestBody(), StandardCharsets.UTF_8));
				// Only buscaOnibus gets the bus, and any other path gets the category list.
				byte[] resposta = (caminho.endsWith("buscaOnibus") ? ONIBUS : CATEGORIAS).getBytes(StandardCharsets.UTF_8);
				troca.sendResponseHeaders(200, resposta.length);
				troca.getResponseBody().write(resposta);
				troca.close();
			}
		});
		api.start();
		try {
			// The last argument true marks the return leg, and the request body must carry
			// "volta":true.
			Viagem viagem = new AcessoDriverRjApi("http://127.0.0.1:" + api.getAddress().getPort() + "/", "loja:segredo", null)
					.viagem("20", "10", "2026-12-27", "1234", "J3", "EMP", null, null, null, null, true);

			String pedido = pedidos.get("/consultaonibus/buscaOnibus");
			assertTrue(pedido, pedido.contains("\"volta\":true") && pedido.contains("\"servico\":\"1234\""));
			assertTrue(pedidos.containsKey("/categoria/consultarCategoriasCorrida"));

			// 80.00 fare + 5.50 boarding tax + 2.25 toll + 0 other + 0 insurance from category 1 =
			// 87.75.
			assertEquals("87.75", viagem.getPreco());
			assertEquals(new BigDecimal("80.00"), viagem.getImporteTarifa());
			// The brand id is the bus's empresaCorridaId (7).
			assertEquals(Integer.valueOf(7), viagem.getMarcaId());

			List<Item> itens = viagem.getLayout().getSecao().getLsItens();
			assertEquals(2, itens.size());
			Assento livre = itens.get(0).getAssento();
			assertEquals("01", livre.getNumero());
			assertEquals("0", livre.getOcupado());
			// 70.005 seat price + 5.50 tax + 2.25 toll = 77.755, rounded to two places as 77.76.
			assertEquals("77.76", livre.getPrecoByNumero());
			assertEquals("1", itens.get(1).getAssento().getOcupado());
		} finally {
			// The server is stopped in finally, so a failed assertion still frees the port.
			api.stop(0);
		}
	}
}
