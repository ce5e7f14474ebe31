/*
 * These tests drive the running shop over HTTP through ServidorTeste and check that each answer
 * starts with status 200 and contains an expected piece of page text. Some tests first prepare
 * rows or parameters with a JdbcTemplate over the context's DataSource, then read the database
 * back to check what a request stored. The helper abre walks path and text pairs in order within
 * one session, so a login step affects the pages after it. Tests that insert, delete or deactivate
 * rows undo that in a finally block, and those that depend on who is signed in start and end with
 * novaSessao.
 */
package br.com.lanbemex.vendaweb.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.sql.DataSource;

import org.apache.commons.codec.binary.Base64;
import org.junit.Assume;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import br.com.lanbemex.vendaweb.ServidorTeste;
import br.com.lanbemex.vendaweb.entidades.Endereco;
import br.com.lanbemex.vendaweb.entidades.Operador;
import br.com.lanbemex.vendaweb.entidades.PesquisaAvaliacaoViagem;
import br.com.lanbemex.vendaweb.service.CadastroOrigemDestinoService;
import br.com.lanbemex.vendaweb.service.CarrinhoService;
import br.com.lanbemex.vendaweb.service.LocalidadeService;
import br.com.lanbemex.vendaweb.service.OperadorService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.service.PesquisaAvaliacaoViagemService;
import br.com.lanbemex.vendaweb.util.PWSec;

/** The shop's other pages open through HTTP and show what their controllers hand them. */
public class OutrasPaginasTest {

	/**
	 * Content type sent with every request abre makes; pairs without a body pass null as the body.
	 */
	private static final String FORM = "application/x-www-form-urlencoded";

	/** Each pair: the path (a POST when it carries " " and a body after it), then a text the page must show. */
	private static void abre(String... paginas) throws Exception {
		// Steps by two, so the arguments must come in path and text pairs; an odd count makes
		// paginas[i + 1] throw once the last path is reached.
		for (int i = 0; i < paginas.length; i += 2) {
			// The limit of 2 splits only at the first space, e.g. "/logarAgencia
			// cpf=00000000123&senha=errada" gives the path and the whole form body.
			String[] pedido = paginas[i].split(" ", 2);
			String resposta = ServidorTeste.pedir(pedido[0], FORM, pedido.length > 1 ? pedido[1] : null);
			// The failure message holds the request and the full answer, whose first line is the
			// HTTP status.
			assertTrue(paginas[i] + "\n" + resposta, resposta.startsWith("200\n") && resposta.contains(paginas[i + 1]));
		}
	}

	@Test
	public void agenteEntraAtendeClienteEVeSuasVendas() throws Exception {
		// Current millis modulo 10^11, padded to eleven digits, e.g. 1700000000123 gives
		// "00000000123", so each run registers a fresh operator.
		String cpf = String.format("%011d", System.currentTimeMillis() % 100000000000L);
		Operador operador = new Operador();
		operador.setNome("Agente " + cpf);
		operador.setCpf(cpf);
		// The stored password is the Base64 text of the MD5 digest of "senha1"; the login below
		// with senha1 expects the agent's name, and the one with "errada" expects the error.
		operador.setSenha(new String(Base64.encodeBase64(MessageDigest.getInstance("MD5").digest("senha1".getBytes())), "UTF-8"));
		operador.setOperadorAtivo(true);
		operador.setEndereco(new Endereco());
		ServidorTeste.contexto().getBean(OperadorService.class).salvar(operador);
		// When the parameter permite_cadastro_operador is absent, /cadastroOperador is expected to
		// show the restricted page instead of the form.
		boolean restrito = ServidorTeste.contexto().getBean(ParametrosService.class).buscarPorChave("permite_cadastro_operador") == null;

		// A fresh session, so no earlier login is active; the new session at the end keeps this
		// agent's login out of later tests.
		ServidorTeste.novaSessao();
		abre("/loginAgencia", "action=\"/logarAgencia",
				"/logarAgencia cpf=" + cpf + "&senha=errada", "Login ou senha inv",
				"/logarAgencia cpf=" + cpf + "&senha=senha1", "Agente " + cpf,
				"/cadastroViaOperador", "name=\"cliente.documento\"",
				"/localizarCliente/removerCliente", "action=\"/localizarCliente/buscarCliente",
				"/historicoOperador", "Minhas vendas",
				"/novaSenhaOperador", "action=\"/atualizarSenhaOperador",
				"/cadastroAgencia", "name=\"operador.cpf\"",
				"/cadastroOperador", restrito ? "página restrita" : "name=\"operador.cpf\"");
		ServidorTeste.novaSessao();
	}

	@Test
	public void paginasDoClienteAbrem() throws Exception {
		// These pages are opened with no customer signed in, so each shows its empty or prompting
		// state; the Facebook id is made unique with nanoTime so no customer matches it.
		abre("/fidelidade", "para ver seus pontos",
				"/vendaEmAberto", "name=\"qtdViajes\"",
				"/cupom", "Nenhum cupom emitido",
				"/historico/checkin/", "Não há passagem para check-in",
				"/fretamento", "name=\"solicitacaoExpresoDTO.origenId\"",
				"/cotacaoFretamento", "Nenhuma cotação",
				"/cotacaoFretamento x=1", "Nenhuma cotação",
				"/flexbus/poltronas", "action=\"/flexbus/intencao-compra/",
				"/flexbus/confirmacao", "Nenhuma reserva a confirmar",
				"/flexbus-resumo", "Nenhuma reserva confirmada",
				"/pagamentoReserva", "action=\"/historico/confirmar-reserva-itamarati/",
				"/descontoFormaPagamento/buscar", "Descontos por forma de pagamento",
				"/loginRedeSocial?userIdFacebook=" + URLEncoder.encode("fb-" + System.nanoTime(), "UTF-8"), "LOGIN OU SENHA INCORRETO");
	}

	@Test
	public void linkDoEmailAbreAAvaliacaoDaViagem() throws Exception {
		// The newest cart that has a customer and a non-null reserva_idoso and is not yet in an
		// evaluated survey.
		java.util.List<Long> compras = new JdbcTemplate(ServidorTeste.contexto().getBean(DataSource.class)).queryForList(
				"select carrinho_id from carrinho where cliente_id is not null and reserva_idoso is not null and carrinho_id not in"
				+ " (select carrinho_id from pesquisa_avaliacao_viagem where ja_avaliou) order by carrinho_id desc limit 1", Long.class);
		// An empty database skips the test instead of failing it.
		Assume.assumeFalse("nenhuma compra na base", compras.isEmpty());
		PesquisaAvaliacaoViagem pesquisa = new PesquisaAvaliacaoViagem();
		pesquisa.setCarrinho(ServidorTeste.contexto().getBean(CarrinhoService.class).buscarPorId(compras.get(0)));
		pesquisa.setJaAvaliou(false);
		pesquisa = ServidorTeste.contexto().getBean(PesquisaAvaliacaoViagemService.class).salvar(pesquisa);

		ServidorTeste.novaSessao();
		// The e-mail link carries the survey id encrypted with PWSec; opening it must show the
		// star-rating field.
		abre("/pesquisaAvaliacaoViagem/" + PWSec.encrypt(pesquisa.getPesquisaAvaliacaoViagemId().toString()),
				"name=\"pesquisaAvaliacaoViagem.quantidadeEstrela\"");
		// the form sends no channel: it stays NULL, not the text "null"
		ServidorTeste.pedir("/pesquisaAvaliacaoViagem/avaliacao", "application/x-www-form-urlencoded", "pesquisaAvaliacaoViagem.quantidadeEstrela=4");
		// The where clause requires ja_avaliou, so the row must have been marked evaluated; with
		// no such row queryForObject throws instead of returning null.
		assertEquals(null, new JdbcTemplate(ServidorTeste.contexto().getBean(DataSource.class)).queryForObject("select canal_de_avaliacao"
				+ " from pesquisa_avaliacao_viagem where pesquisa_avaliacao_viagem_id = ? and ja_avaliou", String.class, pesquisa.getPesquisaAvaliacaoViagemId()));
		ServidorTeste.novaSessao();
	}

	@Test
	public void retornosDosGatewaysAbrem() throws Exception {
		// Each gateway return page answers 200 with its own text even when the request carries no
		// payment data.
		abre("/nupay-pagto-confirmado", "Pagamento confirmado",
				"/nupay-pagto-cancelado", "Pagamento cancelado",
				"/confirma-venda-broker", "Compra recebida",
				"/confirmaPayU", "está sendo processado",
				"/confirmaNequi", "Pagamento Nequi",
				"/confirmaResgate", "Resgate de pontos",
				"/obterTokenCielo3DS", "Autenticação 3DS",
				"/obterConfirmationPayU x=1", "Confirmação recebida");
	}

	@Test
	public void caminhosSemDadosTerminamNaSuaPagina() throws Exception {
		ServidorTeste.novaSessao();
		JdbcTemplate jdbc = new JdbcTemplate(ServidorTeste.contexto().getBean(DataSource.class));
		// With payu_ativo at 0, the charter payment step reports that it is unavailable.
		jdbc.update("update parametros set valor = '0' where chave = 'payu_ativo'");
		abre("/devolveCielo", "Devoluções das listas PM e Litorânea",
				"/cotacaoFretamento/pagarSolicitacaoFretamento?idCotacao=7&valorCotacao=10", "O pagamento do fretamento não está disponível",
				"/poltronas/limparReservas x=1", "Nenhuma poltrona reservada",
				"/poltronas/cadastrar-ecobonuz/ passageiro.nome=Ana&passageiro.cpf=52998224725", "Informe o CPF e o celular");
		// The same charter payment path, asked with the JSON type as fourth argument, must answer
		// 200 with an error-category message.
		String json = ServidorTeste.pedir("/cotacaoFretamento/pagarSolicitacaoFretamento?idCotacao=7", null, null, "application/json");
		// Set back before the JSON assertion, so a failing assertion does not leave the parameter
		// at 0.
		jdbc.update("update parametros set valor = '1' where chave = 'payu_ativo'");
		assertTrue(json, json.startsWith("200\n") && json.contains("\"category\": \"error\""));
	}

	@Test
	public void trechoCadastradoDeNovoEReativado() throws Exception {
		JdbcTemplate jdbc = new JdbcTemplate(ServidorTeste.contexto().getBean(DataSource.class));
		// One route from locality 1 to 4 in group J3, as the registration endpoint takes it.
		String trechos = "{\"lsOrigemDestino\": [{\"idOrigem\": \"1\", \"idDestino\": \"4\", \"grupo\": \"J3\"}]}";
		try {
			// Replacing the origin with the id 999999 must give an answer containing cadastrado".
			assertTrue(ServidorTeste.pedir("/cadastrar/OrigemDestino", "application/json", trechos.replace("\"1\"", "\"999999\"")).contains("cadastrado\""));
			assertTrue(ServidorTeste.pedir("/cadastrar/OrigemDestino", "application/json", trechos).contains("1 e 4 cadastrada"));
			// Deactivating the route makes the next identical request take the reactivation path.
			jdbc.update("update origem_destino set status = 0 where cod_localidade_origem = 1 and cod_localidade_destino = 4");
			String resposta = ServidorTeste.pedir("/cadastrar/OrigemDestino", "application/json", trechos);
			assertTrue(resposta, resposta.startsWith("200\n") && resposta.contains("1 e 4 ativada"));
			// A sum of 1 over statuses of 0 or 1 means exactly one active row for the route in
			// group J3, so re-sending reactivated the row rather than adding a second active one.
			assertEquals(Integer.valueOf(1), jdbc.queryForObject("select sum(status) from origem_destino where cod_localidade_origem = 1"
					+ " and cod_localidade_destino = 4 and grupo = 'J3'", Integer.class));
		} finally {
			// Removes the route whatever the assertions did.
			jdbc.update("delete from origem_destino where cod_localidade_origem = 1 and cod_localidade_destino = 4");
		}
	}

	@Test
	public void migracaoBr5TrazOsClientesAtivosComoAtivos() throws Exception {
		JdbcTemplate jdbc = new JdbcTemplate(ServidorTeste.contexto().getBean(DataSource.class));
		// A tag unique to this run, put in the e-mails so the rows can be found and deleted
		// afterwards.
		String marca = "br5" + System.nanoTime();
		String[] documentos = { String.format("%011d", System.nanoTime() % 100000000000L), String.format("%011d", (System.nanoTime() + 1) % 100000000000L) };
		for (int i = 0; i < 2; i++) {
			// Row 0 is active and row 1 inactive; their e-mails begin with "0" and "1" before the
			// tag, so ordering by e-mail lists them in that order.
			jdbc.update("insert into usuario_br5 (activo, nombre, email, documento, tipodoc, password) values (?, 'Cliente Br5', ?, ?, 'F', 'x')",
					i == 0, i + marca + "@exemplo.com", documentos[i]);
		}
		// the user already registered (its e-mail) is not migrated again
		jdbc.update("insert into usuario_br5 (activo, email) values (1, 'idoso@localhost')");
		try {
			assertTrue(ServidorTeste.pedir("/inicarMigracao", FORM, "", "application/json").contains("\"sucesso\""));
			// Expected statuses in e-mail order, e.g. "0br5…" active gives "1" and "1br5…"
			// inactive gives "0".
			assertEquals(Arrays.asList("1", "0"), jdbc.queryForList("select status from cliente where email like ? order by email", String.class, "%" + marca + "%"));
			// The customer idoso@localhost, already registered, must still appear only once.
			assertEquals(Integer.valueOf(1), jdbc.queryForObject("select count(*) from cliente where email = 'idoso@localhost'", Integer.class));
		} finally {
			// Addresses are deleted through the join before the customers, because the join needs
			// the customer rows to find them.
			jdbc.update("delete from usuario_br5 where email like ? or email = 'idoso@localhost'", "%" + marca + "%");
			jdbc.update("delete e from endereco e join cliente c on c.endereco_id = e.endereco_id where c.email like ?", "%" + marca + "%");
			jdbc.update("delete from cliente where email like ?", "%" + marca + "%");
		}
	}

	@Test
	public void paginasDeAdministracaoAbrem() throws Exception {
		// Each administration page must show its heading or one of its form fields; /buscaCartao
		// with an unknown locator still answers with a form holding a bilhete field.
		abre("/version", "Versão",
				"/versao", "Versões",
				"/cadastrarOrigemDestino", "action=\"/verificarLocalidade",
				"/parametrosEmail", "SMTP",
				"/parametrosXml", "Parâmetros do XML",
				"/importaLocalidade", "name=\"vta\"",
				"/buscaCartao", "name=\"localizador\"",
				"/buscaCartao localizador=NAOEXISTE", "name=\"bilhete\"",
				"/importaDeshas", "name=\"parametroXmlId\"",
				"/migrarClienteBr5", "action=\"/inicarMigracao",
				"/gerarConexao", "name=\"conexaoCod\"",
				"/gerarConexaoLote", "name=\"conexaoCod\"",
				"/gerarTrecho", "name=\"destinoCod\"",
				"/gerarTrechoLote", "name=\"destinoCod\"");
	}

	@Test
	public void cadastroDeOrigemDestinoPorSqlReativaARota() throws Exception {
		JdbcTemplate jdbc = new JdbcTemplate(ServidorTeste.contexto().getBean(DataSource.class));
		// The active route with the smallest id, deactivated so the service has something to
		// reactivate.
		Integer rota = jdbc.queryForObject("select min(origem_destino_id) from origem_destino where status = 1", Integer.class);
		jdbc.update("update origem_destino set status = 0 where origem_destino_id = ?", rota);
		try {
			// updateOrigemDestino builds the data for the route id, and LocalidadeService
			// registers it, which must set the status back to 1.
			ServidorTeste.contexto().getBean(LocalidadeService.class).cadastrarOrigemDestino(
					ServidorTeste.contexto().getBean(CadastroOrigemDestinoService.class).updateOrigemDestino(rota));
			assertEquals(Integer.valueOf(1), jdbc.queryForObject("select status from origem_destino where origem_destino_id = ?", Integer.class, rota));
		} finally {
			// Restores status 1 even when the assertion fails.
			jdbc.update("update origem_destino set status = 1 where origem_destino_id = ?", rota);
		}
	}

	@Test
	public void lodGeraTrechoEConexaoNoGrupoDoParametro() throws Exception {
		JdbcTemplate jdbc = new JdbcTemplate(ServidorTeste.contexto().getBean(DataSource.class));
		// The group the generated routes and connections must be saved in.
		String grupo = jdbc.queryForObject("select valor from parametros where chave = 'gerar_conexoes_grupo'", String.class);
		// The highest existing id marks the boundary: every row above it was created by this test
		// and is deleted in finally.
		Integer ultima = jdbc.queryForObject("select max(origem_destino_id) from origem_destino", Integer.class);
		try {
			// a place that does not exist: back to the form, nothing saved
			abre("/gerarConexao origemCod=4&conexaoCod=1&destinoCod=99", "<h1>Gerar conexão</h1>",
					"/gerarConexao origemCod=4&conexaoCod=1&destinoCod=3", "<h1>Compre sua passagem</h1>",
					"/gerarTrecho origemCod=3&destinoCod=4", "<h1>Compre sua passagem</h1>");
			// SAO PAULO -> BELO HORIZONTE was there already
			assertEquals(Arrays.asList("4-1", "4-3", "3-4"), jdbc.queryForList("select concat(cod_localidade_origem, '-', cod_localidade_destino)"
					+ " from origem_destino where origem_destino_id > ? and grupo = ? order by origem_destino_id", String.class, ultima, grupo));
		} finally {
			jdbc.update("delete from origem_destino where origem_destino_id > ?", ultima);
		}
	}

	@Test
	public void zabbixConsultaARotaDoParametro() throws Exception {
		JdbcTemplate jdbc = new JdbcTemplate(ServidorTeste.contexto().getBean(DataSource.class));
		// Saved so finally can put the monitored route back.
		String rota = jdbc.queryForObject("select valor from parametros where chave = 'zabbix_monitoramento_ori_des'", String.class);
		// Paired with CompraTest.restaurarUrl in finally.
		CompraTest.apontarTotalBusParaEsteServidor();
		try {
			// For the route in the parameter the check answers status 202 and body 1.
			assertEquals("202\n1", ServidorTeste.get("/zabbix"));
			// no trips SAO PAULO -> CAMPINAS
			jdbc.update("update parametros set valor = '1|4' where chave = 'zabbix_monitoramento_ori_des'");
			// With the route set to 1|4, the check answers status 400 and body 0.
			assertEquals("400\n0", ServidorTeste.get("/zabbix"));
		} finally {
			jdbc.update("update parametros set valor = ? where chave = 'zabbix_monitoramento_ori_des'", rota);
			CompraTest.restaurarUrl();
		}
	}
}
