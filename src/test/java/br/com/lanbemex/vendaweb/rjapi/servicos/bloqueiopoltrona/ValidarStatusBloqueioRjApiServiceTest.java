/*
 * Checks ValidarStatusBloqueioRjApiService against a JDK HttpServer on a random local port. The
 * server records the method, path, Authorization header and body of the last request, and answers
 * with the status and body held in fields that the test can change. ParametrosService is built
 * over a dynamic proxy of ParametrosDAO that knows only the base URL and the credential. The three
 * objects are then wired by reflection, with the DAO going into ParametrosService, the service
 * into RjApiClient, and the client into the service under test. Each test sets the response
 * fields, calls validarStatusBloqueio and asserts both the recorded request and the boolean
 * result.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.bloqueiopoltrona;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.lanbemex.acessoxml.totalbus.ws.Boleto;
import br.com.lanbemex.vendaweb.dao.ParametrosDAO;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.service.ParametrosService;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.DatatypeConverter;

import org.apache.commons.io.IOUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Keeping seat blocks: the service posts the blocks' transactions and the time to the RJ API at the
 * base URL of the parameters, with the API credential (here a local server stands for the API).
 */
public class ValidarStatusBloqueioRjApiServiceTest {

	/**
	 * A new server is started before each test and stopped after it.
	 */
	private HttpServer servidor;
	private int statusResposta = 200;
	/**
	 * These fields are written by the server's handler thread and read by the test once the call
	 * returns. resposta and statusResposta must be set before the service is called.
	 */
	private String metodo, caminho, autorizacao, corpo, resposta = "{}";
	private ValidarStatusBloqueioRjApiService service = new ValidarStatusBloqueioRjApiService();

	@Before
	public void inicia() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below to build the URL.
		servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		servidor.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange troca) throws IOException {
				metodo = troca.getRequestMethod();
				caminho = troca.getRequestURI().getPath();
				autorizacao = troca.getRequestHeaders().getFirst("Authorization");
				// The body is read as ISO-8859-1, which maps each byte to one char, so the JSON
				// can be parsed whatever charset the client used for plain text.
				corpo = IOUtils.toString(troca.getRequestBody(), StandardCharsets.ISO_8859_1);
				byte[] bytes = resposta.getBytes(StandardCharsets.UTF_8);
				// The content length is the byte count of the UTF-8 response, not its character
				// count.
				troca.sendResponseHeaders(statusResposta, bytes.length);
				troca.getResponseBody().write(bytes);
				troca.close();
			}
		});
		servidor.start();

		final Map<String, String> valores = new HashMap<String, String>();
		// The base URL ends with a slash, and the request below must reach
		// bloqueiopoltrona/validarStatusBloqueio under it.
		valores.put("api_url_request", "http://127.0.0.1:" + servidor.getAddress().getPort() + "/");
		valores.put("api_credencial_request", "loja:segredo");
		ParametrosDAO parametrosDAO = (ParametrosDAO) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ParametrosDAO.class }, new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) {
						// Every other DAO method, and any key not in the map, gets null.
						if (!"buscarPorChave".equals(method.getName()) || !valores.containsKey(args[0])) {
							return null;
						}
						Parametros parametro = new Parametros();
						parametro.setChave((String) args[0]);
						parametro.setValor(valores.get(args[0]));
						return parametro;
					}
				});
		ParametrosService parametrosService = new ParametrosService();
		// getDeclaredField looks only at the exact runtime class, so each named field must be
		// declared there and not in a superclass.
		injeta(parametrosService, "parametrosDAO", parametrosDAO);
		RjApiClient rjApiClient = new RjApiClient();
		injeta(rjApiClient, "parametrosService", parametrosService);
		injeta(service, "rjApiClient", rjApiClient);
	}

	@After
	public void para() {
		servidor.stop(0);
	}

	@Test
	public void enviaTransacoesDosBloqueiosETempoParaApi() {
		assertTrue(service.validarStatusBloqueio(Arrays.asList(boleto("TRX-1"), boleto("TRX-2")), "15"));

		assertEquals("POST", metodo);
		assertEquals("/bloqueiopoltrona/validarStatusBloqueio", caminho);
		// The credential is expected as HTTP Basic, that is "Basic " followed by the Base64 of
		// user:password.
		assertEquals("Basic " + DatatypeConverter.printBase64Binary("loja:segredo".getBytes()), autorizacao);
		JsonObject json = new JsonParser().parse(corpo).getAsJsonObject();
		assertEquals("[\"TRX-1\",\"TRX-2\"]", json.get("transacoes").toString());
		// The time, passed as the string "15", must arrive as the JSON number 15.
		assertEquals(15, json.get("tempoBloqueio").getAsInt());

		// A 500 answer must make the method return false.
		statusResposta = 500;
		assertFalse(service.validarStatusBloqueio(Arrays.asList(boleto("TRX-3")), "15"));
	}

	@Test
	public void respostaEmListaDeTransacoesTambemConta() {
		// A bare JSON array of transactions is also accepted as success.
		resposta = "[\"TRX-1\",\"TRX-2\"]";
		assertTrue(service.validarStatusBloqueio(Arrays.asList(boleto("TRX-1"), boleto("TRX-2")), "15"));
	}

	/**
	 * Only the API transaction hash is set, because that is the field sent in transacoes.
	 */
	private Boleto boleto(String transacao) {
		Boleto boleto = new Boleto();
		boleto.setHashTransacaoApi(transacao);
		return boleto;
	}

	private static void injeta(Object alvo, String campo, Object valor) throws Exception {
		Field field = alvo.getClass().getDeclaredField(campo);
		field.setAccessible(true);
		field.set(alvo, valor);
	}
}
