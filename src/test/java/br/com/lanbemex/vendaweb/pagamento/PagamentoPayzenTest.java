/*
 * Tests PagamentoPayzen through efetuarPagamento and anularVendaOperadoraPayzen, using the
 * ParametrosService bean of the running test context. The first test checks that a good card is
 * approved and a card failing the Luhn check is refused with a BusinessException. The second
 * cancels an approved payment, then cancels it again, and expects the second cancellation to come
 * back as a BusinessException.
 */
package br.com.lanbemex.vendaweb.pagamento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

import br.com.lanbemex.vendaweb.ServidorTeste;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.entidades.PagamentoParametros;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;

public class PagamentoPayzenTest {

	@Test
	public void aprovaCartaoValidoERecusaCartaoInvalido() throws Exception {
		ParametrosService parametrosService = ServidorTeste.contexto().getBean(ParametrosService.class);
		// The default time zone is captured before payment and compared after it, to catch a call
		// that changes it for the whole JVM.
		TimeZone fusoDaLoja = TimeZone.getDefault();

		ConfirmacaoDePagamento aprovado = new PagamentoPayzen().efetuarPagamento(confirmacao("4111111111111111"), "loja", "certificado", false, parametrosService);
		assertNotNull(aprovado.getPagamentoAutorizacao());
		// the shop's own dates stay in its time zone
		assertEquals(fusoDaLoja, TimeZone.getDefault());

		try {
			new PagamentoPayzen().efetuarPagamento(confirmacao("4111111111111112"), "loja", "certificado", false, parametrosService);
			fail("cartao com digito verificador errado foi aprovado");
		} catch (BusinessException e) {
			// recusado pela operadora
		}
	}

	@Test
	public void cancelamentoRecusadoPelaOperadoraChegaComoFalha() throws Exception {
		ParametrosService parametrosService = ServidorTeste.contexto().getBean(ParametrosService.class);
		ConfirmacaoDePagamento aprovado = new PagamentoPayzen().efetuarPagamento(confirmacao("4111111111111111"), "loja", "certificado", false, parametrosService);
		// The cancellation gets parameters with the same shop and certificate strings used to pay,
		// in non-production mode.
		PagamentoParametros loja = new PagamentoParametros();
		loja.setChave("loja");
		loja.setIp("certificado");
		loja.setProducao(false);
		// Cancels by the authorization code of the approved payment. The first argument is passed
		// as null.
		new PagamentoPayzen().anularVendaOperadoraPayzen(null, loja, aprovado.getPagamentoAutorizacao());
		try {
			// ja cancelado: a operadora responde com erro
			new PagamentoPayzen().anularVendaOperadoraPayzen(null, loja, aprovado.getPagamentoAutorizacao());
			fail("cancelamento recusado pela operadora passou por feito");
		} catch (BusinessException e) {
			// a falha chega a quem pediu o cancelamento
		}
	}

	private ConfirmacaoDePagamento confirmacao(String cartao) {
		ConfirmacaoDePagamento confirmacao = new ConfirmacaoDePagamento();
		confirmacao.setVlrTotalTransacao(120.50);
		confirmacao.setVlrTaxaConveniencia(4.50);
		confirmacao.setParcelas(1);
		confirmacao.setToken("false");
		confirmacao.setBandeira("visa");
		confirmacao.setCartao(cartao);
		confirmacao.setMes(12);
		// Only two digits of the year are sent: the year two ahead, reduced modulo 100, so a year
		// ending in 27 gives 27.
		confirmacao.setAno((Calendar.getInstance().get(Calendar.YEAR) + 2) % 100);
		confirmacao.setCvv("123");
		return confirmacao;
	}
}
