/*
 * Drives customer accounts through HTTP against the running shop and checks the results both in
 * the pages and in the database: registration with and without e-mail confirmation, login and
 * logout, changes to data and password, password recovery, purchase history, and the rules that
 * refuse bad input. JUnit builds a new instance for each test, so each test gets its own e-mail
 * address, and the @Before step gives it an empty cookie store. The static helper cadastrar, which
 * the purchase tests also call, leaves the new customer logged in for the current session.
 */
package br.com.lanbemex.vendaweb.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URLEncoder;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import br.com.lanbemex.vendaweb.ServidorTeste;
import br.com.lanbemex.vendaweb.email.CaixaSmtp;

/** The customer's account as a browser uses it: each test starts with a new session (cookie). */
public class ContaClienteTest {

	/**
	 * System.nanoTime makes the address unique per test instance, so rows left by earlier runs
	 * never clash with a new registration.
	 */
	private final String email = "conta" + System.nanoTime() + "@exemplo.com";

	@Before
	public void novoNavegador() {
		// Replacing the default handler drops every cookie, so the next request opens a new
		// session as a fresh browser would.
		CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
	}

	@Test
	public void cadastroAbreAConta() throws Exception {
		// The whole answer is compared, status line and the exact JSON message included.
		assertEquals("200\n[{\"message\": \"Cadastro realizado com sucesso.\",\"category\": \"sucesso\"}]", cadastrar(email, "segredo"));
		// Status "1" is the one a confirmed account ends with (see the confirmation test, where
		// "5" turns into "1").
		assertEquals("1", banco().queryForObject("select status from cliente where email = ?", String.class, email));
		// LGPD on (lgpd_ativo): the answer is kept and the accepted terms recorded
		assertEquals(Integer.valueOf(1), banco().queryForObject("select count(*) from cliente c join cliente_aceite a on a.cliente_id = c.cliente_id"
				+ " where c.email = ? and c.lgpd_resposta_aceite = 'ACEITO' and c.lgpd_data_hora_servidor_resposta_aceite is not null", Integer.class, email));
		// logged in by the registration: "minha conta" shows the stored data, ready to edit
		String conta = ServidorTeste.get("/minhaConta");
		// The page must be "Meus dados" and prefilled with the address just registered, which
		// proves the session is logged in.
		assertTrue(conta, conta.contains("<h1>Meus dados</h1>") && conta.contains("value=\"" + email + "\""));
	}

	@Test
	public void cadastroComConfirmacaoPorEmailAtivaPeloLink() throws Exception {
		// This setting makes registration wait for the e-mail link; the finally block writes back
		// "2", the value the other tests run with.
		banco().update("update parametros set valor = '0' where chave = 'confirma_cadastro'");
		try {
			CaixaSmtp.abrir();
			assertTrue(cadastrar(email, "segredo").contains("\"category\": \"sucesso\""));
			// Until the link is followed, the account keeps status "5".
			assertEquals("5", banco().queryForObject("select status from cliente where email = ?", String.class, email));
			String mensagem = CaixaSmtp.esperar("<" + email + ">", "/confirmaCadastro/");
			assertNotNull(mensagem);
			// Removing "=\n" joins the soft line breaks of quoted-printable mail, so the link is
			// read in one piece.
			java.util.regex.Matcher link = java.util.regex.Pattern.compile("/confirmaCadastro/([^\"<\\s]+)").matcher(mensagem.replace("=\n", ""));
			assertTrue(mensagem, link.find());
			// A new session shows that the link alone activates the account, with no help from the
			// registration's cookie.
			novoNavegador();
			// "=3D" is the quoted-printable escape of "=", so it is turned back before the token
			// is sent.
			String ativado = ServidorTeste.get("/confirmaCadastro/" + link.group(1).replace("=3D", "="));
			assertTrue(ativado, ativado.startsWith("200\n") && ativado.contains("action=\"/busca"));
			assertEquals("1", banco().queryForObject("select status from cliente where email = ?", String.class, email));

			// with no SMTP server the registration still goes through (the e-mail fails on its own thread)
			CaixaSmtp.fechar();
			novoNavegador();
			String outro = "x" + email;
			assertTrue(cadastrar(outro, "segredo").contains("\"category\": \"sucesso\""));
			assertEquals("5", banco().queryForObject("select status from cliente where email = ?", String.class, outro));
		} finally {
			// Runs even when an assertion fails, so later tests never inherit confirmation by
			// e-mail.
			banco().update("update parametros set valor = '2' where chave = 'confirma_cadastro'");
		}
	}

	@Test
	public void minhaContaAlteraOsDados() throws Exception {
		// cadastrar leaves the session logged in, which the edit below relies on.
		cadastrar(email, "segredo");
		ServidorTeste.get("/minhaConta");
		// The stored document is sent back, because cpf() would produce a different one and the
		// form carries the customer's current data.
		String resposta = post("/cadastro/cliente", "cliente.nome", "Ana Lima Souza", "cliente.documento", documento(), "cliente.email", email,
				"confirmacaoEmail", email, "cliente.celular", "(11) 91234-5678", "cliente.telefone", "(11) 3123-4567", "cliente.senha", "",
				"confirmacaoSenha", "", "cliente.endereco.pais", "Brasil", "_format", "json");
		assertTrue(resposta, resposta.contains("Dados atualizados com sucesso."));
		assertEquals("Ana Lima Souza", banco().queryForObject("select nome from cliente where email = ?", String.class, email));
	}

	@Test
	public void editarCadastroTrocaASenha() throws Exception {
		cadastrar(email, "segredo");
		String pagina = ServidorTeste.get("/editarCadastro");
		assertTrue(pagina, pagina.contains("action=\"/editarCadastro/cliente\""));
		String resposta = post("/editarCadastro/cliente", "cliente.nome", "Ana Lima", "cliente.documento", documento(), "cliente.email", email,
				"confirmacaoEmail", email, "cliente.celular", "(11) 91234-5678", "cliente.senha", "nova123", "confirmacaoSenha", "nova123", "_format", "json");
		assertTrue(resposta, resposta.contains("Dados atualizados com sucesso."));
		// The fresh session and a login with "nova123" prove the new password was stored, not just
		// accepted by the form.
		novoNavegador();
		post("/logar", "login", email, "senha", "nova123");
		assertTrue(ServidorTeste.get("/historico").contains("<h1>Minhas compras</h1>"));
	}

	@Test
	public void loginComSenhaErradaECertaELogout() throws Exception {
		cadastrar(email, "segredo");
		novoNavegador();
		String errada = post("/logar", "login", email, "senha", "outra");
		assertTrue(errada, errada.contains("Login ou senha inválidos."));
		// The history page is how login state is checked: only a logged-in session sees "Minhas
		// compras".
		assertFalse(ServidorTeste.get("/historico").contains("<h1>Minhas compras</h1>"));

		post("/logar", "login", email, "senha", "segredo");
		assertTrue(ServidorTeste.get("/historico").contains("<h1>Minhas compras</h1>"));

		// Logging out through Spring Security's logout address must close the session's access to
		// the history page.
		ServidorTeste.get("/j_spring_security_logout");
		assertFalse(ServidorTeste.get("/historico").contains("<h1>Minhas compras</h1>"));
	}

	@Test
	public void recuperacaoDeSenhaEnviaOsDadosPorEmail() throws Exception {
		CaixaSmtp.abrir();
		cadastrar(email, "segredo");
		String resposta = post("/recuperarSenha", "email", email);
		assertTrue(resposta, resposta.contains("Enviamos as instruções para redefinir a senha para " + email));
		assertNotNull(CaixaSmtp.esperar("<" + email + ">", "ANA LIMA"));

		// An address with an "x" in front was never registered, so recovery must refuse it.
		assertTrue(post("/recuperarSenha", "email", "x" + email).contains("Não encontramos cadastro com este e-mail ou CPF."));
	}

	@Test
	public void historicoListaAsComprasDoCliente() throws Exception {
		cadastrar(email, "segredo");
		assertTrue(ServidorTeste.get("/historico").contains("Nenhuma compra encontrada."));
		JdbcTemplate banco = banco();
		Integer cliente = banco.queryForObject("select cliente_id from cliente where email = ?", Integer.class, email);
		// The purchase is inserted straight into the tables, so the history can be checked without
		// a real sale.
		banco.update("insert into pagamento (valor, parcelas) values (?, ?)", 120.5, 1);
		Long pagamento = banco.queryForObject("select max(pagamento_id) from pagamento", Long.class);
		// The remainder keeps the locator to at most 8 digits after "L".
		String localizador = "L" + System.nanoTime() % 100000000;
		banco.update("insert into carrinho (cliente_id, pagamento_id, origem_id, destino_id, localizador, poltrona, preco, status, data_venda,"
				+ " data_viagem, nome_passageiro, grupo, reserva_idoso) values (?, ?, 1, 2, ?, 12, 120.5, 'CONFIRMADA', now(), now() + interval 3 day, 'ANA LIMA', 'J3', 0)",
				cliente, pagamento, localizador);

		String historico = ServidorTeste.get("/historico");
		// The row must show the locator and the route that origem_id 1 and destino_id 2 stand for,
		// in that order.
		assertTrue(historico, historico.contains("<td>" + localizador + "</td><td>SAO PAULO → RIO DE JANEIRO</td>"));
		// no language asked: prices in Brazil's form
		assertTrue(historico, historico.contains("R$ 120,50"));
	}

	@Test
	public void novaSenhaPeloLinkDoEmail() throws Exception {
		CaixaSmtp.abrir();
		cadastrar(email, "segredo");
		assertTrue(post("/recuperarSenhaEncriptografada", "email", email).contains("Enviamos as instruções para redefinir a senha"));
		String mensagem = CaixaSmtp.esperar("<" + email + ">", "/novaSenha/");
		// The token after /novaSenha/ is read as letters, digits, "_" and "-", after the soft line
		// breaks are joined.
		java.util.regex.Matcher link = java.util.regex.Pattern.compile("/novaSenha/[A-Za-z0-9_-]+").matcher(mensagem.replace("=\n", ""));
		assertTrue(mensagem, link.find());
		novoNavegador();
		assertTrue(ServidorTeste.get(link.group()).contains("<h1>Defina sua nova senha</h1>"));
		// The new password is posted with no token; the session the link opened identifies the
		// customer.
		assertTrue(post("/novaSenhaDefinida", "senha", "nova123").contains("Senha redefinida com sucesso."));
		novoNavegador();
		post("/logar", "login", email, "senha", "nova123");
		assertTrue(ServidorTeste.get("/historico").contains("<h1>Minhas compras</h1>"));
	}

	@Test
	public void linksQueNaoSeLeemLevamAPaginaDeErro() throws Exception {
		// Each of these links is malformed or unknown and must give the error page with status
		// 200, not a server error.
		for (String link : new String[] { "/confirmaCadastro/zz12", "/confirmaCadastro/0123456789abcdef0123456789abcdef",
				"/pesquisaAvaliacaoViagem/zz12", "/novaSenha/zz12" }) {
			String pagina = ServidorTeste.get(link);
			assertTrue(link + "\n" + pagina, pagina.startsWith("200\n") && pagina.contains("<h1>Não foi possível continuar</h1>"));
		}
	}

	@Test
	public void clientePeloIdETermosDeAceite() throws Exception {
		cadastrar(email, "segredo");
		Integer id = banco().queryForObject("select cliente_id from cliente where email = ?", Integer.class, email);
		// Each path is opened from a new, logged-out session and must still show the form filled
		// with this customer's e-mail.
		for (String caminho : new String[] { "/cadastroVisualizar/", "/cadastro/" }) {
			novoNavegador();
			String pagina = ServidorTeste.get(caminho + id);
			assertTrue(caminho + "\n" + pagina, pagina.contains("name=\"cliente.email\" value=\"" + email + "\""));
		}
		assertTrue(ServidorTeste.get("/cadastro/lgpd/termosaceite").contains("LGPD"));
		assertTrue(ServidorTeste.get("/cliente/ativa/3").contains("/cliente/ativa/9"));
	}

	@Test
	public void loginPorScriptErradoERemocaoDeOutroClienteMostramSuasPaginas() throws Exception {
		cadastrar(email, "segredo");
		// A failed script login still answers 200 with the message; a successful one returns JSON
		// that contains the customer's e-mail.
		String errado = post("/executarLogin/", "login", email, "senha", "outra");
		assertTrue(errado, errado.startsWith("200\n") && errado.contains("Login ou senha inválidos."));
		assertTrue(post("/executarLogin/", "login", email, "senha", "segredo").contains("\"email\": \"" + email + "\""));
		// Customer 1 belongs to another account, so the removal must be refused and its name left
		// unchanged.
		String outro = post("/deletar/cliente", "cliente.clienteId", "1", "cliente.nome", "Outro");
		assertTrue(outro, outro.startsWith("200\n") && outro.contains("Não foi possível excluir o cadastro"));
		assertEquals("Compra sem login", banco().queryForObject("select nome from cliente where cliente_id = 1", String.class));
	}

	@Test
	public void loginCostaVerdeSoComOToken() throws Exception {
		cadastrar(email, "segredo");
		// The token comes from the parameters table; a wrong token must not log the customer in
		// even with the right password.
		String token = banco().queryForObject("select valor from parametros where chave = 'token_costaverde'", String.class);
		novoNavegador();
		post("/loginCostaVerde", "email", email, "senha", "segredo", "token", "outro");
		assertFalse(ServidorTeste.get("/historico").contains("<h1>Minhas compras</h1>"));
		post("/loginCostaVerde", "email", email, "senha", "segredo", "token", token);
		assertTrue(ServidorTeste.get("/historico").contains("<h1>Minhas compras</h1>"));
	}

	// ---- rules the account rests on

	@Test
	public void cadastroDuplicadoERecusadoEAvisaPorEmail() throws Exception {
		CaixaSmtp.abrir();
		cadastrar(email, "segredo");
		novoNavegador();
		// The upper-case address counts as the same e-mail: the registration is refused, the count
		// stays 1 and a message goes to the registered address.
		String resposta = cadastrar(email.toUpperCase(), "outra");
		assertTrue(resposta, resposta.contains("Já existe um cadastro com o e-mail " + email));
		assertEquals(Integer.valueOf(1), banco().queryForObject("select count(*) from cliente where email = ?", Integer.class, email));
		assertNotNull(CaixaSmtp.esperar("<" + email + ">"));
	}

	@Test
	public void cadastroQueRecusaOsTermosLgpdNaoAbreAConta() throws Exception {
		// Refusing the terms must stop the registration before any row is written.
		String resposta = cadastrar(email, "segredo", "RECUSADO");
		assertTrue(resposta, resposta.contains("aceitar os termos de uso"));
		assertEquals(Integer.valueOf(0), banco().queryForObject("select count(*) from cliente where email = ?", Integer.class, email));
	}

	@Test
	public void senhasDiferentesNoCadastroSaoRecusadas() throws Exception {
		ServidorTeste.get("/cadastroPessoaFisica");
		String resposta = post("/cadastro/cliente", "cliente.nome", "Ana Lima", "cliente.documento", cpf(), "cliente.email", email,
				"confirmacaoEmail", email, "cliente.celular", "(11) 91234-5678", "cliente.senha", "segredo", "confirmacaoSenha", "segred0",
				"cliente.endereco.pais", "Brasil", "_format", "json");
		// Mismatched passwords must come back as 400 with the message and leave no row behind.
		assertTrue(resposta, resposta.startsWith("400\n") && resposta.contains("As senhas informadas não conferem."));
		assertEquals(Integer.valueOf(0), banco().queryForObject("select count(*) from cliente where email = ?", Integer.class, email));
	}

	@Test
	public void contaInativaNaoEntra() throws Exception {
		cadastrar(email, "segredo");
		// Status "0" makes the account inactive; the login is then refused with its own message.
		banco().update("update cliente set status = '0' where email = ?", email);
		novoNavegador();
		String resposta = post("/logar", "login", email, "senha", "segredo");
		assertTrue(resposta, resposta.contains("Seu cadastro está inativo."));
		assertFalse(ServidorTeste.get("/historico").contains("<h1>Minhas compras</h1>"));
		// nor can it recover the password
		assertTrue(post("/recuperarSenha", "email", email).contains("Não encontramos cadastro"));
	}

	/** Opens the registration page and sends its form (the page asks for JSON, as _format does here). */
	static String cadastrar(String email, String senha) throws Exception {
		// Registrations accept the terms unless a test says otherwise.
		return cadastrar(email, senha, "ACEITO");
	}

	/** As above, with the answer to the LGPD terms (ACEITO or RECUSADO). */
	static String cadastrar(String email, String senha, String lgpd) throws Exception {
		// The registration page is opened first, so the form is posted in the session it opened;
		// the address fields go out empty apart from the country.
		ServidorTeste.get("/cadastroPessoaFisica");
		return post("/cadastro/cliente", "cliente.nome", "Ana Lima", "cliente.documento", cpf(), "cliente.nascimento", "", "cliente.email", email,
				"confirmacaoEmail", email, "cliente.celular", "(11) 91234-5678", "cliente.telefone", "(11) 3123-4567", "cliente.endereco.cep", "",
				"cliente.endereco.rua", "", "cliente.endereco.numero", "", "cliente.endereco.complemento", "", "cliente.endereco.bairro", "",
				"cliente.endereco.cidade", "", "cliente.endereco.estado", "", "cliente.endereco.pais", "Brasil", "cliente.senha", senha,
				"confirmacaoSenha", senha, "cliente.lgpdRespostaAceite", lgpd, "_format", "json");
	}

	static String post(String caminho, String... campos) throws Exception {
		StringBuilder corpo = new StringBuilder();
		for (int i = 0; i < campos.length; i += 2) {
			corpo.append(i == 0 ? "" : "&").append(campos[i]).append('=').append(URLEncoder.encode(campos[i + 1], "UTF-8"));
		}
		return ServidorTeste.pedir(caminho, "application/x-www-form-urlencoded", corpo.toString());
	}

	/**
	 * Reads the CPF stored for this test's address; JdbcTemplate throws if no row matches.
	 */
	private String documento() throws Exception {
		return banco().queryForObject("select documento from cliente where email = ?", String.class, email);
	}

	/**
	 * Each call builds a JdbcTemplate on the running context's DataSource, which also starts the
	 * server if needed.
	 */
	static JdbcTemplate banco() throws Exception {
		return new JdbcTemplate(ServidorTeste.contexto().getBean(DataSource.class));
	}

	/** A new valid CPF (check digits computed). */
	static String cpf() {
		// Nine digits: 100000000 plus a remainder below 800000000, from the clock.
		String base = String.valueOf(100000000L + System.nanoTime() % 800000000L);
		// Two passes append the two check digits: the first weighs the 9 digits from 10 down to 2,
		// and the second weighs the 10 digits from 11 down to 2.
		for (int n = 9; n < 11; n++) {
			int soma = 0;
			for (int i = 0; i < n; i++) {
				soma += (base.charAt(i) - '0') * (n + 1 - i);
			}
			// A result of 10 becomes 0. For base 111444777 the first sum is 162, so 1620 % 11 = 3;
			// the second sum is 204, so 2040 % 11 = 5, which gives 11144477735.
			base += soma * 10 % 11 % 10;
		}
		return base;
	}
}
