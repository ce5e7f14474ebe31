/*
 * Runs each scheduled job by calling execute(null) on a new instance against the database of the
 * shop started by ServidorTeste, then checks the rows, e-mails and HTTP calls it produced. Rows
 * carry a per-instance number, marca, in e-mails, logins, documents, phones and references, so
 * each test finds its own data among the rest. Changed parameters are put back by SQL collected in
 * depois and run after each test. E-mail is read from CaixaSmtp, opened before every test; SMS
 * goes to an HttpServer started inside its test.
 */
package br.com.lanbemex.vendaweb.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.quartz.CronTrigger;
import org.quartz.Job;
import org.quartz.Scheduler;
import org.quartz.SimpleTrigger;
import org.quartz.impl.StdSchedulerFactory;
import org.springframework.jdbc.core.JdbcTemplate;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import br.com.lanbemex.acessoxml.totalbus.ws.Boleto;
import br.com.lanbemex.standin.Retaguarda;
import br.com.lanbemex.vendaweb.ServidorTeste;
import br.com.lanbemex.vendaweb.email.CaixaSmtp;
import br.com.lanbemex.vendaweb.util.Inicializacao;

/**
 * Each scheduled job run as Quartz runs it (execute on a new instance) against the database of the
 * started shop. Parameters a test turns on are put back afterwards.
 */
public class TarefasTest {

	private JdbcTemplate banco;
	/**
	 * Undo statements run in order after each test; JUnit 4 makes a new instance per test, so the
	 * list starts empty each time.
	 */
	private final List<String> depois = new ArrayList<String>();
	/**
	 * Nine digits from nanoTime, e.g. 1234567890123 % 900000000 = 667890123, plus 100000000 gives
	 * 767890123.
	 */
	private final String marca = String.valueOf(100000000L + System.nanoTime() % 900000000L);

	@Before
	public void iniciar() throws Exception {
		banco = new JdbcTemplate(ServidorTeste.contexto().getBean(DataSource.class));
		// abrir returns at once when the receiver already listens, so only the first test opens
		// port 25.
		CaixaSmtp.abrir();
	}

	@After
	public void desfazer() {
		// @After runs even after a failed test, so parameters are put back either way.
		for (String sql : depois) {
			banco.update(sql);
		}
	}

	@Test
	public void cadaTarefaAgendadaPeloSeuParametro() throws Exception {
		// the first data switches every job on: the shop's start scheduled each one with its own interval or hour
		Scheduler agendador = StdSchedulerFactory.getDefaultScheduler();
		assertEquals(TarefaReview.class, agendador.getJobDetail("Tarefa Review", "DEFAULT").getJobClass());
		// The expected repeat interval is the parameter in minutes turned into milliseconds by
		// minutos.
		assertEquals(minutos("job_intervalo_review"), ((SimpleTrigger) agendador.getTrigger("Tarefa Review", "DEFAULT")).getRepeatInterval());
		assertEquals(TarefaPendente.class, agendador.getJobDetail("Tarefa vericar se existe compras pendente", "DEFAULT").getJobClass());
		assertEquals(minutos("job_intervalo_pendente"),
				((SimpleTrigger) agendador.getTrigger("Tarefa vericar se existe compras pendente", "DEFAULT")).getRepeatInterval());
		CronTrigger gatilho = (CronTrigger) agendador.getTrigger("Tarefa Atualizar tabela Origem Destino", "DEFAULT");
		String hora = banco.queryForObject("select valor from parametros where chave = 'hora_atualizar_origem_destino'", String.class);
		// hora is HH:mm; e.g. '03:07' gives '0 7 3 ? * *', parseInt dropping the leading zeros.
		assertEquals("0 " + Integer.parseInt(hora.substring(3)) + " " + Integer.parseInt(hora.substring(0, 2)) + " ? * *", gatilho.getCronExpression());

		// a job switched off is left out when the shop starts
		banco.update("update parametros set valor = '0' where chave = 'job_review'");
		depois.add("update parametros set valor = '1' where chave = 'job_review'");
		// Clears group DEFAULT so init schedules from nothing; a Tarefa Review left from before
		// would hide whether job_review=0 is obeyed.
		for (String nome : agendador.getJobNames("DEFAULT")) {
			agendador.deleteJob(nome, "DEFAULT");
		}
		// Reruns the start-up scheduling, which must still add the jobs left switched on.
		new Inicializacao().init(null);
		assertNull(agendador.getJobDetail("Tarefa Review", "DEFAULT"));
		assertEquals(TarefaVerificarCompras.class, agendador.getJobDetail("Tarefa Verificar compras", "DEFAULT").getJobClass());
	}

	private long minutos(String chave) {
		// Minutes to milliseconds, e.g. '5' gives 300000, the unit of getRepeatInterval.
		return Long.parseLong(banco.queryForObject("select valor from parametros where chave = ?", String.class, chave)) * 60000L;
	}

	@Test
	public void novosCadastrosPendentesRecebemOEmailDeAtivacao() throws Exception {
		// Both customers have status 4 and differ only in sign-up time: the one from a day ago
		// must end at 0, today's stays 4.
		int antigo = cliente("4", "now() - interval 1 day", null);
		int recente = cliente("4", "now()", null);
		executar(new TarefaVerificarNovosCadastrosClientes());
		assertEquals("0", status(antigo));
		assertEquals("4", status(recente));
		assertNotNull(CaixaSmtp.esperar("<job" + marca + "@exemplo.com>", "/confirmaCadastro/"));
	}

	@Test
	public void aniversariantesRecebemSms() throws Exception {
		final List<String> sms = new CopyOnWriteArrayList<String>();
		// Port 0 takes a free port, read back below for the URL parameter.
		HttpServer movile = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		movile.createContext("/", new HttpHandler() {
			public void handle(HttpExchange troca) throws java.io.IOException {
				sms.add(ler(troca.getRequestBody()));
				// -1 sends no response body.
				troca.sendResponseHeaders(200, -1);
				troca.close();
			}
		});
		movile.start();
		try {
			// Each change is recorded for undo, so the gateway settings go back even if the job
			// fails.
			parametro("sms_gateway", "MOVILE");
			parametro("sms_movile_url", "http://127.0.0.1:" + movile.getAddress().getPort() + "/sms");
			parametro("sms_movile_usuario", "loja");
			parametro("sms_movile_senha", "senha");
			// Turns 30 today, signed up a year ago, with a confirmed trip that arrived nine days
			// ago.
			int aniversariante = cliente("1", "now() - interval 1 year", "curdate() - interval 30 year");
			compra(aniversariante, "CONFIRMADA", "now() - interval 10 day", "now() - interval 9 day");
			executar(new TarefaAniversariantes());
			// The stored phone '(11) 9' plus marca's first eight digits must reach the gateway as
			// 55119 and those digits.
			assertTrue(sms.toString(), sms.toString().contains("\"telefone\":\"55119" + marca.substring(0, 8) + "\""));
			assertTrue(sms.toString(), sms.toString().contains("feliz aniversário!"));
		} finally {
			movile.stop(0);
		}
	}

	@Test
	public void viagemRealizadaRecebeAPesquisaDeAvaliacao() throws Exception {
		// Arrived 36 hours ago, left six hours before that; the survey row starts with no e-mail
		// sent and no rating.
		long carrinho = compra(cliente("1", "now() - interval 1 month", null), "CONFIRMADA", "now() - interval 3 day", "now() - interval 36 hour");
		banco.update("insert into pesquisa_avaliacao_viagem (carrinho_id, email_enviado_cliente_para_avaliacao, ja_avaliou) values (?, 0, 0)", carrinho);
		executar(new TarefaPesquisaAvaliacaoViagem());
		assertEquals(Boolean.TRUE, banco.queryForObject(
				"select email_enviado_cliente_para_avaliacao from pesquisa_avaliacao_viagem where carrinho_id = ?", Boolean.class, carrinho));
		assertNotNull(CaixaSmtp.esperar("<job" + marca + "@exemplo.com>", "/pesquisaAvaliacaoViagem/"));
	}

	@Test
	public void notificacaoDoDiaEMarcadaEnviadaEContada() throws Exception {
		// the sns_* settings of the first data
		int cliente = cliente("1", "now() - interval 1 month", null);
		// Gives the customer an Android token so the notification has someone to reach.
		banco.update("update cliente set token_android = ? where cliente_id = ?", "token" + marca, cliente);
		// Active, dated today, not sent yet and counted 0, so this run must send it.
		banco.update("insert into envio_notificacao_app (ativo, data_envio, mensagem, notificacao_enviada, quantidade_envio) values (1, curdate(), ?, 0, 0)",
				"Promo " + marca);
		executar(new TarefaEnvioNotificacaoApp());
		assertEquals(Boolean.TRUE, banco.queryForObject("select notificacao_enviada from envio_notificacao_app where mensagem = ?", Boolean.class, "Promo " + marca));
		assertTrue(banco.queryForObject("select quantidade_envio from envio_notificacao_app where mensagem = ?", Integer.class, "Promo " + marca) >= 1);
	}

	@Test
	public void grupoSemVendaConfirmadaGeraAlertaPorEmail() throws Exception {
		banco.update("update parametros set valor = ? where chave = 'email_alerta'", "alerta" + marca + "@exemplo.com");
		// The alert address goes back to 'alerta@localhost' after the test.
		depois.add("update parametros set valor = 'alerta@localhost' where chave = 'email_alerta'");
		// A new group with no sales at all, which the job must report; it is deleted afterwards.
		banco.update("insert into parametros_xml (grupo, servidor, url, usuario, senha, interface_xml_passagens, app_maior, app_menor, app_versao)"
				+ " values (?, 'producao', 'http://localhost:8080/', 'vendaweb', '', 2, 0, 0, 1)", "G" + marca);
		depois.add("delete from parametros_xml where grupo = 'G" + marca + "'");
		executar(new TarefaVerificarCompras());
		assertNotNull(CaixaSmtp.esperar("<alerta" + marca + "@exemplo.com>", "Nenhuma venda confirmada do grupo G" + marca));
	}

	@Test
	public void nsuDoAdquirenteNotificadoAntesVaiParaOPagamento() throws Exception {
		// One payment REF<marca>, and two notices with the same NSU: one for that payment, one for
		// SEM<marca>, which has no payment.
		banco.update("insert into pagamento (adyen_merchant_reference, valor, parcelas) values (?, 10, 1)", "REF" + marca);
		banco.update("insert into adyen_auxiliar_nsu_host (adyen_merchant_reference, sitef_nsu_host, status) values (?, ?, 0), (?, ?, 0)",
				"REF" + marca, "NSU" + marca, "SEM" + marca, "NSU" + marca);
		executar(new TarefaAdyenAuxilarNsuHost());
		// The NSU is copied onto the payment and that notice is marked done.
		assertEquals("NSU" + marca, banco.queryForObject("select sitef_nsu_host from pagamento where adyen_merchant_reference = ?", String.class, "REF" + marca));
		assertEquals(Boolean.TRUE, statusNsu("REF"));
		// a notice whose payment does not exist yet waits for the next run
		assertEquals(Boolean.FALSE, statusNsu("SEM"));
	}

	@Test
	public void servicosQueJaPartiramSaemDaTabelaEOsProximosNaoSeRepetem() throws Exception {
		totalBusDesteServidor();
		// A service that left yesterday must be deleted by the job.
		banco.update("insert into servico (cod_servico, data_partida, origem_destino_id, grupo) values (?, now() - interval 1 day, 1, 'J3')", "S" + marca);
		executar(new TarefaAtualizarServicos());
		assertEquals(Integer.valueOf(0), banco.queryForObject("select count(*) from servico where cod_servico = ?", Integer.class, "S" + marca));
		String servicos = "select count(*) from servico where origem_destino_id = 1";
		Integer primeira = banco.queryForObject(servicos, Integer.class);
		// A second run must not add services again: the count after it equals the count after the
		// first.
		executar(new TarefaAtualizarServicos());
		assertTrue(primeira > 0);
		assertEquals(primeira, banco.queryForObject(servicos, Integer.class));
		// each service leaves at its own time
		assertEquals(Integer.valueOf(0), banco.queryForObject(servicos + " and date_format(data_partida, '%H:%i') <> hora_partida", Integer.class));
	}

	@Test
	public void compraPendenteSoEConfirmadaPeloSistemaDeVenda() throws Exception {
		totalBusDesteServidor();
		// A real reservation made through the site, then turned PENDENTE an hour old and put on
		// the payment of the cart inserted next.
		long conhecida = reservaDeIdoso();
		long desconhecida = compra(cliente("1", "now() - interval 1 month", null), "PENDENTE", "now() - interval 1 hour", "now() + interval 2 day");
		banco.update("update carrinho set status = 'PENDENTE', data_venda = now() - interval 1 hour, pagamento_id = (select pagamento_id from carrinho"
				+ " where carrinho_id = ?) where carrinho_id = ?", desconhecida, conhecida);
		// The inserted cart gets transaction marca, which the back-end never issued.
		banco.update("update pagamento set operacao = 'FASTCASHSALDO' where pagamento_id = (select pagamento_id from carrinho where carrinho_id = ?)", desconhecida);
		banco.update("update carrinho set transacao_id = ? where carrinho_id = ?", marca, desconhecida);
		executar(new TarefaPendente());
		assertEquals("CONFIRMADA", banco.queryForObject("select status from carrinho where carrinho_id = ?", String.class, conhecida));
		// sold at the back-end: the cart's ticket is a sale there (with its BP-e), not the reservation
		String bilhete = banco.queryForObject("select num_bilhete from carrinho where carrinho_id = ?", String.class, conhecida);
		boolean vendido = false;
		// |= keeps true once any back-end ticket matches.
		for (Boleto b : Retaguarda.BOLETOS.values()) {
			vendido |= bilhete.equals(b.getNumFolioSistema()) && b.getBpe() != null;
		}
		assertTrue(bilhete, vendido);
		// a reservation the sales system does not know: the purchase stays pending
		assertEquals("PENDENTE", banco.queryForObject("select status from carrinho where carrinho_id = ?", String.class, desconhecida));
	}

	@Test
	public void compraEmAnaliseComViagemProximaENegada() throws Exception {
		int cliente = cliente("1", "now() - interval 1 month", null);
		// Two Review carts sharing one payment travel in 7 hours, a third in 2 days; only the
		// first and third payments get a risk analysis row.
		long proxima = compra(cliente, "Review", "now() - interval 1 hour", "now() + interval 7 hour");
		long outra = compra(cliente, "Review", "now() - interval 1 hour", "now() + interval 7 hour");
		banco.update("update carrinho set pagamento_id = (select pagamento_id from carrinho where carrinho_id = ?) where carrinho_id = ?", proxima, outra);
		long longe = compra(cliente, "Review", "now() - interval 1 hour", "now() + interval 2 day");
		// each payment's risk analysis, under an id of its own (not the seat's transaction)
		for (long carrinho : new long[] { proxima, longe }) {
			banco.update("insert into retorno_analise_risco (pagamento_id, transaction_id) select pagamento_id, ? from carrinho where carrinho_id = ?",
					"AF" + carrinho, carrinho);
		}
		executar(new TarefaReview());
		// Sorted by id, matching creation order: the shared payment's two carts are denied, the
		// far trip stays in Review.
		assertEquals(Arrays.asList("NEGADO_RISCO", "NEGADO_RISCO", "Review"), banco.queryForList("select status from carrinho where carrinho_id in (?, ?, ?)"
				+ " order by carrinho_id", String.class, proxima, outra, longe));
	}

	/** The back-end of group J3 is the stand-in of this server while the test runs. */
	private void totalBusDesteServidor() throws Exception {
		// max gives the current URL, or null, to put back afterwards in the undo SQL as a literal.
		String url = banco.queryForObject("select max(url) from parametros_xml where grupo = 'J3' and interface_xml_passagens = 2", String.class);
		banco.update("update parametros_xml set url = ? where grupo = 'J3' and interface_xml_passagens = 2", "http://localhost:" + ServidorTeste.porta() + "/ws/totalbus/VentaService");
		depois.add("update parametros_xml set url = '" + url + "' where grupo = 'J3' and interface_xml_passagens = 2");
	}

	/** A seat reserved at the back-end by the first data's senior customer: its cart. */
	private long reservaDeIdoso() throws Exception {
		String form = "application/x-www-form-urlencoded";
		ServidorTeste.novaSessao();
		// Logs in as the senior customer and searches six days out, RIO DE JANEIRO to SAO PAULO.
		ServidorTeste.pedir("/logar", form, "login=idoso@localhost&senha=idoso");
		ServidorTeste.pedir("/busca", form, "origem=RIO+DE+JANEIRO&destino=SAO+PAULO&dataInicial="
				+ new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() + 6 * 86400000L)));
		ServidorTeste.pedir("/consulta/idaJson/0", form, "");
		// The first seat input still 'required >', i.e. not disabled, on service 12200.
		Matcher livre = Pattern.compile("value=\"(\\d+)\" required >").matcher(ServidorTeste.pedir("/poltronas", form, "servicoIda=12200"));
		assertTrue(livre.find());
		String reserva = ServidorTeste.pedir("/poltronas/reservar-assento-itamarati/", form, "sentidoSelecionado=IDA&passageiro.nome=Jose+Idoso"
				+ "&passageiro.documento=11144477735&passageiro.codCategoria=IDOSO&passageiro.poltrona=" + livre.group(1), "application/json");
		assertTrue(reserva, reserva.contains("SUA RESERVA ESTAR"));
		// A fresh session leaves no logged-in customer; the newest RESERVADA cart is the one just
		// made.
		ServidorTeste.novaSessao();
		return banco.queryForObject("select max(carrinho_id) from carrinho where status = 'RESERVADA'", Long.class);
	}

	private void executar(Job tarefa) throws Exception {
		// A null context works only for jobs that don't read it, which these tests rely on.
		tarefa.execute(null);
	}

	private void parametro(String chave, String valor) {
		// max returns null instead of failing when the key is missing, choosing insert over
		// update.
		String anterior = banco.queryForObject("select max(valor) from parametros where chave = ?", String.class, chave);
		if (anterior == null) {
			banco.update("insert into parametros (chave, valor) values (?, ?)", chave, valor);
			// The undo deletes only the row holding this value.
			depois.add("delete from parametros where chave = '" + chave + "' and valor = '" + valor + "'");
		} else {
			banco.update("update parametros set valor = ? where chave = ?", valor, chave);
			depois.add("update parametros set valor = '" + anterior + "' where chave = '" + chave + "'");
		}
	}

	/**
	 * Every customer of one instance shares e-mail and login, so max(cliente_id) is the one just
	 * added; cadastro and nascimento are SQL text put into the statement, null becoming SQL NULL.
	 */
	private int cliente(String status, String cadastro, String nascimento) {
		String email = "job" + marca + "@exemplo.com";
		banco.update("insert into cliente (nome, email, login, documento, senha, status, celular, token, data_cadastro, nascimento) values ('Bia Job', ?, ?, ?, 'x', ?, ?, 0, "
				+ cadastro + ", " + nascimento + ")", email, email, marca + status, status, "(11) 9" + marca.substring(0, 8));
		return banco.queryForObject("select max(cliente_id) from cliente where email = ?", Integer.class, email);
	}

	/**
	 * A payment of 50 and a cart on it from place 1 to 2, seat 5, leaving six hours before
	 * chegada; venda and chegada are SQL expressions. Returns the customer's newest cart.
	 */
	private long compra(int cliente, String status, String venda, String chegada) {
		banco.update("insert into pagamento (valor, parcelas) values (50, 1)");
		banco.update("insert into carrinho (cliente_id, pagamento_id, origem_id, destino_id, localizador, poltrona, preco, status, data_venda, data_viagem,"
				+ " data_chegada, transacao_id, nome_passageiro, documento_passageiro, empresa, grupo, reserva_idoso) values (?, (select max(pagamento_id) from pagamento),"
				+ " 1, 2, ?, 5, 50, ?, " + venda + ", " + chegada + " - interval 6 hour, " + chegada + ", ?, 'BIA JOB', '123', 'VIACAO J3', 'J3', 0)", cliente, "J" + marca, status, "T" + marca);
		return banco.queryForObject("select max(carrinho_id) from carrinho where cliente_id = ?", Long.class, cliente);
	}

	private String status(int cliente) {
		return banco.queryForObject("select status from cliente where cliente_id = ?", String.class, cliente);
	}

	private Boolean statusNsu(String prefixo) {
		return banco.queryForObject("select status from adyen_auxiliar_nsu_host where adyen_merchant_reference = ?", Boolean.class, prefixo + marca);
	}

	private static String ler(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// Reads bytes until -1 and decodes them as UTF-8, so accented SMS text compares intact.
		for (int c; (c = in.read()) >= 0;) {
			b.write(c);
		}
		return b.toString("UTF-8");
	}
}
