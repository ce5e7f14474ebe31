/*
 * Makes one real purchase through HTTP before any test runs, then checks what that purchase
 * produced from resources: the voucher e-mail HTML captured from the log, the card holder's name
 * with its markup removed, the cancellation e-mail and the BP-e PDF. The static fields html,
 * localizador and carrinho are filled once by the @BeforeClass step, and every test reads them, so
 * a failed purchase fails the whole class.
 */
package br.com.lanbemex.vendaweb.controller;

import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.DataSource;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import br.com.lanbemex.vendaweb.ServidorTeste;

/**
 * What a purchase reads from the resources: the voucher and cancellation e-mails built from the HTML templates
 * (the shop logs the HTML; no SMTP server here), the AntiSamy policy that cleans the card holder's name, and the
 * BP-e PDF of reports/bpe.jasper (of the BP-e the back-end authorised for the sale).
 */
public class CompraRecursosTest {

	/**
	 * Form bodies go out as FORM and ask for JSON answers, as the pages' scripts do.
	 */
	private static final String FORM = "application/x-www-form-urlencoded", JSON = "application/json";
	/**
	 * html holds the voucher e-mail captured during payment; localizador and carrinho identify the
	 * sale for the later tests.
	 */
	private static String html, localizador;
	private static Long carrinho;
	private static JdbcTemplate jdbc;

	/** Runs the request and returns the messages of the logger that contain marca. */
	private static String logDe(String logger, String marca, String caminho, String corpo) throws Exception {
		// Filled from the appender's callback while the request runs; the appender is detached
		// before the builder is returned.
		final StringBuilder log = new StringBuilder();
		AppenderSkeleton captura = new AppenderSkeleton() {
			protected void append(LoggingEvent e) {
				// String.valueOf turns a null message into "null" instead of throwing, so a
				// message without text cannot break the capture.
				if (String.valueOf(e.getMessage()).contains(marca)) {
					log.append(e.getMessage());
				}
			}
			public void close() {
			}
			public boolean requiresLayout() {
				return false;
			}
		};
		// The appender is attached before the request and removed in the finally block, so later
		// requests never write into this builder.
		Logger.getLogger(logger).addAppender(captura);
		try {
			String resposta = ServidorTeste.pedir(caminho, FORM, corpo, JSON);
			// Each captured request must also answer with a "sucesso" entry in its JSON, or the
			// log is never returned.
			assertTrue(resposta, resposta.contains("\"sucesso\""));
		} finally {
			Logger.getLogger(logger).removeAppender(captura);
		}
		return log.toString();
	}

	@BeforeClass
	public static void comprar() throws Exception {
		jdbc = new JdbcTemplate(ServidorTeste.contexto().getBean(DataSource.class));
		// The J3 group's sale service URL is pointed at this same test server, and the current
		// value is read first so it can be put back.
		String totalBus = "update parametros_xml set url = ? where grupo = 'J3' and interface_xml_passagens = 2";
		String url = jdbc.queryForObject("select max(url) from parametros_xml where grupo = 'J3' and interface_xml_passagens = 2", String.class);
		jdbc.update(totalBus, "http://localhost:" + ServidorTeste.porta() + "/ws/totalbus/VentaService");
		try {
			// A new session keeps a cart left by another test class out of this purchase.
			ServidorTeste.novaSessao();
			CompraTest.pesquisar("RIO+DE+JANEIRO");
			CompraTest.assento(null, "Ana Lima");
			// the shop sells with accounts: the buyer signs up (and is logged in) before paying
			ContaClienteTest.cadastrar("recursos" + System.nanoTime() + "@exemplo.com", "segredo");
			// The seats are validated before payment, as the purchase flow requires.
			ServidorTeste.pedir("/poltronas/validar-poltronas/", FORM, "", JSON);
			// The card holder's name is sent with HTML tags and a script; the expiry year is the
			// current year + 2, so the card is never expired.
			html = logDe(PagamentoController.class.getName(), " - HTML: ", "/pagamento/efetuar-pagamento", "seguro=1&bandeira=Visa&parcelas=1"
					+ "&cartao=4111111111111111&nome=%3Cb%3EANA%3C%2Fb%3E+LIMA%3Cscript%3Ealert(1)%3C%2Fscript%3E&mes=12&ano="
					+ (Calendar.getInstance().get(Calendar.YEAR) + 2) + "&cvv=123&emailComprador=ana@exemplo.com&documentoComprador=52998224725");
		} finally {
			// The finally block restores the URL even when the purchase fails, so other tests
			// still see the original address.
			jdbc.update(totalBus, url);
		}
		String voucher = ServidorTeste.get("/voucher");
		// The locator is read from the voucher's table cell; \w+ accepts letters, digits and
		// underscores.
		Matcher m = Pattern.compile("<th>Localizador</th><td>(\\w+)</td>").matcher(voucher);
		assertTrue(voucher, m.find());
		localizador = m.group(1);
		// max(carrinho_id) picks a single row even when more than one cart row shares the locator.
		carrinho = jdbc.queryForObject("select max(carrinho_id) from carrinho where localizador = ?", Long.class, localizador);
	}

	@Test
	public void emailDoVoucherTrazLocalizadorEPassageiro() {
		// The absence of "${" proves that no placeholder in the template was left unreplaced.
		assertTrue(html, html.contains("<b>Localizador:</b> " + localizador + "<") && html.contains(">Ana Lima<")
				&& html.contains("<tr class=\"trCompra\">") && !html.contains("${"));
	}

	@Test
	public void nomeDoCartaoLimpoPeloAntiSamy() {
		// The name must keep its text as "(ANA LIMA)" while the script, tags included, is gone.
		assertTrue(html, html.contains("(ANA LIMA)") && !html.contains("script"));
	}

	@Test
	public void emailDeCancelamentoTrazAPassagem() throws Exception {
		// The cancellation e-mail is requested for the cart id found in the database, and its HTML
		// is captured from the EmailHtml logger.
		String cancelamento = logDe("br.com.lanbemex.vendaweb.email.EmailHtml", "<html>", "/historico/enviarEmailCancelamentoDePassagem", "id=" + carrinho);
		// The passenger cell shows the name followed by a document in parentheses.
		assertTrue(cancelamento, cancelamento.contains("<td>" + localizador + "</td>") && cancelamento.contains("<td>Ana Lima (123456789)</td>")
				&& !cancelamento.contains("${"));
	}

	@Test
	public void bpeDaCompraEmPdf() throws Exception {
		// "%PDF-" is the header every PDF file starts with, so a 200 followed by it shows a real
		// PDF was returned.
		assertTrue(ServidorTeste.get("/voucher/bpe/" + carrinho).startsWith("200\n%PDF-"));
	}
}
