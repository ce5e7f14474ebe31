/*
 * Makes one purchase of two seats at class setup, with a discount coupon and card payment, then
 * checks the devices and outside services that purchase reaches. Setup first rewrites the
 * host:port of five service parameters and the J3 sales web-service address to this test server.
 * It then opens the SMTP box and buys as a newly registered customer. It keeps the buyer's e-mail,
 * payment id and pre-discount total in static fields the tests read. Tests that swap a parameter,
 * logger appender or local HTTP server undo it in finally. Class teardown writes back the saved
 * sales URL and sets the five hosts to localhost:8080.
 */
package br.com.lanbemex.vendaweb.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.sun.net.httpserver.HttpServer;

import br.com.lanbemex.enviosms.EnviaSMS;
import br.com.lanbemex.standin.centralemissao.CentralEmissaoServidor;
import br.com.lanbemex.vendaweb.ServidorTeste;
import br.com.lanbemex.vendaweb.email.CaixaSmtp;

/**
 * The devices and outside services of a purchase of two seats (with the Ecobonuz discount), answered by the
 * stand-ins the shop publishes, where the first data's settings point (here at this test's shop): fiscal printer,
 * bus position, Movile SMS, Ecobonuz, the central agency's student check; the e-mail to the SMTP server.
 */
public class DispositivosTest {

	/**
	 * Content types passed to ServidorTeste.pedir as the request body type and the accepted
	 * response type.
	 */
	private static final String FORM = "application/x-www-form-urlencoded", JSON = "application/json";
	private static String email;
	private static long pagamento;
	private static double total;

	/**
	 * regexp_replace swaps only the host:port part, keeping each parameter's path, so one
	 * statement retargets all five settings.
	 */
	private static final String ENDERECOS = "update parametros set valor = regexp_replace(valor, 'localhost:[0-9]+', ?) where chave in"
			+ " ('url_central_emissao', 'app_gps_url', 'sms_movile_url', 'ecobonuz_url', 'agencia_central_url_ws_itera')";
	private static final String TOTALBUS = "update parametros_xml set url = ? where grupo = 'J3' and interface_xml_passagens = 2";
	private static String urlTotalBus;

	@AfterClass
	public static void restaurarEnderecos() throws Exception {
		// urlTotalBus is null if no row matched at setup, in which case this writes null back.
		CompraTest.jdbc().update(TOTALBUS, urlTotalBus);
		CompraTest.jdbc().update(ENDERECOS, "localhost:8080");
	}

	@BeforeClass
	public static void comprarDuasPoltronas() throws Exception {
		String local = "localhost:" + ServidorTeste.porta();
		JdbcTemplate jdbc = CompraTest.jdbc();
		// max() yields one value even when several rows match; TOTALBUS later writes it back to
		// all of them.
		urlTotalBus = jdbc.queryForObject("select max(url) from parametros_xml where grupo = 'J3' and interface_xml_passagens = 2", String.class);
		jdbc.update(TOTALBUS, "http://" + local + "/ws/totalbus/VentaService");
		jdbc.update(ENDERECOS, local);
		CaixaSmtp.abrir();
		CompraTest.buscar("RIO+DE+JANEIRO");
		// Each seat reservation must answer status 200; pedir and get return the status line
		// followed by the body.
		assertTrue(CompraTest.assento(null, "Ana Lima")[1].startsWith("200\n"));
		assertTrue(CompraTest.assento(null, "Caio Dias")[1].startsWith("200\n"));
		ServidorTeste.pedir("/poltronas/validar-poltronas/", FORM, "", JSON);
		email = "disp" + System.nanoTime() + "@exemplo.com";
		ContaClienteTest.cadastrar(email, "segredo");
		// The insured total shown on the payment page, in Brazilian format: "198,00" becomes
		// 198.00 after the comma is swapped for a dot.
		Matcher m = Pattern.compile("Com seguro: R\\$\\s*([\\d.,]+)").matcher(ServidorTeste.get("/pagamento"));
		assertTrue(m.find());
		total = Double.parseDouble(m.group(1).replace(',', '.'));
		// The coupon must yield a 0.15 discount; the same value is sent with the payment and
		// checked by the bonus test against total - 0.15.
		String desconto = ServidorTeste.pedir("/pagamento/efetuar-desconto-ecobonus", FORM, "cupom=T3FZYJ", JSON);
		assertTrue(desconto, desconto.contains("\"valor\": 0.15"));
		// The expiry year is always two years ahead of the current one, so the card never looks
		// expired.
		String resposta = ServidorTeste.pedir("/pagamento/efetuar-pagamento", FORM, "seguro=1&bandeira=Visa&parcelas=1&cartao=4111111111111111&nome=ANA+LIMA"
				+ "&mes=12&ano=" + (Calendar.getInstance().get(Calendar.YEAR) + 2) + "&cvv=123&emailComprador=" + email
				+ "&documentoComprador=52998224725&valorDescontoEcoBonuz=0.15", JSON);
		assertTrue(resposta, resposta.contains("\"sucesso\""));
		// max picks the newest payment among this customer's carts, which is the one just made.
		pagamento = jdbc.queryForObject("select max(c.pagamento_id) from carrinho c join cliente l on l.cliente_id = c.cliente_id where l.email = ?",
				Long.class, email);
	}

	@Test
	public void checkInImprimeOsCuponsDeEmbarque() throws Exception {
		JdbcTemplate jdbc = CompraTest.jdbc();
		// Newest first, so index 0 is the last message written and index 1 the one before it.
		String mensagens = "select mensagem_pt from mensagem_servico where origem_id = 1 and destino_id = 270 order by mensagem_servico_id desc";
		int antes = jdbc.queryForList(mensagens, String.class).size();
		String cupom = ServidorTeste.get("/historico/checkin/" + pagamento);
		// one coupon a passenger, each with the printer's next fiscal coupon number (CCF), kept as the service message 1 -> 270
		List<String> ccf = jdbc.queryForList(mensagens, String.class);
		assertEquals(antes + 2, ccf.size());
		// The two new numbers are consecutive; for example, 41 for the first passenger and 42 for
		// the second.
		assertEquals(Integer.parseInt(ccf.get(1)) + 1, Integer.parseInt(ccf.get(0)));
		assertTrue(cupom, cupom.contains("Cupom de embarque") && cupom.contains("CCF " + ccf.get(0)));
	}

	/** An appender that adds each message of the logger it is put on to mensagens. */
	private static AppenderSkeleton captura(final StringBuilder mensagens) {
		return new AppenderSkeleton() {
			protected void append(LoggingEvent e) {
				// Only the message object is appended; no layout is applied, which is why
				// requiresLayout returns false.
				mensagens.append(e.getMessage());
			}
			public void close() {
			}
			public boolean requiresLayout() {
				return false;
			}
		};
	}

	@Test
	public void checkInDaCompraComCartaoNaoRotulaDinheiro() throws Exception {
		final StringBuilder cupons = new StringBuilder();
		AppenderSkeleton captura = captura(cupons);
		Logger.getLogger(CentralEmissaoServidor.class).addAppender(captura);
		try {
			ServidorTeste.get("/historico/checkin/" + pagamento);
		} finally {
			// Removed in finally so later requests don't keep filling this test's buffer.
			Logger.getLogger(CentralEmissaoServidor.class).removeAppender(captura);
		}
		// paid by card: the coupon sent to the printer names the payment as credit, not cash
		assertTrue(cupons.toString(), cupons.toString().contains("\"formasPago1Descricao\":\"Credito\"")
				&& cupons.toString().contains("\"descFormaPago1\":\"Credito\"") && !cupons.toString().contains("Dinheiro"));
	}

	@Test
	public void posicaoDoOnibusEmViagem() throws Exception {
		long agora = System.currentTimeMillis();
		// Travel started an hour ago and arrives in an hour, so the trip counts as under way when
		// the position is asked for.
		CompraTest.jdbc().update("update carrinho set data_viagem = ?, data_chegada = ? where pagamento_id = ?", new Date(agora - 3600000L),
				new Date(agora + 3600000L), pagamento);
		int cliente = CompraTest.jdbc().queryForObject("select cliente_id from cliente where email = ?", Integer.class, email);
		String posicao = ServidorTeste.pedir("GET", "/jca/posicionamentoGPS?clienteId=" + cliente, AppApiTest.JCA, null, null);
		assertTrue(posicao, posicao.contains("\"latitude\": \"-2") && posicao.contains("\"status\"") && posicao.contains("\"ocorreuAlerta\": false"));
		// For another customer the service answers with the boarding-time message instead of a
		// position.
		posicao = ServidorTeste.pedir("GET", "/jca/posicionamentoGPS?clienteId=1", AppApiTest.JCA, null, null);
		assertTrue(posicao, posicao.contains("horas antes do horário de embarque"));
	}

	@Test
	public void voucherPorSmsAoCelularDoCliente() throws Exception {
		final List<String> sms = new CopyOnWriteArrayList<String>();
		// Port 0 gives an ephemeral port on loopback; the real port is read back when the
		// parameter is pointed at it.
		HttpServer movile = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		movile.createContext("/", troca -> {
			sms.add(IOUtils.toString(troca.getRequestBody(), "UTF-8"));
			// Length -1 sends the 200 with no body before the exchange is closed.
			troca.sendResponseHeaders(200, -1);
			troca.close();
		});
		movile.start();
		JdbcTemplate jdbc = CompraTest.jdbc();
		String url = jdbc.queryForObject("select valor from parametros where chave = 'sms_movile_url'", String.class);
		try {
			jdbc.update("update parametros set valor = ? where chave = 'sms_movile_url'", "http://127.0.0.1:" + movile.getAddress().getPort() + "/sms");
			assertEquals("200\n\"sucesso\"", ServidorTeste.pedir("/enviarVoucher/", FORM, "", JSON));
			assertEquals(1, sms.size());
			// The phone registered as (11) 91234-5678 must arrive as 5511912345678.
			assertTrue(sms.get(0), sms.get(0).contains("\"telefone\":\"5511912345678\"") && sms.get(0).contains("poltrona(s)"));
		} finally {
			jdbc.update("update parametros set valor = ? where chave = 'sms_movile_url'", url);
			movile.stop(0);
		}
	}

	@Test
	public void cupomDeEmbarquePorSmsContelleLevaOTexto() throws Exception {
		JdbcTemplate jdbc = CompraTest.jdbc();
		final StringBuilder sms = new StringBuilder();
		AppenderSkeleton captura = captura(sms);
		String gateway = jdbc.queryForObject("select valor from parametros where chave = 'sms_gateway'", String.class);
		String ativo = jdbc.queryForObject("select valor from parametros where chave = 'sms_ativo'", String.class);
		// The check-in runs before the appender is added, so its log lines are not in the buffer.
		ServidorTeste.get("/historico/checkin/" + pagamento);
		Logger.getLogger(EnviaSMS.class).addAppender(captura);
		try {
			jdbc.update("update parametros set valor = 'CONTELLE' where chave = 'sms_gateway'");
			jdbc.update("update parametros set valor = '1' where chave = 'sms_ativo'");
			// Inserted without checking for an existing row and deleted in finally.
			jdbc.update("insert into parametros (chave, valor) values ('sms_chave_contelle', 'chave')");
			assertEquals("200\n\"sucesso\"", ServidorTeste.pedir("/enviarCupomEmbarque/", FORM, "", JSON));
			// The log line names the gateway, the phone and the message text.
			assertTrue(sms.toString(), sms.toString().contains("via CONTELLE para 5511912345678: Ola Ana!") && sms.toString().contains("poltrona(s)"));
		} finally {
			Logger.getLogger(EnviaSMS.class).removeAppender(captura);
			jdbc.update("delete from parametros where chave = 'sms_chave_contelle'");
			jdbc.update("update parametros set valor = ? where chave = 'sms_gateway'", gateway);
			jdbc.update("update parametros set valor = ? where chave = 'sms_ativo'", ativo);
		}
	}

	@Test
	public void ecobonuzCadastraOPassageiroEDescontaOVoucher() throws Exception {
		String cadastro = "/poltronas/cadastrar-ecobonuz/?empresaSigla=VEX&passageiro.nome=Ana+Lima&passageiro.celular=11912345678&passageiro.cpf="
				+ ContaClienteTest.cpf();
		String resposta = ServidorTeste.pedir(cadastro, FORM, "", JSON);
		assertTrue(resposta, resposta.startsWith("200\n") && resposta.contains("cadastrado no Ecobonuz"));
		// Registering the same document a second time gets status 400 and the already-registered
		// message.
		resposta = ServidorTeste.pedir(cadastro, FORM, "", JSON);
		assertTrue(resposta, resposta.startsWith("400\n") && resposta.contains("\"CPF ja cadastrado no Ecobonuz\""));
		// The payment stored for the setup purchase is the page total less the 0.15 discount,
		// within a 0.001 tolerance for the double.
		assertEquals(total - 0.15, CompraTest.jdbc().queryForObject("select valor from pagamento where pagamento_id = ?", Double.class, pagamento), 0.001);
	}

	@Test
	public void estudanteDaAgenciaCentral() throws Exception {
		// Two documents differing only in the last character, one answered true and the other
		// false.
		assertEquals("200\ntrue", ServidorTeste.pedir("/poltronas/ac/consulta-desconto-estudante", FORM, "documentoPassageiro=1.234.567-2", JSON));
		assertEquals("200\nfalse", ServidorTeste.pedir("/poltronas/ac/consulta-desconto-estudante", FORM, "documentoPassageiro=1.234.567-3", JSON));
	}

	@Test
	public void voucherPorEmailComOAssunto() throws Exception {
		// Waits for a message addressed to the buyer with the purchase-confirmation subject in the
		// SMTP box opened at setup.
		assertNotNull(CaixaSmtp.esperar("<" + email + ">", "Subject: Confirmacao de compra"));
	}
}
