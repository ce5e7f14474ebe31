package br.com.lanbemex.vendaweb.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.sql.DataSource;
import javax.xml.bind.DatatypeConverter;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import br.com.lanbemex.vendaweb.ServidorTeste;

/** The mobile app's API (/app, AppController) and its JSON twin (/jca, JcaController), as the app calls them. */
public class AppApiTest {

	static final String FORM = "application/x-www-form-urlencoded";
	// parametros app_antigo_username/password (/tmp/parts/api.sql) and authentication.properties
	static final String APP = basic("appteste:app-senha-teste");
	static final String JCA = basic("jca:jca-senha-local");

	static String basic(String credenciais) {
		return "Basic " + DatatypeConverter.printBase64Binary(credenciais.getBytes());
	}

	static String app(String metodo, String caminho, String corpo) throws Exception {
		return ServidorTeste.pedir(metodo, caminho, APP, FORM, corpo);
	}

	@Test
	public void appListaOrigensEDestinos() throws Exception {
		String origens = app("GET", "/app/buscaOrigem", null);
		assertTrue(origens, origens.contains("\"cidade\": \"SAO PAULO\"") && origens.contains("\"ocorreuErro\": false"));
		String destinos = app("GET", "/app/buscaDestino?origem=1", null);
		assertTrue(destinos, destinos.contains("RIO DE JANEIRO"));
		assertFalse(destinos, destinos.contains("CAMPINAS"));
	}

	@Test
	public void appCadastraEEntraCliente() throws Exception {
		String email = "app" + System.nanoTime() + "@exemplo.com";
		String resposta = cadastrar(email);
		assertTrue(resposta, resposta.contains("\"idCliente\"") && resposta.contains("\"email\": \"" + email + "\""));
		resposta = cadastrar(email);
		assertTrue(resposta, resposta.contains("O E-MAIL INFORMADO JÁ EXISTE NO SISTEMA."));

		resposta = app("GET", "/app/login?isRedeSocial=false&plataforma=0&senha=segredo1&login=" + email, null);
		assertTrue(resposta, resposta.contains("\"nome\": \"Ana Lima\"") && resposta.contains("\"ocorreuAlerta\": false"));
		resposta = app("GET", "/app/login?isRedeSocial=false&senha=outra&login=" + email, null);
		assertTrue(resposta, resposta.contains("LOGIN OU SENHA INCORRETO") && !resposta.contains("idCliente"));

		// the JSON twin: login by e-mail in a JSON body, e-mail check answers 200 / 404
		resposta = ServidorTeste.pedir("POST", "/jca/login/", JCA, "application/json",
				"{\"login\": {\"email\": \"" + email + "\", \"senha\": \"segredo1\"}}");
		assertTrue(resposta, resposta.contains("\"email\": \"" + email + "\"") && resposta.contains("\"idCliente\""));
		assertEquals("200\n{\"boolean\": true}", ServidorTeste.pedir("GET", "/jca/email/check?email=" + email, JCA, null, null));
		assertTrue(ServidorTeste.pedir("GET", "/jca/email/check?email=x" + email, JCA, null, null).startsWith("404\n"));
	}

	static String cadastrar(String email) throws Exception {
		return app("POST", "/app/cadastro/cadastrar", "nome=Ana+Lima&email=" + email
				+ "&senha=segredo1&telefone=11999990000&isRedeSocial=false&nascimento=1990-05-01&documento=" + System.nanoTime() % 100000000000L);
	}

	static String idCliente(String resposta) {
		return resposta.replaceAll("(?s).*\"idCliente\": \"(\\d+)\".*", "$1");
	}

	@Test
	public void appEditaCadastro() throws Exception {
		String outro = "ed" + System.nanoTime() + "@exemplo.com";
		cadastrar(outro);
		String email = "ed" + System.nanoTime() + "@exemplo.com";
		String edicao = "nome=Ana+Souza&senha=nova123&cidade=Campinas&isRedeSocial=false&plataforma=0&clienteId=" + idCliente(cadastrar(email));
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
		assertTrue(app("POST", "/app/cadastro/recuperarSenha", "email=" + email).contains("{\"email\": \"" + email + "\""));
		assertTrue(app("POST", "/app/cadastro/recuperarSenha", "email=x" + email).contains("Cliente nao encontrado"));
	}

	@Test
	public void appAvaliaViagemRealizada() throws Exception {
		String cliente = idCliente(cadastrar("av" + System.nanoTime() + "@exemplo.com"));
		JdbcTemplate banco = new JdbcTemplate(ServidorTeste.contexto().getBean(DataSource.class));
		String marca = "AV" + System.nanoTime();
		banco.update("insert into pagamento (reference, valor) values (?, 80)", marca);
		banco.update("insert into carrinho (cliente_id, origem_id, destino_id, pagamento_id, localizador, data_chegada, reserva_idoso) "
				+ "select ?, 1, 2, pagamento_id, ?, now() - interval 1 day, 0 from pagamento where reference = ?", cliente, marca, marca);
		long carrinho = banco.queryForLong("select carrinho_id from carrinho where localizador = ?", marca);
		banco.update("insert into pesquisa_avaliacao_viagem (carrinho_id, ja_avaliou) values (?, 0)", carrinho);

		String avaliacao = "{\"avaliacao\": {\"carrinhoId\": " + carrinho + ", \"quantidadeEstrela\": \"5\", \"observacao\": \"Pontual\"}}";
		String resposta = ServidorTeste.pedir("/app/avaliaViagem", "application/json", avaliacao);
		assertTrue(resposta, resposta.contains("\"ocorreuErro\": false"));
		assertEquals("5 Pontual", banco.queryForObject("select concat(quantidade_estrela, ' ', observacao) from pesquisa_avaliacao_viagem where carrinho_id = ?",
				String.class, carrinho));
		assertTrue(ServidorTeste.pedir("/app/avaliaViagem", "application/json", avaliacao).contains("VIAGEM JA AVALIADA"));
	}

	@Test
	public void pedidoSemCredenciaisDoAppRecusado() throws Exception {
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
		String longo = app("POST", "/app/cadastro/cadastrar", "nome=X&senha=s&isRedeSocial=false&email=" + "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa@exemplo.com");
		assertTrue(longo, longo.contains("EMAIL INVALIDO"));
		String nascimento = app("POST", "/app/cadastro/cadastrar", "nome=X&senha=s&isRedeSocial=false&email=n@exemplo.com&nascimento=01/05/1990");
		assertTrue(nascimento, nascimento.contains("NASCIMENTO INVALIDO"));
		String semSenha = app("POST", "/app/cadastro/cadastrar", "nome=X&isRedeSocial=false&email=s" + System.nanoTime() + "@exemplo.com");
		assertTrue(semSenha, semSenha.contains("Parametros obrigatorios nulos") && !semSenha.contains("idCliente"));
	}

	@Test
	public void versaoMinimaEDataDaBusca() throws Exception {
		// app_versao_ios / app_versao_android = 2.1.0 (/tmp/parts/api.sql)
		assertTrue(app("GET", "/app/verificaVersaoApp?versao=2.0.9&plataforma=1", null).contains("\"ocorreuErro\": true"));
		assertTrue(app("GET", "/app/verificaVersaoApp?versao=2.1.0&plataforma=0", null).contains("\"ocorreuErro\": false"));
		assertTrue(app("GET", "/app/verificaVersaoApp", null).contains("\"ocorreuErro\": true"));
		assertTrue(app("GET", "/app/buscaCorrida?origem=1&destino=2&data=2026-12", null).contains("DATA INVALIDA"));
	}
}
