/*
 * Runs the e.Rede gateway in non-production mode with two cards that differ only in the last
 * digit. Both cards are built by the same helper, so only the card number changes between the two
 * calls. The first card must be approved and come back with a tid, an authorization and a masked
 * card number. The second card must make efetuarPagamento throw BusinessException.
 */
package br.com.lanbemex.vendaweb.pagamento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.util.Calendar;

import org.junit.Test;

import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.entidades.PagamentoParametros;
import br.com.lanbemex.vendaweb.util.BusinessException;

public class PagamentoERedeTest {

	@Test
	public void aprovaCartaoValidoERecusaCartaoInvalido() throws Exception {
		PagamentoParametros parametros = new PagamentoParametros();
		parametros.setGateway("erede");
		parametros.setChave("12345678");
		parametros.setIp("token|1");
		parametros.setProducao(false);

		// The masked card keeps the first six and last four digits. For example, 5448280000000007
		// becomes 544828******0007.
		ConfirmacaoDePagamento aprovado = new PagamentoERede(parametros).efetuarPagamento(confirmacao("5448280000000007"));
		assertNotNull(aprovado.getTid());
		assertNotNull(aprovado.getPagamentoAutorizacao());
		assertEquals("544828******0007", aprovado.getPagamentoCartao());

		try {
			// Only the final check digit changes, from 7 to 8. The catch block below accepts a
			// BusinessException; any other exception fails the test.
			new PagamentoERede(parametros).efetuarPagamento(confirmacao("5448280000000008"));
			fail("cartao com digito verificador errado foi aprovado");
		} catch (BusinessException e) {
			// recusado pela operadora
		}
	}

	private ConfirmacaoDePagamento confirmacao(String cartao) {
		ConfirmacaoDePagamento confirmacao = new ConfirmacaoDePagamento();
		confirmacao.setVlrTotalTransacao(120.50);
		confirmacao.setVlrTaxaConveniencia(4.50);
		confirmacao.setParcelas(1);
		confirmacao.setBandeira("mastercard");
		confirmacao.setTitularCartao("MARIA DA SILVA");
		confirmacao.setCartao(cartao);
		confirmacao.setMes(12);
		// The expiry is December, two years after the current year. This way the card never
		// expires, whatever year the test runs in.
		confirmacao.setAno(Calendar.getInstance().get(Calendar.YEAR) + 2);
		confirmacao.setCvv("123");
		return confirmacao;
	}
}
