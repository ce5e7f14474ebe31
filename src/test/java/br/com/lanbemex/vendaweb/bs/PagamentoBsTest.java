/*
 * Checks of PagamentoBs. A test card is charged through the gateway named in PagamentoParametros,
 * and the charge is then refunded. Other tests build instalment lists and look up the convenience
 * fee and the seat-hold deadline. The payment tests give processarPagamento the card from
 * confirmacao() and the settings from parametros(), then pass the returned ConfirmacaoDePagamento
 * to anularVendaOperadora, so every refund here follows a charge made in the same test. Tests that
 * need the database or Spring services first get the context from ServidorTeste.contexto(), and
 * they delete the rows they insert in finally blocks.
 */
package br.com.lanbemex.vendaweb.bs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import br.com.lanbemex.vendaweb.ServidorTeste;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Parcelas;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.PagamentoParametros;
import br.com.lanbemex.vendaweb.service.CarrinhoService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;

/** Regras em que o pagamento se apoia: gateway, estorno, parcelas, taxa de conveniencia, tempo da reserva. */
public class PagamentoBsTest {

	/**
	 * JUnit 4 builds a new test instance for each test method, so each test gets its own
	 * PagamentoBs.
	 */
	private final PagamentoBs bs = new PagamentoBs();

	@Test
	public void cobraPeloGatewayDosParametrosERecusaGatewayNaoConfigurado() throws Exception {
		// The gateway name has surrounding spaces and mixed case, and the test still expects a
		// charge. A charge counts as made only when both the transaction id and the authorization
		// come back.
		ConfirmacaoDePagamento cp = bs.processarPagamento(confirmacao(), parametros(" ERede "));
		assertNotNull(cp.getTid());
		assertNotNull(cp.getPagamentoAutorizacao());

		// Null settings, an empty gateway name and an unknown name must each raise
		// BusinessException before any charge.
		for (PagamentoParametros p : Arrays.asList(null, parametros(""), parametros("xpto"))) {
			try {
				bs.processarPagamento(confirmacao(), p);
				// fail throws AssertionError, which the BusinessException catch below does not
				// swallow; the message shows the gateway, or null when the settings themselves are
				// null.
				fail("gateway nao configurado aceito: " + (p == null ? null : p.getGateway()));
			} catch (BusinessException e) {
				// recusado antes de cobrar
			}
		}
	}

	@Test
	public void estornaNaOperadoraSomenteOPagamentoAutorizado() throws Exception {
		ConfirmacaoDePagamento cp = bs.processarPagamento(confirmacao(), parametros("erede"));
		// The first refund of the authorized charge must fill in a refund id.
		bs.anularVendaOperadora(cp);
		assertNotNull(cp.getRefundId());

		bs.anularVendaOperadora(cp); // ja estornado: a operadora nao devolve de novo
		// After the repeated refund the test expects refundId to be null, not a second id.
		assertNull(cp.getRefundId());

		// With an unknown gateway name on the confirmation itself, the refund must fail with
		// BusinessException.
		cp.setGateway("xpto");
		try {
			bs.anularVendaOperadora(cp);
			fail("estorno em gateway desconhecido");
		} catch (BusinessException e) {
			// sem estorno para o gateway
		}
	}

	@Test
	public void estornoRecusadoAoDesfazerAVendaChegaComoFalha() throws Exception {
		// Only starts the Spring context; the returned context is not used.
		ServidorTeste.contexto();
		ConfirmacaoDePagamento cp = bs.processarPagamento(confirmacao(), parametros("rede"));
		// Changes the ip on the settings object reached through the confirmation before refunding;
		// the value is used exactly as given.
		cp.getParametroPagamento().setIp("1006993069");
		// The first refund with a null second argument must complete without an exception.
		bs.anularVendaOperadora(cp, null);
		// The same already-refunded confirmation is then tried under each of the four gateway
		// names in turn, and every attempt must end in BusinessException.
		for (String gateway : Arrays.asList("rede", "adyen", "sitef", "cielo")) {
			cp.getParametroPagamento().setGateway(gateway);
			try {
				bs.anularVendaOperadora(cp, null); // ja estornado, ou venda que a operadora nao conhece
				fail("estorno recusado pela operadora " + gateway + " passou por feito");
			} catch (BusinessException e) {
				// a venda fica por desfazer na operadora
			}
		}
	}

	@Test
	public void parcelasArredondadasParaBaixo() {
		// Traced with 100.0: three entries are expected. Index 0 holds the full amount as
		// "100.00", and index 2 describes 100 / 3 = 33.333... as 33.33.
		List<Parcelas> parcelas = bs.montarComboParcelas(100.0);
		assertEquals(3, parcelas.size());
		assertEquals("100.00", parcelas.get(0).getValor());
		assertEquals("3 x de R$ 33.33", parcelas.get(2).getDescritivo());
	}

	@Test
	public void taxaPelaFaixaDoTotalEParcelasPelaOrigemDestino() throws Exception {
		// The fee band and the route rule use ids in the 987000 range, and the finally block
		// matches exactly those values when it deletes them.
		ApplicationContext ctx = ServidorTeste.contexto();
		JdbcTemplate jdbc = new JdbcTemplate(ctx.getBean(DataSource.class));
		jdbc.update("insert into parametros_taxa_conveniencia_valor (valor_inicial, valor_final, valor) values (987000, 987100, 7.25)");
		jdbc.update("insert into parametros (chave, valor) values ('pagamento_parcela_origem_destino', '987001x987002=3')");
		try {
			// Both band edges, 987000 and 987100, must return the band fee 7.25, so the range
			// includes both ends.
			assertEquals(7.25, bs.buscarTaxaConveniencia(987000.0), 0);
			assertEquals(7.25, bs.buscarTaxaConveniencia(987100.0), 0);
			// Just above the band, 987100.01 must get the general pagamento_taxa_conveniencia
			// value instead.
			String padrao = ctx.getBean(ParametrosService.class).buscarValorPorChave("pagamento_taxa_conveniencia");
			assertEquals(padrao.isEmpty() ? 0 : Double.parseDouble(padrao), bs.buscarTaxaConveniencia(987100.01), 0);

			// The rule value puts the origin id before the x and the destination id after it, and
			// the count after the =. passagens builds one outbound ticket on exactly that route,
			// so three entries are expected.
			List<Parcelas> parcelas = bs.parcelasOrigemDestino(100.0, passagens(987001, 987002));
			assertEquals(3, parcelas.size());
			assertEquals("3 x de R$ 33.33", parcelas.get(2).getDescritivo());
		} finally {
			// Cleanup runs even when an assertion fails, and it is keyed on the same values that
			// were inserted.
			jdbc.update("delete from parametros_taxa_conveniencia_valor where valor_inicial = 987000");
			jdbc.update("delete from parametros where chave = 'pagamento_parcela_origem_destino' and valor = '987001x987002=3'");
		}
	}

	@Test
	public void naoPagaDepoisQueAReservaDaPoltronaExpira() throws Exception {
		// Called with the epoch, the returned deadline equals the hold length itself, which the
		// test then uses as a duration in milliseconds.
		CarrinhoService carrinhos = ServidorTeste.contexto().getBean(CarrinhoService.class);
		long duracao = carrinhos.calculaDataHoraMaxReservaAtiva(new Date(0));
		assertTrue("reserva sem tempo", duracao > 0);

		ConfirmacaoDePagamento cp = confirmacao();
		Passagem ativa = new Passagem();
		// A deadline computed from now lies in the future, so preConfirma must accept a cart that
		// holds only this ticket.
		ativa.setDataHoraMaxReservaAtiva(carrinhos.calculaDataHoraMaxReservaAtiva(new Date()));
		cp.setLsPassagemIda(Arrays.asList(ativa));
		cp.setLsPassagemVolta(Collections.<Passagem> emptyList());
		assertTrue(bs.preConfirma(cp));

		Passagem expirada = new Passagem();
		// Starting the hold at now minus its length minus 1000 ms puts the deadline one second in
		// the past. One expired return ticket makes preConfirma fail even though the outbound
		// ticket is still valid.
		expirada.setDataHoraMaxReservaAtiva(carrinhos.calculaDataHoraMaxReservaAtiva(new Date(System.currentTimeMillis() - duracao - 1000)));
		cp.setLsPassagemVolta(Arrays.asList(expirada));
		assertFalse(bs.preConfirma(cp));

		// With both ticket lists empty, preConfirma must also return false.
		cp.setLsPassagemIda(Collections.<Passagem> emptyList());
		cp.setLsPassagemVolta(Collections.<Passagem> emptyList());
		assertFalse("carrinho vazio", bs.preConfirma(cp));
	}

	/**
	 * Builds a Passagens whose single outbound ticket travels between the two given locality ids;
	 * no return list is set.
	 */
	private static Passagens passagens(int origem, int destino) {
		ViagemSelecionada viagem = new ViagemSelecionada();
		viagem.setOrigem(new Localidade());
		viagem.getOrigem().setLocalidadeId(origem);
		viagem.setDestino(new Localidade());
		viagem.getDestino().setLocalidadeId(destino);
		Passagem ida = new Passagem();
		ida.setViagem(viagem);
		Passagens passagens = new Passagens();
		passagens.setPassagemIda(Arrays.asList(ida));
		return passagens;
	}

	/**
	 * Test payment settings: production is off, the key and ip are fixed, and the gateway string
	 * is stored exactly as passed, spaces included.
	 */
	private static PagamentoParametros parametros(String gateway) {
		PagamentoParametros p = new PagamentoParametros();
		p.setGateway(gateway);
		p.setChave("12345678");
		p.setIp("token|1");
		p.setProducao(false);
		return p;
	}

	/**
	 * A one-instalment card payment of 120.50 with a 4.50 fee. The expiry year is two years after
	 * the current one, so the card is not expired whenever the test runs.
	 */
	private static ConfirmacaoDePagamento confirmacao() {
		ConfirmacaoDePagamento cp = new ConfirmacaoDePagamento();
		cp.setHashId("teste");
		cp.setVlrTotalTransacao(120.50);
		cp.setVlrTaxaConveniencia(4.50);
		cp.setParcelas(1);
		cp.setBandeira("mastercard");
		cp.setTitularCartao("MARIA DA SILVA");
		cp.setCartao("5448280000000007");
		cp.setMes(12);
		cp.setAno(Calendar.getInstance().get(Calendar.YEAR) + 2);
		cp.setCvv("123");
		return cp;
	}
}
