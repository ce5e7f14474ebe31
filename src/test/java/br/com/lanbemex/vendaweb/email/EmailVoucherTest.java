package br.com.lanbemex.vendaweb.email;

import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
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
 * The voucher e-mail a purchase builds from EmailGeraVoucher.html (PagamentoController logs it as "HTML: ...",
 * SMTP is not reached here), with the card holder's name cleaned by the AntiSamy policy.
 */
public class EmailVoucherTest {

	private static final String FORM = "application/x-www-form-urlencoded", JSON = "application/json";
	private static String html, voucher;

	@BeforeClass
	public static void comprar() throws Exception {
		JdbcTemplate jdbc = new JdbcTemplate(ServidorTeste.contexto().getBean(DataSource.class));
		String totalBus = "update parametros_xml set url = ? where grupo = 'J3' and interface_xml_passagens = 2";
		String url = jdbc.queryForObject("select max(url) from parametros_xml where grupo = 'J3' and interface_xml_passagens = 2", String.class);
		jdbc.update(totalBus, "http://localhost:" + ServidorTeste.porta() + "/ws/totalbus/VentaService");
		final StringBuilder log = new StringBuilder();
		AppenderSkeleton captura = new AppenderSkeleton() {
			protected void append(LoggingEvent e) {
				String m = String.valueOf(e.getMessage());
				if (m.contains(" - HTML: ")) {
					log.append(m);
				}
			}
			public void close() {
			}
			public boolean requiresLayout() {
				return false;
			}
		};
		Logger pagamento = Logger.getLogger("br.com.lanbemex.vendaweb.controller.PagamentoController");
		pagamento.addAppender(captura);
		try {
			ServidorTeste.novaSessao();
			String data = new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() + 3 * 86400000L));
			ServidorTeste.pedir("/busca", FORM, "origem=SAO+PAULO&destino=RIO+DE+JANEIRO&dataInicial=" + data);
			ServidorTeste.pedir("/consulta/idaJson/0", FORM, "");
			Matcher livre = Pattern.compile("value=\"(\\d+)\" required >").matcher(ServidorTeste.pedir("/poltronas", FORM, "servicoIda=1330"));
			assertTrue(livre.find());
			ServidorTeste.pedir("/poltronas/reservar-assento-sem-passageiro/", FORM, "sentidoSelecionado=IDA&passageiro.poltrona="
					+ livre.group(1) + "&passageiro.nome=Ana+Lima&passageiro.documento=123456789", JSON);
			ServidorTeste.pedir("/poltronas/validar-poltronas/", FORM, "", JSON);
			String resposta = ServidorTeste.pedir("/pagamento/efetuar-pagamento", FORM, "seguro=1&bandeira=Visa&parcelas=1"
					+ "&cartao=4111111111111111&nome=%3Cb%3EANA%3C%2Fb%3E+LIMA%3Cscript%3Ealert(1)%3C%2Fscript%3E&mes=12&ano="
					+ (Calendar.getInstance().get(Calendar.YEAR) + 2) + "&cvv=123&emailComprador=ana@exemplo.com&documentoComprador=52998224725", JSON);
			assertTrue(resposta, resposta.contains("\"sucesso\""));
			voucher = ServidorTeste.get("/voucher");
		} finally {
			pagamento.removeAppender(captura);
			jdbc.update(totalBus, url);
		}
		html = log.toString();
	}

	@Test
	public void emailDoVoucherTrazLocalizadorEPassageiro() {
		Matcher localizador = Pattern.compile("<th>Localizador</th><td>(\\w+)</td>").matcher(voucher);
		assertTrue(voucher, localizador.find());
		assertTrue(html, html.contains("<b>Localizador:</b> " + localizador.group(1)) && html.contains(">Ana Lima<")
				&& html.contains("<tr class=\"trCompra\">") && !html.contains("${"));
	}

	@Test
	public void nomeDoCartaoLimpoPeloAntiSamy() {
		assertTrue(html, html.contains("(ANA LIMA)") && !html.contains("script"));
	}
}
