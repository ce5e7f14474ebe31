package br.com.lanbemex.vendaweb.controller;

import static br.com.lanbemex.vendaweb.controller.ContaClienteTest.banco;
import static br.com.lanbemex.vendaweb.controller.ContaClienteTest.cpf;
import static br.com.lanbemex.vendaweb.controller.ContaClienteTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import br.com.lanbemex.vendaweb.ServidorTeste;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.service.LocalidadeService;
import br.com.lanbemex.vendaweb.service.ViagemBonificadaService;

/**
 * What the RJ API gives a customer who bought tickets (two seats of 99.00 each): the boarding card, loyalty points,
 * favourite trips, the marketplace paid in points and the cashback, with the back-end's stand-in at /rjapi/.
 */
public class FidelidadeRjApiTest {

	private static final String FORM = "application/x-www-form-urlencoded", JSON = "application/json";
	private static final String[] CHAVES = { "api_url_request", "compra_login", "usa_rjapi", "login_rjapi_ativo" };
	private static final String[] ANTES = new String[CHAVES.length];
	private static final String TOTALBUS = "update parametros_xml set url = ? where grupo = 'J3' and interface_xml_passagens = 2";
	private static String totalBusAntes;
	private String clienteId, documento;

	@BeforeClass
	public static void apontarParaEsteServidor() throws Exception {
		for (int i = 0; i < CHAVES.length; i++) {
			// max(valor) gives null when the key has no row; restaurar's update then changes
			// nothing for that key.
			ANTES[i] = banco().queryForObject("select max(valor) from parametros where chave = ?", String.class, CHAVES[i]);
		}
		totalBusAntes = banco().queryForObject("select max(url) from parametros_xml where grupo = 'J3' and interface_xml_passagens = 2", String.class);
		banco().update(TOTALBUS, "http://localhost:" + ServidorTeste.porta() + "/ws/totalbus/VentaService");
		// Values line up with CHAVES by index: the API address first, then the three switches set
		// to "0".
		String[] valores = { "http://localhost:" + ServidorTeste.porta() + "/rjapi/", "0", "0", "0" };
		for (int i = 0; i < CHAVES.length; i++) {
			banco().update("update parametros set valor = ? where chave = ?", valores[i], CHAVES[i]);
		}
	}

	@AfterClass
	public static void restaurar() throws Exception {
		banco().update(TOTALBUS, totalBusAntes);
		for (int i = 0; i < CHAVES.length; i++) {
			banco().update("update parametros set valor = ? where chave = ?", ANTES[i], CHAVES[i]);
		}
	}

	/** A new customer of the shop, logged in, who bought two seats. */
	@Before
	public void clienteComDuasPassagens() throws Exception {
		// A new empty cookie store per test, so the registration below starts a new session
		// instead of reusing the previous customer's login.
		CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
		String email = "fid" + System.nanoTime() + "@exemplo.com";
		documento = cpf();
		ServidorTeste.get("/cadastroPessoaFisica");
		assertTrue(post("/cadastro/cliente", "cliente.nome", "Dora Prado", "cliente.documento", documento, "cliente.email", email,
				"confirmacaoEmail", email, "cliente.celular", "(11) 91234-5678", "cliente.telefone", "(11) 3123-4567", "cliente.senha", "segredo",
				"confirmacaoSenha", "segredo", "cliente.endereco.pais", "Brasil", "cliente.lgpdRespostaAceite", "ACEITO", "_format", "json")
				.contains("sucesso"));
		clienteId = banco().queryForObject("select cliente_id from cliente where email = ?", String.class, email);
		// Reserves on a trip three days ahead; other tests use 4 and 5 so their seats come from
		// another day's trip.
		reservar(3);
		assertTrue(pagar().contains("\"sucesso\""));
	}

	@Test
	public void cartaoDeEmbarqueDasDuasPassagens() throws Exception {
		List<String> bilhetes = banco().queryForList("select transacao_id from carrinho where cliente_id = ?", String.class, clienteId);
		// Both tickets of the customer's first purchase are asked for together.
		String pdf = ServidorTeste.get("/cartaoEmbarque?idCliente=" + clienteId + "&pagamentoIds=" + bilhetes.get(0) + "," + bilhetes.get(1));
		// "/Count 2" in the PDF means two pages, one per ticket.
		assertTrue(pdf.startsWith("200\n%PDF") && pdf.contains("/Count 2"));
		// another customer's ticket is not on the card: a blank page
		String outro = ServidorTeste.get("/cartaoEmbarque?idCliente=1&pagamentoIds=" + bilhetes.get(0));
		assertTrue(outro.startsWith("200\n%PDF") && outro.contains("/Count 1>>") && !outro.contains("Dora"));
	}

	@Test
	public void pontosDasPassagensDescontamNaCompra() throws Exception {
		// Before the customer joins the loyalty program, the balance request answers status 500.
		assertTrue(ServidorTeste.get("/obterSaldoCliente").startsWith("500\n"));
		assertTrue(post("/fidelidade/cadastrarCliente", "clienteId", clienteId).startsWith("200\n"));
		// 198 points are two tickets at one point per 99.00 real.
		assertTrue(ServidorTeste.get("/obterSaldoCliente").contains("\"pontos\": \"198\""));
		assertEquals("200\n50", ServidorTeste.get("/buscarSaldoMinimoDeResgates"));
		assertEquals(2, ServidorTeste.get("/obterExtratoViagens").split("\"pontos\": 99").length - 1);

		List<String> transacoes = reservar(4);
		String aplicar = "/pagamento/aplicarPontuacaoFidelidadeNaPassagem/?idTransacao=" + transacoes.get(0) + "&pontosFidelidadeResgatados=";
		// 10 points is below the minimum of 50 just read, so it is refused.
		assertTrue(ServidorTeste.pedir(aplicar + "10", null, null, JSON).startsWith("400\n"));
		// 60 points take one 99.00 ticket down to 39.00.
		assertTrue(ServidorTeste.pedir(aplicar + "60", null, null, JSON).contains("\"valorPassagemComPontuacaoAplicada\": 39.00"));
		assertTrue(pagar().contains("\"sucesso\""));
		// The second purchase is charged 39 + 99 = 138.
		assertEquals(Double.valueOf(138), banco().queryForObject("select max(p.valor) from pagamento p join carrinho c on c.pagamento_id = p.pagamento_id"
				+ " where c.transacao_id = ?", Double.class, transacoes.get(0)));
		assertTrue(ServidorTeste.get("/obterExtratoResgates").contains("\"pontos\": 60"));
		// 198 - 60 + 198 = 336: the new tickets earn their full 99 points each despite the
		// redemption.
		assertTrue(ServidorTeste.get("/obterSaldoCliente").contains("\"pontos\": \"336\""));
	}

	@Test
	public void viagensFavoritas() throws Exception {
		assertTrue(ServidorTeste.get("/buscarViagensFavoritas").contains("<title>Viagens favoritas</title>"));
		post("/fidelidade/cadastrarCliente", "clienteId", clienteId);
		for (String horario : new String[] { "15/12/2026 07:00", "16/12/2026 22:00" }) {
			// The two times fall in different periods of the day, which the listing reports as
			// morning and night.
			assertTrue(post("/favoritarViagem", "servicoId", "700", "origemId", "1", "destinoId", "2", "horarioViagem", horario, "poltrona", "3",
					"classe", "CONVENCIONAL").contains("sucesso"));
		}
		String favoritas = ServidorTeste.get("/buscarViagensFavoritas");
		Matcher id = Pattern.compile("\"preferenciasDeViagemId\": (\\d+)").matcher(favoritas);
		assertTrue(favoritas, id.find() && favoritas.contains("\"turno\": \"manha\"") && favoritas.contains("\"turno\": \"noite\"")
				&& favoritas.contains("\"nomeClasseServico\": \"CONVENCIONAL\""));
		assertTrue(post("/desfavoritarViagem", "preferenciaId", id.group(1)).contains("sucesso"));
		// Removing the same preference again is answered with an error.
		assertTrue(post("/desfavoritarViagem", "preferenciaId", id.group(1)).contains("erro"));
		// One of the two favourites is left.
		assertEquals(1, ServidorTeste.get("/buscarViagensFavoritas").split("preferenciasDeViagemId").length - 1);
	}

	@Test
	public void marketplacePagoComPontos() throws Exception {
		post("/fidelidade/cadastrarCliente", "clienteId", clienteId);
		assertTrue(ServidorTeste.get("/marketplace").contains("<title>Marketplace</title>"));
		assertTrue(ServidorTeste.get("/buscarAgenciasMarketplace").contains("\"desccanalventa\": \"Agência SAO PAULO\""));
		String produtos = ServidorTeste.get("/buscarProdutosMarketplace");
		Matcher produto = Pattern.compile("\"produtoId\": (\\d+)").matcher(produtos);
		assertTrue(produtos, produto.find());
		String primeiro = produto.group(1);
		assertTrue(produto.find());
		// A balance of 50 points doesn't cover the product, so it is refused with status 400.
		assertTrue(post("/adicionarProdutoAoCarrinho", "produto.produtoId", primeiro, "saldoPontosFidelidade", "50").startsWith("400\n"));
		for (int i = 0; i < 2; i++) {
			// The first product costs 90 points, so the cart total goes 90 then 180.
			assertTrue(post("/adicionarProdutoAoCarrinho", "produto.produtoId", primeiro, "saldoPontosFidelidade", "198").contains("\"totalPontos\": " + 90 * (i + 1)));
		}
		// With 180 already in the cart and a balance of 198, adding the second product is refused.
		assertTrue(post("/adicionarProdutoAoCarrinho", "produto.produtoId", produto.group(1), "saldoPontosFidelidade", "198").startsWith("400\n"));
		assertTrue(post("/finalizarCompraMarketplace", "agenciaId", "99").contains("99 inexistente"));
		assertTrue(post("/finalizarCompraMarketplace", "agenciaId", "1").contains("Carrinho de compras salvo com sucesso."));
		// 198 - 180 = 18 points left after the order is saved.
		assertTrue(ServidorTeste.get("/obterSaldoCliente").contains("\"pontos\": \"18\""));
		assertTrue(ServidorTeste.get("/obterExtratoResgates").contains("2x Vale-passagem"));
	}

	@Test
	public void cashbackAbateOValorEAVendaEInformada() throws Exception {
		reservar(5);
		String consulta = "documentoComprador=" + documento + "&valorTotalPassagem=198&valorResgate=";
		// The available balance is 9.90, 5% of the first purchase's 198, so 50 is out of range.
		assertTrue(ServidorTeste.pedir("/pagamento/consultarCashback", FORM, consulta + "50").contains("fora do permitido (saldo 9.90)"));
		assertTrue(ServidorTeste.pedir("/pagamento/consultarCashback", FORM, consulta + "5").contains("\"valorResgate\": \"5.00\""));
		// 198 - 5 = 193.0.
		assertTrue(post("/pagamento/aplicarCashback", "valorTotal", "198", "valorResgateCashback", "5").contains("193.0"));
		// applied again with the total the page now shows, already less the cashback: the cart's total is charged
		post("/pagamento/aplicarCashback", "valorTotal", "193", "valorResgateCashback", "5");
		assertTrue(pagar().contains("\"sucesso\""));
		assertEquals(1, banco().queryForObject("select count(*) from pagamento p where valor = 193 and valor_cashback = 5 and valor_sem_cashback = 198"
				+ " and exists (select 1 from carrinho c where c.pagamento_id = p.pagamento_id and c.cliente_id = ?)", Integer.class, clienteId).intValue());
		// 5% of the four tickets, less the 5.00 used: the sale was reported
		assertTrue(ServidorTeste.pedir("/pagamento/consultarCashback", FORM, consulta + "1").contains("\"saldoDisponivel\": \"14.80\""));
	}

	@Test
	public void origemDestinoParaResgateSoComViagemDoCliente() throws Exception {
		// Calls the service beans straight from the server's Spring context instead of going
		// through HTTP.
		ViagemBonificadaService viagens = ServidorTeste.contexto().getBean(ViagemBonificadaService.class);
		LocalidadeService localidades = ServidorTeste.contexto().getBean(LocalidadeService.class);
		Localidade origem = localidades.buscarPorId(1), destino = localidades.buscarPorId(2);
		Cliente cliente = new Cliente();
		cliente.setClienteId(Integer.valueOf(clienteId));
		assertFalse(viagens.isExiteOrigemDestinoParaResgate(cliente, "CONVENCIONAL", origem, destino));
		// A loyalty trip row from origin 1 to destination 2 for this customer turns the check from
		// false to true.
		banco().update("insert into fd_viagem (cod_cliente_venda, cod_origem, cod_destino) values (?, 1, 2)", clienteId);
		assertTrue(viagens.isExiteOrigemDestinoParaResgate(cliente, "CONVENCIONAL", origem, destino));
	}

	/** Searches SAO PAULO -> RIO DE JANEIRO in some days, reserves two seats of the 13:30 trip; returns their transactions. */
	private static List<String> reservar(int dias) throws Exception {
		CompraTest.pesquisar("RIO+DE+JANEIRO", dias);
		for (String nome : new String[] { "Dora Prado", "Eva Prado" }) {
			assertTrue(CompraTest.assento(null, nome)[1].startsWith("200\n"));
		}
		List<String> transacoes = new ArrayList<String>();
		// Each transaction id can appear more than once on the page, so only distinct ids are
		// kept.
		Matcher id = Pattern.compile("name=\"idTransacao\" value=\"(\\d+)\"").matcher(ServidorTeste.get("/poltronas"));
		while (id.find()) {
			if (!transacoes.contains(id.group(1))) {
				transacoes.add(id.group(1));
			}
		}
		assertEquals(2, transacoes.size());
		return transacoes;
	}

	private String pagar() throws Exception {
		// Seat validation comes right before payment, as in the purchase flow.
		ServidorTeste.pedir("/poltronas/validar-poltronas/", FORM, "", JSON);
		// The expiry year is always two years ahead of the current one, and the buyer's document
		// is this test's customer.
		return ServidorTeste.pedir("/pagamento/efetuar-pagamento", FORM, "seguro=1&bandeira=Visa&parcelas=1&cartao=4111111111111111"
				+ "&nome=DORA+PRADO&mes=12&ano=" + (Calendar.getInstance().get(Calendar.YEAR) + 2) + "&cvv=123&emailComprador=dora@exemplo.com&documentoComprador=" + documento, JSON);
	}
}
