/*
 * End-to-end checks of the mobile app API under /app and its JSON counterpart under /jca. Requests
 * go through ServidorTeste.pedir with HTTP Basic credentials and a form or JSON body. Class setup
 * borrows CompraTest to point the J3 ticket back-end at this server and to restore it afterwards,
 * so seat maps, holds and sales come from that local service. The sale tests run the chain
 * register customer, hold two seats in a fresh session, confirm the sale with a card, send the
 * voucher e-mail (captured by CaixaSmtp), then refund or cancel. Responses are checked as raw
 * text, with the HTTP status as a leading line before the body, and ids are pulled out with
 * regular expressions.
 */
package br.com.lanbemex.vendaweb.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.DataSource;
import javax.xml.bind.DatatypeConverter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import br.com.lanbemex.vendaweb.ServidorTeste;
import br.com.lanbemex.vendaweb.email.CaixaSmtp;

/** The mobile app's API (/app, AppController) and its JSON twin (/jca, JcaController), as the app calls them. */
public class AppApiTest {

	/**
	 * Content type of the form-encoded bodies that most calls send.
	 */
	static final String FORM = "application/x-www-form-urlencoded";
	// parametros app_antigo_username/password (/tmp/parts/api.sql) and authentication.properties
	static final String APP = basic("appteste:app-senha-teste");
	/**
	 * Credentials for the /jca endpoints; pedidoSemCredenciaisDoAppRecusado shows that /jca
	 * refuses the /app ones.
	 */
	static final String JCA = basic("jca:jca-senha-local");

	/**
	 * Builds an HTTP Basic header value: the user:password pair encoded in Base64 after the "Basic
	 * " prefix. getBytes uses the platform charset, which only matters for non-ASCII credentials.
	 */
	static String basic(String credenciais) {
		return "Basic " + DatatypeConverter.printBase64Binary(credenciais.getBytes());
	}

	/**
	 * Sends a call with the app credentials and a form content type; corpo is null for the GET
	 * calls.
	 */
	static String app(String metodo, String caminho, String corpo) throws Exception {
		return ServidorTeste.pedir(metodo, caminho, APP, FORM, corpo);
	}

	/**
	 * Runs once before the class, using the same setup as CompraTest: it saves the J3 back-end
	 * URL, points it at this server and sets compra_login to 1.
	 */
	@BeforeClass
	public static void apontarTotalBus() throws Exception {
		CompraTest.apontarTotalBusParaEsteServidor();
	}

	/**
	 * Writes back the URL saved in CompraTest's static field and sets compra_login to 0, whatever
	 * it held before the class ran.
	 */
	@AfterClass
	public static void restaurarTotalBus() throws Exception {
		CompraTest.restaurarUrl();
	}

	@Test
	public void appVendeDuasPoltronasComCartaoEDevolveUma() throws Exception {
		// The SMTP box is opened before the sale so that the voucher e-mail sent later can be
		// waited for.
		CaixaSmtp.abrir();
		// nanoTime gives each run a new e-mail, because registering an existing e-mail is refused.
		String email = "venda" + System.nanoTime() + "@exemplo.com";
		String cliente = idCliente(cadastrar(email));
		String[] ids = reservarDuas("/app", APP);
		// The app's payment settings must offer a single instalment.
		assertTrue(app("GET", "/app/confirmaParametros", null).contains("\"numParcela\": \"1\""));
		// A card the service rejects must return ocorreuErro true and no pagamentoId. The same
		// held seats are then sold with the accepted card.
		String recusada = vender("/app", APP, cliente, ids, "4111111111111112");
		assertTrue(recusada, recusada.contains("\"ocorreuErro\": true") && !recusada.contains("pagamentoId"));

		// pagamentoId asserts that the sale succeeded and extracts the numeric id.
		String pagamento = pagamentoId(vender("/app", APP, cliente, ids, "4111111111111111"));
		JdbcTemplate banco = CompraTest.jdbc();
		// Both held seats must now be CONFIRMADA under that payment, with the names sent by
		// vender; group_concat joins them in name order with a space.
		assertEquals("Ana Lima Caio Dias", banco.queryForObject("select group_concat(nome_passageiro order by nome_passageiro separator ' ') from carrinho"
				+ " where pagamento_id = ? and status = 'CONFIRMADA'", String.class, pagamento));
		// The payment row keeps only the first six and last four digits of the card.
		assertEquals("411111******1111", banco.queryForObject("select cartao_numero from pagamento where pagamento_id = ?", String.class, pagamento));
		// The e-mail request is accepted with status 202. The message is then waited for by
		// recipient and by a passenger name in its text.
		assertTrue(app("PUT", "/app/envioEmail", "pagamentoId=" + pagamento + "&clienteId=" + cliente + "&email=" + email).startsWith("202"));
		assertNotNull(CaixaSmtp.esperar("<" + email + ">", "Caio Dias"));
		// A second customer who does not own the sale gets PASSAGEM NÃO LOCALIZADA for both the
		// refund and the e-mail.
		String outro = idCliente(cadastrar("o" + email));
		assertTrue(app("GET", "/app/devolveVenda?pagamentoId=" + pagamento + "&clienteId=" + outro, null).contains("PASSAGEM NÃO LOCALIZADA"));
		assertTrue(app("PUT", "/app/envioEmail", "pagamentoId=" + pagamento + "&clienteId=" + outro + "&email=" + email).contains("PASSAGEM NÃO LOCALIZADA"));

		// Returning only the second seat by its transaction id must mark that carrinho row
		// DEVOLVIDA and leave the payment in place.
		assertTrue(app("PUT", "/app/devolucao", "clienteId=" + cliente + "&transacaoId=" + ids[1]).contains("\"status\": true"));
		assertEquals("DEVOLVIDA", banco.queryForObject("select status from carrinho where transacao_id = ? and pagamento_id = ?", String.class, ids[1],
				pagamento));
	}

	@Test
	public void jcaVendeDuasPoltronasECancelaReserva() throws Exception {
		CaixaSmtp.abrir();
		String email = "jca" + System.nanoTime() + "@exemplo.com";
		String cliente = idCliente(cadastrar(email));
		// Same flow as the app sale, run on /jca with its own credentials; this voucher e-mail is
		// matched by the word Localizador.
		String[] ids = reservarDuas("/jca", JCA);
		String pagamento = pagamentoId(vender("/jca", JCA, cliente, ids, "4111111111111111"));
		assertTrue(ServidorTeste.pedir("PUT", "/jca/envioEmail", JCA, FORM, "pagamentoId=" + pagamento + "&clienteId=" + cliente + "&email=" + email)
				.startsWith("202"));
		assertNotNull(CaixaSmtp.esperar("<" + email + ">", "Localizador"));
		String outro = "pagamentoId=" + pagamento + "&clienteId=" + idCliente(cadastrar("o" + email)) + "&email=" + email;
		// On /jca as well, a customer who does not own the sale cannot have its e-mail sent.
		assertTrue(ServidorTeste.pedir("PUT", "/jca/envioEmail", JCA, FORM, outro).contains("PASSAGEM NÃO LOCALIZADA"));

		// A fresh session holds two more seats. Cancelling the first by idtransacao, together with
		// the trip fields, must return status true.
		String outra = reservarDuas("/jca", JCA)[0];
		String cancelada = ServidorTeste.pedir("PUT", "/jca/cancelaPoltrona", JCA, FORM, TRECHO + "&idtransacao=" + outra);
		assertTrue(cancelada, cancelada.contains("\"status\": true"));
	}

	/**
	 * Trip fields shared by the tests: route 1 to 2, group J3, service 2200, date three days ahead
	 * in yyyy-MM-dd. The date is computed once, when the class loads.
	 */
	static final String TRECHO = "origem=1&destino=2&grupo=J3&servico=2200&data="
			+ new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 3 * 86400000L));

	/** New session: the seat map of the 22:00 trip and the hold of its first two free seats; returns their transaction ids. */
	static String[] reservarDuas(String api, String autorizacao) throws Exception {
		ServidorTeste.novaSessao();
		// Captures the number of each seat reported as available. Successive find calls walk the
		// map in response order, so the first two free seats are taken.
		Matcher livre = Pattern.compile("\"numero\": \"(\\d+)\",\"disponivel\": true")
				.matcher(ServidorTeste.pedir("GET", api + "/buscaOnibus?plataforma=0&versao=2.1.0&" + TRECHO, autorizacao, null, null));
		String[] ids = new String[2];
		for (int i = 0; i < 2; i++) {
			// The test fails if fewer than two free seats remain on the trip.
			assertTrue(livre.find());
			String reserva = ServidorTeste.pedir("POST", api + "/bloquearPoltrona", autorizacao, FORM, TRECHO + "&poltrona=" + livre.group(1));
			assertTrue(reserva, reserva.contains("\"ocorreuErro\": false"));
			// With (?s) and a pattern spanning the whole text, replaceAll keeps only the captured
			// idTransacao. If the field is missing, the whole response comes back unchanged.
			ids[i] = reserva.replaceAll("(?s).*\"idTransacao\": \"(\\d+)\".*", "$1");
		}
		// Seat 99 must be refused as nonexistent in the same session, after the two valid holds.
		String fora = ServidorTeste.pedir("POST", api + "/bloquearPoltrona", autorizacao, FORM, TRECHO + "&poltrona=99");
		assertTrue(fora, fora.contains("Poltrona 99 inexistente"));
		return ids;
	}

	/**
	 * Posts a confirmaVenda JSON body for both held seats. The ids, names and documents are each
	 * joined by ';' in the same order, and the card expiry year is two years ahead.
	 */
	static String vender(String api, String autorizacao, String cliente, String[] ids, String cartao) throws Exception {
		return ServidorTeste.pedir("POST", api + "/confirmaVenda", autorizacao, "application/json", "{\"confirmaVenda\": {\"clienteId\": \"" + cliente
				+ "\", \"seguro\": \"0\", \"confirmaVendaIds\": {\"ids\": \"" + ids[0] + ";" + ids[1] + "\", \"nomes\": \"Ana Lima;Caio Dias\", "
				+ "\"documentos\": \"123456789;987654321\"}, \"cartaoApp\": {\"bandeira\": \"Visa\", \"parcelas\": 1, \"cartao\": \"" + cartao
				+ "\", \"nome\": \"ANA LIMA\", \"mes\": 12, \"ano\": " + (Calendar.getInstance().get(Calendar.YEAR) + 2) + ", \"cvv\": \"123\"}}}");
	}

	/**
	 * Fails unless the sale reports no error, then returns the unquoted numeric pagamentoId.
	 */
	static String pagamentoId(String venda) {
		assertTrue(venda, venda.contains("\"ocorreuErro\": false"));
		return venda.replaceAll("(?s).*\"pagamentoId\": (\\d+).*", "$1");
	}

	@Test
	public void appListaOrigensEDestinos() throws Exception {
		String origens = app("GET", "/app/buscaOrigem", null);
		assertTrue(origens, origens.contains("\"cidade\": \"SAO PAULO\"") && origens.contains("\"ocorreuErro\": false"));
		// From origin 1 the destinations must include RIO DE JANEIRO and exclude CAMPINAS.
		String destinos = app("GET", "/app/buscaDestino?origem=1", null);
		assertTrue(destinos, destinos.contains("RIO DE JANEIRO"));
		assertFalse(destinos, destinos.contains("CAMPINAS"));
		// The test expects the support login to follow the app_suporte_password row. The row is
		// set back right after the call and before the assertion, so a failing check does not
		// leave it changed.
		CompraTest.jdbc().update("update parametros set valor = 'suporte-nova' where chave = 'app_suporte_password'");
		String suporte = ServidorTeste.pedir("GET", "/app/buscaOrigem", basic("suporte:suporte-nova"), null, null);
		CompraTest.jdbc().update("update parametros set valor = '<senha-suporte>' where chave = 'app_suporte_password'");
		assertTrue(suporte, suporte.contains("SAO PAULO"));
	}

	@Test
	public void appCadastraEEntraCliente() throws Exception {
		String email = "app" + System.nanoTime() + "@exemplo.com";
		String resposta = cadastrar(email);
		assertTrue(resposta, resposta.contains("\"idCliente\"") && resposta.contains("\"email\": \"" + email + "\""));
		// A second registration with the same e-mail must be refused.
		resposta = cadastrar(email);
		assertTrue(resposta, resposta.contains("O E-MAIL INFORMADO JÁ EXISTE NO SISTEMA."));

		// Login with the registered password returns the name with no alert; a wrong password
		// returns the error and no idCliente.
		resposta = app("GET", "/app/login?isRedeSocial=false&plataforma=0&senha=segredo1&login=" + email, null);
		assertTrue(resposta, resposta.contains("\"nome\": \"Ana Lima\"") && resposta.contains("\"ocorreuAlerta\": false"));
		resposta = app("GET", "/app/login?isRedeSocial=false&senha=outra&login=" + email, null);
		assertTrue(resposta, resposta.contains("LOGIN OU SENHA INCORRETO") && !resposta.contains("idCliente"));

		// the JSON twin: login by e-mail in a JSON body, e-mail check answers 200 / 404
		resposta = ServidorTeste.pedir("POST", "/jca/login/", JCA, "application/json",
				"{\"login\": {\"email\": \"" + email + "\", \"senha\": \"segredo1\"}}");
		assertTrue(resposta, resposta.contains("\"email\": \"" + email + "\"") && resposta.contains("\"idCliente\""));
		// /jca login also accepts the form fields used by the /app login.
		resposta = ServidorTeste.pedir("POST", "/jca/login", JCA, FORM, "isRedeSocial=false&senha=segredo1&login=" + email);
		assertTrue(resposta, resposta.contains("\"nome\": \"Ana Lima\"") && resposta.contains("\"idCliente\""));
		// The whole response, status line included, is compared: 200 with a JSON boolean for a
		// known e-mail, and 404 for an unknown one.
		assertEquals("200\n{\"boolean\": true}", ServidorTeste.pedir("GET", "/jca/email/check?email=" + email, JCA, null, null));
		assertTrue(ServidorTeste.pedir("GET", "/jca/email/check?email=x" + email, JCA, null, null).startsWith("404\n"));
	}

	/**
	 * Registers a customer named Ana Lima with password segredo1. The documento is nanoTime modulo
	 * 10^11, at most 11 digits, which keeps repeated registrations apart.
	 */
	static String cadastrar(String email) throws Exception {
		return app("POST", "/app/cadastro/cadastrar", "nome=Ana+Lima&email=" + email
				+ "&senha=segredo1&telefone=11999990000&isRedeSocial=false&nascimento=1990-05-01&documento=" + System.nanoTime() % 100000000000L);
	}

	/**
	 * Extracts the quoted numeric idCliente; if none is found, the response comes back unchanged.
	 */
	static String idCliente(String resposta) {
		return resposta.replaceAll("(?s).*\"idCliente\": \"(\\d+)\".*", "$1");
	}

	@Test
	public void appEditaCadastro() throws Exception {
		String outro = "ed" + System.nanoTime() + "@exemplo.com";
		// Another customer's e-mail is registered first so that the edit can try to take it.
		cadastrar(outro);
		String email = "ed" + System.nanoTime() + "@exemplo.com";
		String edicao = "nome=Ana+Souza&senha=nova123&cidade=Campinas&isRedeSocial=false&plataforma=0&clienteId=" + idCliente(cadastrar(email));
		// Editing to the other customer's e-mail must be refused. The same edit with the
		// customer's own e-mail succeeds, and the new password then works at login.
		assertTrue(app("POST", "/app/cadastro/editar", edicao + "&email=" + outro).contains("O E-MAIL INFORMADO JÁ EXISTE NO SISTEMA."));
		String resposta = app("POST", "/app/cadastro/editar", edicao + "&email=" + email);
		assertTrue(resposta, resposta.contains("\"nome\": \"Ana Souza\"") && resposta.contains("\"cidade\": \"Campinas\""));
		resposta = app("GET", "/app/login?isRedeSocial=false&senha=nova123&login=" + email, null);
		assertTrue(resposta, resposta.contains("\"nome\": \"Ana Souza\""));
	}

	@Test
	public void appPedeNovaSenha() throws Exception {
		String email = "rs" + System.nanoTime() + "@exemplo.com";
		cadastrar(email);
		// Password recovery echoes the e-mail of a known customer and reports Cliente nao
		// encontrado for an unknown one.
		assertTrue(app("POST", "/app/cadastro/recuperarSenha", "email=" + email).contains("{\"email\": \"" + email + "\""));
		assertTrue(app("POST", "/app/cadastro/recuperarSenha", "email=x" + email).contains("Cliente nao encontrado"));
	}

	@Test
	public void appAvaliaViagemRealizada() throws Exception {
		String cliente = idCliente(cadastrar("av" + System.nanoTime() + "@exemplo.com"));
		JdbcTemplate banco = new JdbcTemplate(ServidorTeste.contexto().getBean(DataSource.class));
		String marca = "AV" + System.nanoTime();
		// A finished trip is built directly in the database: a payment with a unique reference, a
		// carrinho row for the customer that arrived one day ago, and a pending review row. The
		// reference doubles as the locator used to find the carrinho id.
		banco.update("insert into pagamento (reference, valor) values (?, 80)", marca);
		banco.update("insert into carrinho (cliente_id, origem_id, destino_id, pagamento_id, localizador, data_chegada, reserva_idoso) "
				+ "select ?, 1, 2, pagamento_id, ?, now() - interval 1 day, 0 from pagamento where reference = ?", cliente, marca, marca);
		long carrinho = banco.queryForLong("select carrinho_id from carrinho where localizador = ?", marca);
		banco.update("insert into pesquisa_avaliacao_viagem (carrinho_id, ja_avaliou) values (?, 0)", carrinho);

		String avaliacao = "{\"avaliacao\": {\"carrinhoId\": " + carrinho + ", \"quantidadeEstrela\": \"5\", \"observacao\": \"Pontual\"}}";
		String resposta = ServidorTeste.pedir("/app/avaliaViagem", "application/json", avaliacao);
		assertTrue(resposta, resposta.contains("\"ocorreuErro\": false"));
		// Stars and observation are stored together; a second review of the same trip is refused
		// with VIAGEM JA AVALIADA.
		assertEquals("5 Pontual", banco.queryForObject("select concat(quantidade_estrela, ' ', observacao) from pesquisa_avaliacao_viagem where carrinho_id = ?",
				String.class, carrinho));
		assertTrue(ServidorTeste.pedir("/app/avaliaViagem", "application/json", avaliacao).contains("VIAGEM JA AVALIADA"));
	}

	@Test
	public void pedidoSemCredenciaisDoAppRecusado() throws Exception {
		// With no header, a wrong password, or the app credentials on /jca, the answer is
		// AUTENTICACAO INVALIDA with no data. The e-mail endpoint answers with status 401 instead.
		String semCabecalho = ServidorTeste.get("/app/buscaOrigem");
		assertTrue(semCabecalho, semCabecalho.contains("AUTENTICACAO INVALIDA") && !semCabecalho.contains("SAO PAULO"));
		String senhaErrada = ServidorTeste.pedir("GET", "/app/buscaOrigem", basic("appteste:outra"), null, null);
		assertTrue(senhaErrada, senhaErrada.contains("AUTENTICACAO INVALIDA"));
		assertTrue(ServidorTeste.pedir("PUT", "/app/envioEmail", null, FORM, "").startsWith("401\n"));
		String jca = ServidorTeste.pedir("GET", "/jca/buscaOrigem", APP, null, null);
		assertTrue(jca, jca.contains("AUTENTICACAO INVALIDA") && !jca.contains("SAO PAULO"));
	}

	@Test
	public void cadastroRecusaDadosInvalidos() throws Exception {
		// An e-mail whose local part is 40 characters long is rejected as EMAIL INVALIDO.
		String longo = app("POST", "/app/cadastro/cadastrar", "nome=X&senha=s&isRedeSocial=false&email=" + "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa@exemplo.com");
		assertTrue(longo, longo.contains("EMAIL INVALIDO"));
		// A birth date in dd/MM/yyyy instead of yyyy-MM-dd is rejected.
		String nascimento = app("POST", "/app/cadastro/cadastrar", "nome=X&senha=s&isRedeSocial=false&email=n@exemplo.com&nascimento=01/05/1990");
		assertTrue(nascimento, nascimento.contains("NASCIMENTO INVALIDO"));
		// Leaving out senha triggers the required-parameters message, and no customer is created.
		String semSenha = app("POST", "/app/cadastro/cadastrar", "nome=X&isRedeSocial=false&email=s" + System.nanoTime() + "@exemplo.com");
		assertTrue(semSenha, semSenha.contains("Parametros obrigatorios nulos") && !semSenha.contains("idCliente"));
	}

	@Test
	public void versaoMinimaEDataDaBusca() throws Exception {
		// app_versao_ios / app_versao_android = 2.1.0 (/tmp/parts/api.sql)
		assertTrue(app("GET", "/app/verificaVersaoApp?versao=2.0.9&plataforma=1", null).contains("\"ocorreuErro\": true"));
		// Version 2.1.0 passes, 2.0.9 fails, and a call without parameters also fails.
		assertTrue(app("GET", "/app/verificaVersaoApp?versao=2.1.0&plataforma=0", null).contains("\"ocorreuErro\": false"));
		assertTrue(app("GET", "/app/verificaVersaoApp", null).contains("\"ocorreuErro\": true"));
		// A search date with only a year and a month is rejected as DATA INVALIDA.
		assertTrue(app("GET", "/app/buscaCorrida?origem=1&destino=2&data=2026-12", null).contains("DATA INVALIDA"));
	}
}
