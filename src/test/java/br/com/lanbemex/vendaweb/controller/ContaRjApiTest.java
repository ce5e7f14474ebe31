package br.com.lanbemex.vendaweb.controller;

import static br.com.lanbemex.vendaweb.controller.ContaClienteTest.banco;
import static br.com.lanbemex.vendaweb.controller.ContaClienteTest.cpf;
import static br.com.lanbemex.vendaweb.controller.ContaClienteTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import br.com.lanbemex.standin.rjapi.RjApiClienteStandIn;
import br.com.lanbemex.vendaweb.ServidorTeste;

/**
 * The customer's account kept by the ticket back-end's RJ API (usa_rjapi and login_rjapi_ativo on): registration,
 * codes by e-mail, login, social login and LGPD terms, against the stand-in the shop serves at /rjapi/.
 */
public class ContaRjApiTest {

	/**
	 * Parameters this class changes; ANTES holds their values at the same index, so the two arrays
	 * must keep the same order and length.
	 */
	private static final String[] CHAVES = { "api_url_request", "usa_rjapi", "login_rjapi_ativo", "ativar_cadastro_por_email" };
	/**
	 * An entry stays null when the key had no row, which tells restaurar to leave the key deleted
	 * rather than reinsert it.
	 */
	private static final String[] ANTES = new String[CHAVES.length];
	/**
	 * JUnit makes a new instance for each test, so every test gets its own value and the addresses
	 * built from it don't collide with accounts left by earlier tests or runs.
	 */
	private final long n = System.nanoTime();

	@BeforeClass
	public static void usarAApi() throws Exception {
		for (int i = 0; i < CHAVES.length; i++) {
			// queryForList rather than queryForObject, so a missing key gives an empty list
			// instead of an exception.
			List<String> valor = banco().queryForList("select valor from parametros where chave = ?", String.class, CHAVES[i]);
			ANTES[i] = valor.isEmpty() ? null : valor.get(0);
		}
		parametro("api_url_request", "http://localhost:" + ServidorTeste.porta() + "/rjapi/");
		parametro("usa_rjapi", "1");
		parametro("login_rjapi_ativo", "1");
	}

	@AfterClass
	public static void restaurar() throws Exception {
		for (int i = 0; i < CHAVES.length; i++) {
			// Deleting before inserting covers keys that parametro created with insert during the
			// tests.
			banco().update("delete from parametros where chave = ?", CHAVES[i]);
			if (ANTES[i] != null) {
				banco().update("insert into parametros (chave, valor) values (?, ?)", CHAVES[i], ANTES[i]);
			}
		}
	}

	@Before
	public void novoNavegador() {
		// Replaces the JVM-wide default cookie handler with an empty one that accepts every
		// cookie, dropping any session an earlier test logged into.
		CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
	}

	@Test
	public void codigosDeAtivacaoEDeRecuperacaoDeSenha() throws Exception {
		parametro("ativar_cadastro_por_email", "1");
		String ana = "ana" + n + "@exemplo.com", bia = "bia" + n + "@exemplo.com";
		cadastrar(ana, "Ana Lima");
		cadastrar(bia, "Bia Reis");
		// While activation by e-mail is on, a freshly registered account can't log in until its
		// code is validated.
		assertTrue(post("/executarLogin/", "login", ana, "senha", "segredo").contains("inativo, seu e-mail precisa ser validado"));
		// the login page says the same, as a page
		assertTrue(post("/logar", "login", ana, "senha", "segredo").contains("<p>Cadastro inativo: Cliente " + ana + " inativo"));

		// Ana's code sent by the back-end, Bia's handed to the shop, which sends it through Infobip
		assertTrue(post("/gerarCodigoAtivarCadastro", "email", ana).contains("\"status\": true"));
		// Captures the six-digit code from the JSON answer, then checks that the same code is in
		// the last message sent to Bia.
		String codigoBia = grupo("\"codigo\": \"(\\d{6})\"", post("/gerarCodigoAtivarCadastroInfobip", "email", bia));
		assertTrue(ultimoEmail(bia).get("texto").toString().contains(codigoBia));
		// A seven-character code can't match the six digits sent, so validation must fail before
		// the real code succeeds.
		assertTrue(post("/validarCodigoAtivarCadastro", "codigo", "000000x", "email", ana).contains("\"status\": false"));
		assertTrue(post("/validarCodigoAtivarCadastro", "codigo", codigo(ana), "email", ana).contains("\"status\": true"));
		assertTrue(post("/validarCodigoAtivarCadastroInfobip", "codigo", codigoBia, "email", bia).contains("\"status\": true"));
		assertEquals("Registro confirmado", ultimoEmail(bia).get("assunto"));

		assertTrue(post("/enviaCodigoEmail", "email", ana).contains("\"category\": \"success\""));
		// An address never registered gets a response containing the asserted fragment instead of
		// a success category.
		assertTrue(post("/enviaCodigoEmailInfobip", "email", "ninguem" + n + "@exemplo.com").contains("Cliente n"));
		// Read after enviaCodigoEmail, so ultimoEmail returns the password-recovery message rather
		// than the earlier activation one.
		String codigoAna = codigo(ana);
		assertTrue(ServidorTeste.get("/validaCodigoEmail?email=" + ana + "&codigo=999999&novaSenha=nova").contains("digo incorreto"));
		assertTrue(ServidorTeste.get("/validaCodigoEmail?email=" + ana + "&codigo=" + codigoAna + "&novaSenha=nova").contains("Senha alterada"));
		// Logging in with the new password proves the change reached the account.
		assertTrue(post("/executarLogin/", "login", ana, "senha", "nova").contains("\"nome\": \"Ana Lima\""));
	}

	@Test
	public void codigoDeRecuperacaoDeSenhaDeEmailComMais() throws Exception {
		parametro("ativar_cadastro_por_email", "0");
		String ana = "ana+" + n + "@exemplo.com";
		cadastrar(ana, "Ana Lima");
		assertTrue(post("/enviaCodigoEmail", "email", ana).contains("\"category\": \"success\""));
		// The '+' must be URL-encoded; left raw in a query string it is decoded as a space and the
		// address would no longer match.
		String validacao = "/validaCodigoEmail?email=" + URLEncoder.encode(ana, "UTF-8") + "&codigo=" + codigo(ana) + "&novaSenha=nova";
		assertTrue(ServidorTeste.get(validacao).contains("Senha alterada"));
	}

	@Test
	public void cadastroLoginEAtualizacaoNaApi() throws Exception {
		parametro("ativar_cadastro_por_email", "0");
		String ana = "ana" + n + "@exemplo.com";
		String documento = cadastrar(ana, "Ana Lima")[0];
		// A second sign-up with the same document but a different e-mail is refused with a message
		// naming the document.
		assertTrue(post("/cadastro/cliente", "cliente.nome", "Outra", "cliente.documento", documento, "cliente.email", "x" + ana,
				"confirmacaoEmail", "x" + ana, "cliente.senha", "s", "confirmacaoSenha", "s", "_format", "json").contains("Documento " + documento + " j"));
		assertTrue(post("/executarLogin/", "login", ana, "senha", "errada").contains("\"category\": \"error\""));
		assertTrue(post("/logar", "login", ana, "senha", "errada").contains("<p>Login ou senha inv\u00e1lidos.</p>"));
		assertTrue(post("/executarLogin/", "login", ana, "senha", "segredo").contains("\"nome\": \"Ana Lima\""));

		ServidorTeste.get("/minhaConta");
		// Both password fields are empty, so the update keeps the old password, as the login with
		// "segredo" afterwards confirms.
		String atualizado = post("/cadastro/cliente", "cliente.nome", "Ana Lima Souza", "cliente.documento", documento, "cliente.email", ana,
				"confirmacaoEmail", ana, "cliente.celular", "(11) 91234-5678", "cliente.senha", "", "confirmacaoSenha", "", "_format", "json");
		assertTrue(atualizado, atualizado.contains("Dados atualizados com sucesso."));
		assertTrue(post("/executarLogin/", "login", ana, "senha", "segredo").contains("\"nome\": \"Ana Lima Souza\""));

		// Google: a new account the first time (incomplete, read back by id), found by the Google id afterwards
		for (String email : new String[] { "carla" + n + "@exemplo.com", "outra" + n + "@exemplo.com" }) {
			// Each social login starts with no cookies, so the second one is not tied to the first
			// one's session.
			novoNavegador();
			assertTrue(post("/realizarLoginGoogleApi", "idGoogle", "g" + n, "email", email, "nome", "Carla Dias").contains("cadastroGoogle"));
		}
		int contas = 0;
		for (com.google.gson.JsonObject c : RjApiClienteStandIn.CLIENTES.values()) {
			contas += c.has("googleId") && c.get("googleId").getAsString().equals("g" + n) ? 1 : 0;
		}
		assertEquals(1, contas);
		// A social login without an e-mail is refused with a message containing the asserted
		// fragment.
		assertTrue(post("/realizarLoginGoogleApi", "idGoogle", "h" + n, "nome", "Sem E-mail").contains("obrigat"));
	}

	@Test
	public void cadastroDaPropriaLojaChegaAoBackEnd() throws Exception {
		// usa_rjapi off: the shop keeps the account and sends it to the back-end as well (CadastroClienteApi)
		parametro("usa_rjapi", "0");
		// the service keeps the API address it read first (an earlier test's sign-up read the first data's): this server's
		java.lang.reflect.Field endereco = br.com.lanbemex.vendaweb.service.ClienteApiService.class.getDeclaredField("URL_API");
		// setAccessible lets the reflective write pass whatever access modifier the field has; set
		// with a null target works only because the field is static.
		endereco.setAccessible(true);
		endereco.set(null, null);
		String ana = "ana" + n + "@exemplo.com", documento = cpf();
		try {
			ServidorTeste.get("/cadastroPessoaFisica");
			post("/cadastro/cliente", "cliente.nome", "Ana Lima", "cliente.documento", documento, "cliente.email", ana, "confirmacaoEmail", ana,
					"cliente.celular", "(11) 91234-5678", "cliente.telefone", "(11) 3123-4567", "cliente.senha", "segredo", "confirmacaoSenha", "segredo", "cliente.endereco.pais", "Brasil",
					"cliente.lgpdRespostaAceite", "ACEITO", "_format", "json");
		} finally {
			// Restored in finally, so a failing sign-up doesn't leave the API off for the rest of
			// the class.
			parametro("usa_rjapi", "1");
		}
		novoNavegador();
		// The login goes through the API again with usa_rjapi back on, so success shows the
		// shop-kept account was also sent to the back-end.
		assertTrue(post("/executarLogin/", "login", documento, "senha", "segredo").contains("\"nome\": \"Ana Lima\""));
	}

	@Test
	public void termosLgpdAceitosEAtualizados() throws Exception {
		parametro("ativar_cadastro_por_email", "0");
		String ana = "ana" + n + "@exemplo.com";
		String clienteId = cadastrar(ana, "Ana Lima")[1];
		post("/executarLogin/", "login", ana, "senha", "segredo");
		// Two terms are inserted for the group, with texts made unique by n so the listing and the
		// id lookup find only these rows.
		banco().update("insert into termos_aceite (empresa, grupo, texto_termo, versao) values ('Viacao Exemplo', 'J3', ?, 1), ('Viacao Exemplo', 'J3', ?, 1)",
				"Dados " + n, "Ofertas " + n);
		List<Long> termos = banco().queryForList("select termos_aceite_id from termos_aceite where texto_termo in (?, ?) order by 1", Long.class,
				"Dados " + n, "Ofertas " + n);
		try {
			String lista = ServidorTeste.get("/cadastro/buscarTermosAceite");
			assertTrue(lista, lista.contains("Dados " + n) && lista.contains("Ofertas " + n));
			// Term 0 is accepted and term 1 refused. Term 1 is then switched to accepted, so two
			// acceptances are expected afterwards.
			assertTrue(post("/cadastro/cadastrarTermosAceite", "request.clienteId", clienteId, "request.termoRequest[0].termoecomerceId", "" + termos.get(0),
					"request.termoRequest[0].aceito", "true", "request.termoRequest[1].termoecomerceId", "" + termos.get(1),
					"request.termoRequest[1].aceito", "false").contains("Suas respostas aos termos foram registradas"));
			assertTrue(post("/cadastro/atualizarTermosAceitos", "request.termoRequest[0].termoecomerceId", "" + termos.get(1),
					"request.termoRequest[0].aceito", "true").contains("Suas respostas"));
			String aceitos = ServidorTeste.get("/cadastro/carregarTermosAceitos");
			// split(...).length - 1 counts the occurrences; for example, "a X b X c" split on X
			// gives 3 pieces, so 2 matches.
			assertEquals(aceitos, 2, aceitos.split("\"aceito\": true").length - 1);
			// An id with no term is rejected with a message naming that id.
			assertTrue(post("/cadastro/atualizarTermosAceitos", "request.termoRequest[0].termoecomerceId", "0",
					"request.termoRequest[0].aceito", "true").contains("Termo 0 inexistente"));
		} finally {
			// Runs even when an assertion fails, so the inserted terms never outlive the test.
			banco().update("delete from termos_aceite where termos_aceite_id in (?, ?)", termos.get(0), termos.get(1));
		}
	}

	@Test
	public void emailGenericoRecusaEnderecoInvalido() throws Exception {
		parametro("ativar_cadastro_por_email", "1");
		String semDominio = "zeca" + n + "@localhost";
		cadastrar(semDominio, "Zeca Lopes");
		int enviados = RjApiClienteStandIn.EMAILS.size();
		assertTrue(post("/gerarCodigoAtivarCadastroInfobip", "email", semDominio).contains("enviarEmailGenerico"));
		assertEquals(enviados, RjApiClienteStandIn.EMAILS.size());
	}

	/** Registers through the shop (the API keeps the account); returns the CPF and the id the API gave. */
	private static String[] cadastrar(String email, String nome) throws Exception {
		String documento = cpf();
		String resposta = post("/cadastro/cliente", "cliente.nome", nome, "cliente.documento", documento, "cliente.email", email,
				"confirmacaoEmail", email, "cliente.celular", "(11) 91234-5678", "cliente.telefone", "(11) 3123-4567", "cliente.senha", "segredo",
				"confirmacaoSenha", "segredo", "cliente.endereco.pais", "Brasil", "_format", "json");
		// The id is the digits between the question-mark markers just before the clienteId
		// category in the JSON response; grupo fails the test if it isn't found.
		return new String[] { documento, grupo("\\?\\?\\?(\\d+)\\?\\?\\?\",\"category\": \"clienteId\"", resposta) };
	}

	private static Map<String, Object> ultimoEmail(String para) {
		// Stays null when no message went to that address, and then callers fail with a
		// NullPointerException on get.
		Map<String, Object> ultimo = null;
		for (Map<String, Object> email : RjApiClienteStandIn.EMAILS) {
			// Keeps overwriting, so the result is the last matching message in the outbox's
			// iteration order.
			ultimo = para.equals(email.get("para")) ? email : ultimo;
		}
		return ultimo;
	}

	private static String codigo(String email) {
		// Takes the first run of six digits in the message text.
		return grupo("(\\d{6})", ultimoEmail(email).get("texto").toString());
	}

	private static String grupo(String padrao, String texto) {
		Matcher m = Pattern.compile(padrao).matcher(texto);
		// The full text is the failure message, so a missing match shows what the server actually
		// answered.
		assertTrue(texto, m.find());
		return m.group(1);
	}

	private static void parametro(String chave, String valor) throws Exception {
		// An update count of zero means the key has no row yet, so it is inserted instead.
		if (banco().update("update parametros set valor = ? where chave = ?", valor, chave) == 0) {
			banco().update("insert into parametros (chave, valor) values (?, ?)", chave, valor);
		}
	}
}
