/*
 * Calls each payment class directly with a ConfirmacaoDePagamento built by confirmacao(), instead
 * of going through the web layer, and checks what Gateway.autorizado reports for the returned NSU,
 * payment id or TID. A non-null value means the charge is on record, a number gives the amount
 * still held in cents, and null means it was fully refunded. Tests that need other settings change
 * rows in parametros or pagamento_parametros and put them back in a finally block, so later tests
 * see the first data again. naLoja and naViagemDa attach shop parameters or a trip company to a
 * confirmation, while recusa and estornoRecusado turn an expected refusal into a pass.
 */
package br.com.lanbemex.vendaweb.pagamento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.google.gson.Gson;

import br.com.evtavia.constantes.TipoTransacao;
import br.com.lanbemex.coinwise.InvoiceCoinWise;
import br.com.lanbemex.standin.Gateway;
import br.com.lanbemex.vendaweb.ServidorTeste;
import br.com.lanbemex.vendaweb.antifraude.welvalor.Chargeback;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Endereco;
import br.com.lanbemex.vendaweb.entidades.PagamentoParametros;
import br.com.lanbemex.vendaweb.pagamento.pagseguro.PagamentoPagSeguro;
import br.com.lanbemex.vendaweb.util.BusinessException;

/**
 * Each card gateway of pagamento_parametros.gateway through the shop's own class, against its stand-in: a good card is
 * approved (sent as the payment page's script encodes it where the gateway takes an encrypted card or a token), a card
 * failing the Luhn check is refused, and the refund reaches the stand-in.
 */
public class PagamentoGatewaysTest {

	/**
	 * BOM passes the Luhn check. RUIM differs only in the last digit, so it fails the check and
	 * every gateway must refuse it.
	 */
	private static final String BOM = "4111111111111111", RUIM = "4111111111111112";

	@Test
	public void adyenAprovaOCartaoCifradoPelaPaginaERecusaOInvalido() throws Exception {
		// The credential strings are passed as they are. The last argument is false, the same flag
		// the other gateway calls below pass.
		ConfirmacaoDePagamento aprovado = new PagamentoAdyen().pagamentoAdyen(confirmacao(BOM), "ws@Loja|LojaWeb", "senha", false);
		assertNotNull(aprovado.getPagamentoAutorizacao());
		// The approval is looked up under the NSU that the class stored in the confirmation.
		assertNotNull(Gateway.autorizado("adyen", aprovado.getSitefNsu()));
		recusa(() -> new PagamentoAdyen().pagamentoAdyen(confirmacao(RUIM), "ws@Loja|LojaWeb", "senha", false));
	}

	@Test
	public void pagSeguroCobraPelaSiglaDaEmpresaDaViagemEEstorna() throws Exception {
		// The class finds its parameters by the trip's company acronym, which naViagemDa sets to
		// PGT. The row is deleted in finally so it does not reach later tests.
		jdbc().update("insert into pagamento_parametros (chave, empresa_sigla, gateway, ip, producao) values ('token', 'PGT', 'pagseguro', 'loja@localhost', 0)");
		try {
			ConfirmacaoDePagamento aprovado = new PagamentoPagSeguro().efetuarPagamento(naViagemDa("PGT", confirmacao(BOM)));
			assertNotNull(aprovado.getPagseguroTransactionCode());
			// The refund is called with the transaction code, the final amount and the same
			// acronym used for the charge.
			assertTrue(new PagamentoPagSeguro().processarEstorno(aprovado.getPagseguroTransactionCode(), aprovado.getValorFinalCompra(), "PGT"));
			recusa(() -> new PagamentoPagSeguro().efetuarPagamento(naViagemDa("PGT", confirmacao(RUIM))));
		} finally {
			jdbc().update("delete from pagamento_parametros where empresa_sigla = 'PGT'");
		}
	}

	@Test
	public void getNetPagaEEstornaNoServicoQueAShopPublica() throws Exception {
		// The WSDL is served by this same test server on its current port, so both getnet URL keys
		// are pointed at it.
		String wsdl = "http://127.0.0.1:" + ServidorTeste.porta() + "/ws/getnet/CommerceService?wsdl", chave = "usuario|123|LOJA|77";
		// queryForMap throws unless exactly one J3 row exists. Its gateway, chave and ip are saved
		// so the finally block can write them back.
		String anterior = jdbc().queryForObject("select max(valor) from parametros where chave = 'getnet_url_wsdl_teste'", String.class);
		Map<String, Object> j3 = jdbc().queryForMap("select gateway, chave, ip from pagamento_parametros where empresa_sigla = 'J3'");
		jdbc().update("update parametros set valor = ? where chave in ('getnet_url_wsdl', 'getnet_url_wsdl_teste')", wsdl);
		jdbc().update("update pagamento_parametros set gateway = 'getnet', chave = ?, ip = 'senha' where empresa_sigla = 'J3'", chave);
		try {
			ConfirmacaoDePagamento aprovado = new PagamentoGetNet().efetuarPagamento(confirmacao(BOM), chave, "senha", false);
			assertNotNull(Gateway.autorizado("getnet", aprovado.getSitefNsuHost()));
			// The acronym must be set before the void, so that the call reads the J3 row changed
			// above.
			aprovado.setPagamentoEmpresaSigla("J3");
			new PagamentoGetNet().anularVendaOperadoraGetNet(aprovado);
			assertNull(Gateway.autorizado("getnet", aprovado.getSitefNsuHost()));
			recusa(() -> new PagamentoGetNet().efetuarPagamento(confirmacao(RUIM), chave, "senha", false));
		} finally {
			jdbc().update("update parametros set valor = ? where chave in ('getnet_url_wsdl', 'getnet_url_wsdl_teste')", anterior);
			jdbc().update("update pagamento_parametros set gateway = ?, chave = ?, ip = ? where empresa_sigla = 'J3'", j3.get("gateway"), j3.get("chave"), j3.get("ip"));
		}
	}

	@Test
	public void mercadoPagoEnviaOPagamentoComOTokenDoCartaoEEstorna() throws Exception {
		// This row is the parameters that buscarPorGateway("mercadopago") returns further down,
		// and it is deleted in finally.
		jdbc().update("insert into pagamento_parametros (chave, empresa_sigla, gateway, ip, producao) values ('publica|token', 'MPG', 'mercadopago', '0', 0)");
		try {
			ConfirmacaoDePagamento aprovado = new PagamentoMercadoPago().efetuarPagamento(confirmacao(BOM));
			// The stored card keeps only its first six and last four digits.
			assertEquals("411111******1111", aprovado.getPagamentoCartao());
			assertNotNull(Gateway.autorizado("mercadopago", aprovado.getSitefNsu()));
			aprovado.setParametroPagamento(new br.com.lanbemex.vendaweb.bs.PagamentoBs().buscarPorGateway("mercadopago"));
			new PagamentoMercadoPago().anularVendaOperadoraMercadoPago(aprovado);
			// devolve o valor da transacao; fica a taxa de conveniencia
			assertEquals(Long.valueOf(450), Gateway.autorizado("mercadopago", aprovado.getSitefNsu()));
			recusa(() -> new PagamentoMercadoPago().efetuarPagamento(confirmacao(RUIM)));
		} finally {
			jdbc().update("delete from pagamento_parametros where empresa_sigla = 'MPG'");
		}
	}

	@Test
	public void cyberSourceAprovaERecusa() throws Exception {
		assertNotNull(new PagamentoCyberSource().efetuarPagamento(confirmacao(BOM), "usuario|loja", "senha", false).getPagamentoAutorizacao());
		recusa(() -> new PagamentoCyberSource().efetuarPagamento(confirmacao(RUIM), "usuario|loja", "senha", false));
	}

	@Test
	public void coinWiseConfirmaAInvoicePagaNaCarteira() throws Exception {
		// No card is needed, because this payment is settled through an invoice.
		ConfirmacaoDePagamento confirmacao = confirmacao(null);
		confirmacao.setTipoCriptomoeda("default-btc");
		// The invoice amount is 120.50 + 4.50 = 125.0, which matches the valor=125.00 paid into
		// the wallet below.
		InvoiceCoinWise invoice = new PagamentoCoinWise().retornoInvoiceCoinWise(confirmacao.getVlrTotalTransacao() + confirmacao.getVlrTaxaConveniencia(), "default-btc");
		confirmacao.setIdInvoiceCoinWise(invoice.getId());
		// The wallet payment is posted before efetuarPagamento, so the invoice is already paid
		// when the class checks it.
		assertTrue(ServidorTeste.pedir("/coinwise/carteira", "application/x-www-form-urlencoded", "invoice=" + invoice.getId() + "&valor=125.00").startsWith("200\n"));
		ConfirmacaoDePagamento paga = new PagamentoCoinWise().efetuarPagamento(confirmacao);
		// The invoice id becomes the NSU.
		assertEquals(String.valueOf(invoice.getId()), paga.getSitefNsu());
		assertNotNull(paga.getPagamentoAutorizacao());
	}

	@Test
	public void evtaviaCobraEmCentavosEEstornaPeloNsuDoPagamento() throws Exception {
		ConfirmacaoDePagamento aprovado = new PagamentoEvtavia().efetuarPagamento(confirmacao(BOM), "LOJA", TipoTransacao.CAPTURA_AUTOMATICA, false);
		// 12050 cents is 120.50, so this charge does not include the 4.50 fee.
		assertEquals(Long.valueOf(12050), Gateway.autorizado("evtavia", aprovado.getSitefNsu()));
		// estorno de um bilhete pelo historico: o pagamento gravado da so o NSU e o valor a devolver
		ConfirmacaoDePagamento estorno = new ConfirmacaoDePagamento();
		estorno.setGateway("evtavia");
		estorno.setSitefNsu(aprovado.getSitefNsu());
		estorno.setPagamentoEmpresaSigla("J3");
		// A partial refund of 100.00 leaves 12050 − 10000 = 2050 cents, as asserted below.
		estorno.setVlrTotalTransacao(100.0);
		estorno.setParametroPagamento(new br.com.lanbemex.vendaweb.bs.PagamentoBs().buscarParametrosPagamento(estorno, "J3"));
		// The refund goes through PagamentoBs.anularVendaOperadora, which chooses the route from
		// the gateway field set above.
		new br.com.lanbemex.vendaweb.bs.PagamentoBs().anularVendaOperadora(estorno);
		assertEquals(Long.valueOf(2050), Gateway.autorizado("evtavia", aprovado.getSitefNsu()));
		recusa(() -> new PagamentoEvtavia().efetuarPagamento(confirmacao(RUIM), "LOJA", TipoTransacao.CAPTURA_AUTOMATICA, false));
	}

	@Test
	public void evtaviaApi20AutorizaECapturaNoServicoQueAShopPublica() throws Exception {
		String anterior = jdbc().queryForObject("select max(valor) from parametros where chave = 'evtavia_api_url_sandbox'", String.class);
		// The underscores are escaped so that they match literally rather than as the
		// one-character wildcard of LIKE.
		jdbc().update("update parametros set valor = ? where chave like 'evtavia\\_api\\_%'", "http://127.0.0.1:" + ServidorTeste.porta() + "/standin/evtavia/");
		try {
			ConfirmacaoDePagamento aprovado = new PagamentoEvtaviaApi20().efetuarPagamento(naLoja(confirmacao(BOM)));
			assertEquals("CREDIT", aprovado.getTipoPagamento());
			// 12500 cents is 125.00, so this API charges the fee as well.
			assertEquals(Long.valueOf(12500), Gateway.autorizado("evtavia_20", aprovado.getPaymentId()));
			recusa(() -> new PagamentoEvtaviaApi20().efetuarPagamento(naLoja(confirmacao(RUIM))));
		} finally {
			// Every key matched by the pattern gets back the single value saved from the sandbox
			// key.
			jdbc().update("update parametros set valor = ? where chave like 'evtavia\\_api\\_%'", anterior);
		}
	}

	@Test
	public void evtaviaApi20EmProducaoPagaSemOProvedorSimuladoDoSandbox() throws Exception {
		String anterior = jdbc().queryForObject("select max(valor) from parametros where chave = 'evtavia_api_url'", String.class);
		jdbc().update("update parametros set valor = ? where chave in ('evtavia_api_url', 'evtavia_api_query_url')", "http://127.0.0.1:" + ServidorTeste.porta() + "/standin/evtavia/producao/");
		try {
			ConfirmacaoDePagamento confirmacao = naLoja(confirmacao(BOM));
			// With producao true the class reads evtavia_api_url and evtavia_api_query_url, which
			// point at the /producao/ path set above.
			confirmacao.getParametroPagamento().setProducao(true);
			ConfirmacaoDePagamento aprovado = new PagamentoEvtaviaApi20().efetuarPagamento(confirmacao);
			assertEquals(Long.valueOf(12500), Gateway.autorizado("evtavia_20", aprovado.getPaymentId()));
		} finally {
			jdbc().update("update parametros set valor = ? where chave in ('evtavia_api_url', 'evtavia_api_query_url')", anterior);
		}
	}

	@Test
	public void welvaLorChargebackLevaOCodigoDeRetornoComoPedido() throws Exception {
		// Starts the application context before Chargeback is used.
		ServidorTeste.contexto();
		assertEquals("{\"message\":\"Estorno pedido pelo cliente\",\"orders\":[\"PEDIDO-1\"]}",
				new Gson().toJson(new Chargeback().setChargeback("PEDIDO-1", "Estorno pedido pelo cliente")));
	}

	@Test
	public void adyenEstornaEOEstornoRecusadoChegaComoFalha() throws Exception {
		// The trip company is attached after the payment, so that the void can find J3's
		// parameters.
		ConfirmacaoDePagamento aprovado = naViagemDa("J3", new PagamentoAdyen().pagamentoAdyen(confirmacao(BOM), "ws@Loja|LojaWeb", "senha", false));
		new PagamentoAdyen().anularVendaOperadoraAdyen(aprovado);
		assertNull(Gateway.autorizado("adyen", aprovado.getSitefNsu()));
		// ja cancelado: a operadora recusa, e a recusa chega a quem pediu o estorno
		estornoRecusado(() -> new PagamentoAdyen().anularVendaOperadoraAdyen(aprovado));
	}

	@Test
	public void redeEstornaEOEstornoRecusadoChegaComoFalha() throws Exception {
		// naLoja changes the approved confirmation in place and returns it, giving it the shop
		// parameters the void reads.
		ConfirmacaoDePagamento aprovado = naLoja(new PagamentoRede().efetuarPagamento(confirmacao(BOM), "12345678", false));
		new PagamentoRede().anularVendaOperadoraRede(aprovado);
		assertNull(Gateway.autorizado("rede", aprovado.getSitefNsu()));
		estornoRecusado(() -> new PagamentoRede().anularVendaOperadoraRede(aprovado));
	}

	@Test
	public void redeEstornaPeloHistoricoEOEstornoRecusadoChegaComoFalha() throws Exception {
		ConfirmacaoDePagamento aprovado = new PagamentoRede().efetuarPagamento(confirmacao(BOM), "12345678", false);
		// Only the NSU, authorization and amounts are set, which are the fields of a stored
		// payment that the history refund receives.
		br.com.lanbemex.vendaweb.entidades.Pagamento pagamento = new br.com.lanbemex.vendaweb.entidades.Pagamento();
		pagamento.setNsu(aprovado.getSitefNsu());
		pagamento.setNumAutorizacao(aprovado.getPagamentoAutorizacao());
		pagamento.setValor(120.50);
		pagamento.setValorTaxaConveniencia(4.50);
		// naLoja changes aprovado as a side effect, and only its parameters are used here.
		PagamentoParametros rede = naLoja(aprovado).getParametroPagamento();
		new br.com.lanbemex.vendaweb.bs.HistoricoBs().anularVendaOperadoraRede(pagamento, rede);
		assertNull(Gateway.autorizado("rede", aprovado.getSitefNsu()));
		// Unlike estornoRecusado, the refund from the history has to fail with a RemoteException.
		try {
			new br.com.lanbemex.vendaweb.bs.HistoricoBs().anularVendaOperadoraRede(pagamento, rede);
			fail("estorno recusado pela operadora passou por feito");
		} catch (java.rmi.RemoteException e) {
			// o aplicativo responde que o estorno fica para o financeiro
		}
	}

	@Test
	public void squareupEstornaEOEstornoRecusadoChegaComoFalha() throws Exception {
		ConfirmacaoDePagamento aprovado = naLoja(new PagamentoSquareup().efetuarPagamento(confirmacao(BOM), "aplicacao", "token", false));
		new PagamentoSquareup().anularVendaOperadoraSquareup(aprovado);
		// The approval key joins the NSU and the host NSU with a slash.
		assertNull(Gateway.autorizado("squareup", aprovado.getSitefNsu() + "/" + aprovado.getSitefNsuHost()));
		estornoRecusado(() -> new PagamentoSquareup().anularVendaOperadoraSquareup(aprovado));
	}

	@Test
	public void cieloEstornaEOEstornoRecusadoChegaComoFalha() throws Exception {
		ConfirmacaoDePagamento confirmacao = naLoja(confirmacao(BOM));
		confirmacao.getParametroPagamento().setIp("1006993069");
		ConfirmacaoDePagamento aprovado = new PagamentoCielo().efetuarPagamento(confirmacao);
		new PagamentoCielo().anularVendaOperadoraCielo(aprovado);
		// This gateway's approval is looked up by TID and not by NSU.
		assertNull(Gateway.autorizado("cielo", aprovado.getTid()));
		estornoRecusado(() -> new PagamentoCielo().anularVendaOperadoraCielo(aprovado));
	}

	@Test
	public void sitefEstornaEOEstornoRecusadoChegaComoFalha() throws Exception {
		ConfirmacaoDePagamento confirmacao = naViagemDa("J3", naLoja(confirmacao(BOM)));
		confirmacao.getParametroPagamento().setChave("00000001");
		ConfirmacaoDePagamento aprovado = new PagamentoSitef().efetuarPagamento(confirmacao);
		new PagamentoSitef().anularVendaOperadoraSitef(aprovado);
		assertNull(Gateway.autorizado("sitef", aprovado.getSitefNsu()));
		// NSU e NSU HOST que a operadora nao conhece
		aprovado.setSitefNsu("0");
		aprovado.setSitefNsuHost("0");
		estornoRecusado(() -> new PagamentoSitef().anularVendaOperadoraSitef(aprovado));
	}

	/**
	 * Replaces any existing parameters with a non-production set of merchant id and key, and
	 * returns the same object so it can wrap a call.
	 */
	private static ConfirmacaoDePagamento naLoja(ConfirmacaoDePagamento confirmacao) {
		PagamentoParametros loja = new PagamentoParametros();
		loja.setChave("merchant-id");
		loja.setIp("merchant-key");
		loja.setProducao(false);
		confirmacao.setParametroPagamento(loja);
		return confirmacao;
	}

	/**
	 * A separate interface is needed because a lambda for Runnable or Supplier cannot throw the
	 * checked exceptions of the payment calls.
	 */
	private interface Pagamento {
		Object pagar() throws Exception;
	}

	private interface Estorno {
		void estornar() throws Exception;
	}

	/**
	 * Only a BusinessException counts as a refusal. Any other exception, and the AssertionError
	 * from fail, goes up and fails the test.
	 */
	private static void estornoRecusado(Estorno estorno) throws Exception {
		try {
			estorno.estornar();
			fail("estorno recusado pela operadora passou por feito");
		} catch (BusinessException e) {
			// a falha chega a quem pediu o estorno
		}
	}

	/**
	 * Either of the two exception types counts as a refusal, because the gateway classes signal a
	 * declined card in different ways.
	 */
	private static void recusa(Pagamento pagamento) throws Exception {
		try {
			pagamento.pagar();
			fail("cartao com digito verificador errado foi aprovado");
		} catch (BusinessException | PagamentoException e) {
			// recusado pela operadora
		}
	}

	/**
	 * Builds a new template on each call over the DataSource of the running context.
	 */
	private static JdbcTemplate jdbc() throws Exception {
		return new JdbcTemplate(ServidorTeste.contexto().getBean(DataSource.class));
	}

	/**
	 * Adds one outbound ticket whose trip carries the acronym. It requires lsPassagemIda to be
	 * non-null, as confirmacao sets it, and gives the trip an empty Localidade as origin.
	 */
	private static ConfirmacaoDePagamento naViagemDa(String sigla, ConfirmacaoDePagamento confirmacao) {
		br.com.lanbemex.vendaweb.bean.Passagem passagem = new br.com.lanbemex.vendaweb.bean.Passagem();
		br.com.lanbemex.vendaweb.bean.ViagemSelecionada viagem = new br.com.lanbemex.vendaweb.bean.ViagemSelecionada();
		viagem.setEmpresaSigla(sigla);
		viagem.setOrigem(new br.com.lanbemex.vendaweb.entidades.Localidade());
		passagem.setViagem(viagem);
		confirmacao.getLsPassagemIda().add(passagem);
		return confirmacao;
	}

	/** R$ 120,50 + 4,50 of fee; the card also as the payment page's script encodes it (comum/cartao.jspf). */
	private static ConfirmacaoDePagamento confirmacao(String cartao) throws Exception {
		ServidorTeste.contexto();
		// An expiry two years from now keeps the card from being refused as expired.
		int ano = Calendar.getInstance().get(Calendar.YEAR) + 2;
		ConfirmacaoDePagamento c = new ConfirmacaoDePagamento();
		c.setHashId("TESTE");
		c.setVlrTotalTransacao(120.50);
		c.setVlrTaxaConveniencia(4.50);
		c.setParcelas(1);
		c.setBandeira("visa");
		c.setTitularCartao("MARIA DA SILVA");
		c.setCartao(cartao);
		c.setMes(12);
		c.setAno(ano);
		c.setCvv("123");
		c.setToken("false");
		c.setLsPassagemIda(new ArrayList<br.com.lanbemex.vendaweb.bean.Passagem>());
		c.setLsPassagemVolta(new ArrayList<br.com.lanbemex.vendaweb.bean.Passagem>());
		c.setLsCarrinhoConfirmadas(new ArrayList<br.com.lanbemex.vendaweb.entidades.Carrinho>());
		// One encoded string, a prefix followed by Base64 card JSON, fills the three fields for
		// encrypted card data or a card token, so a single confirmation works for each gateway.
		String codificado = "local$" + Base64.getEncoder().encodeToString(("{\"number\":\"" + cartao + "\",\"expiryMonth\":\"12\",\"expiryYear\":\""
				+ ano + "\",\"cvc\":\"123\",\"holderName\":\"MARIA DA SILVA\"}").getBytes("UTF-8"));
		c.setAdyenEncryptedData(codificado);
		c.setPagSeguroCardEncrypted(codificado);
		c.setTokenMercadoPago(codificado);
		Cliente cliente = new Cliente();
		cliente.setClienteId(1);
		cliente.setNome("Maria da Silva");
		cliente.setEmail("maria@exemplo.com");
		cliente.setDocumento("52998224725");
		cliente.setCelular("(11) 91234-5678");
		cliente.setTipoCliente("1");
		cliente.setEndereco(new Endereco());
		c.setCliente(cliente);
		return c;
	}
}
