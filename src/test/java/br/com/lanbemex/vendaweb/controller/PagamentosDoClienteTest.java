/*
 * Drives the shop over HTTP on the in-process test server to check what a customer with an account
 * sees after buying two seats, and how pending payments, refunds and reservations are paid. Before
 * each test criarCliente inserts a fresh address and customer and forces compra_login to 0;
 * restaurarCompraLogin puts the saved value back after each test. comprarDuasPoltronas reuses
 * CompraTest's helpers to hold two seats, log in and pay by card, then reads the payment id back
 * from carrinho. The class hooks point the TotalBus back-end at this server before any test and
 * restore it after. Each response is read as text: the status line, a newline, then the body.
 */
package br.com.lanbemex.vendaweb.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import javax.sql.DataSource;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import br.com.lanbemex.standin.Gateway;
import br.com.lanbemex.vendaweb.ServidorTeste;

/**
 * What a customer with an account finds after buying two seats: the history by payment, the lucky number
 * and the totem's list; a payment left pending paid through the configured gateway; reservations paid by card.
 */
public class PagamentosDoClienteTest {

	private static final String FORM = "application/x-www-form-urlencoded", JSON = "application/json";
	/**
	 * JUnit builds a new instance for each test, so each test gets its own address from nanoTime,
	 * and the lookup by email in criarCliente finds exactly one row.
	 */
	private final String email = "cliente" + System.nanoTime() + "@exemplo.com";
	private JdbcTemplate banco;
	/**
	 * Saved before the test so restaurarCompraLogin can write it back; max() returns one value
	 * even if several rows share the key.
	 */
	private String compraLogin;
	/**
	 * The inserted customer's cliente_id, used to link coupon rows and reservation rows and to
	 * find the payment in comprarDuasPoltronas.
	 */
	private int cliente;

	@BeforeClass
	public static void apontarTotalBusParaEsteServidor() throws Exception {
		CompraTest.apontarTotalBusParaEsteServidor();
	}

	@AfterClass
	public static void restaurarUrl() throws Exception {
		CompraTest.restaurarUrl();
	}

	/** A customer with an account (the purchase stays his: compra_login 0 while the test runs). */
	@Before
	public void criarCliente() throws Exception {
		// Uses the server's own DataSource, so rows written here are the ones the shop reads
		// during the request.
		banco = new JdbcTemplate(ServidorTeste.contexto().getBean(DataSource.class));
		compraLogin = banco.queryForObject("select max(valor) from parametros where chave = 'compra_login'", String.class);
		banco.update("update parametros set valor = '0' where chave = 'compra_login'");
		// The address goes in first because the customer row takes max(endereco_id) as its
		// address.
		banco.update("insert into endereco (rua, numero, bairro, cidade, estado, pais, cep) values ('Rua A', '1', 'Centro', 'SAO PAULO', 'SP', 'BRASIL', '01000000')");
		banco.update("insert into cliente (nome, email, login, documento, senha, status, token, pendente, tipo_cliente, data_cadastro, endereco_id) values"
				+ " ('Ana Lima', ?, ?, '52998224725', 'segredo', '1', 0, 0, 1, now(), (select max(endereco_id) from endereco))", email, email);
		// queryForObject throws if the email matches no row or more than one.
		cliente = banco.queryForObject("select cliente_id from cliente where email = ?", Integer.class, email);
	}

	@After
	public void restaurarCompraLogin() {
		// Runs after every test, failing ones included, so a failure does not leave compra_login
		// at 0 for other classes.
		banco.update("update parametros set valor = ? where chave = 'compra_login'", compraLogin);
	}

	@Test
	public void compraApareceNoHistoricoNoNumeroDaSorteENoTotem() throws Exception {
		long pagamento = comprarDuasPoltronas();
		String historico = ServidorTeste.get("/historico2");
		assertTrue(historico, historico.contains("Pagamento " + pagamento + ":") && historico.contains("Ana Lima") && historico.contains("Bia Reis"));

		// With no coupon row the endpoint answers 200 and an empty JSON string; once a row links
		// this customer and payment, it answers that row's coupon.
		assertEquals("200\n\"\"", ServidorTeste.get("/voucher/sorte/?id=" + pagamento));
		banco.update("insert into app_campanha_cupons (cliente_id, pagamento_id, data_geracao, cupom) values (?, ?, now(), '77001')", cliente, pagamento);
		assertEquals("200\n\"77001\"", ServidorTeste.get("/voucher/sorte/?id=" + pagamento));

		// The totem takes the trip date as yyyy-MM-dd, so date_format shapes the carrinho date for
		// the request below.
		String data = banco.queryForObject("select date_format(max(data_viagem), '%Y-%m-%d') from carrinho where pagamento_id = ?", String.class, pagamento);
		String totem = ServidorTeste.pedir("/bilhetesconf", FORM, "email=" + email + "&cpf=52998224725&data=" + data);
		// A successful totem answer starts with 201 and lists each passenger; an empty cpf alone
		// makes it refuse, even with the email given.
		assertTrue(totem, totem.startsWith("201\n") && totem.contains("\"nomePassageiro\": \"Ana Lima\"") && totem.contains("\"nomePassageiro\": \"Bia Reis\""));
		assertTrue(ServidorTeste.pedir("/bilhetesconf", FORM, "email=" + email + "&cpf=&data=" + data).contains("Cpf ou Email nao podem ser nulos"));
	}

	@Test
	public void pagamentoPendentePagoPeloGatewayConfigurado() throws Exception {
		long pagamento = comprarDuasPoltronas();
		// Marking both the payment (with no authorization number) and the customer as pending
		// makes the next login show the pending payment.
		banco.update("update pagamento set pendente = 1, num_autorizacao = null where pagamento_id = ?", pagamento);
		banco.update("update cliente set pendente = 1 where cliente_id = ?", cliente);

		ServidorTeste.novaSessao();
		String pendencia = ServidorTeste.pedir("/logar", FORM, "login=" + email + "&senha=segredo");
		assertTrue(pendencia, pendencia.contains("Pagamento " + pagamento + ":") && pendencia.contains("Bia Reis"));
		// A card ending in 2 is refused with the HTML-encoded message, while one ending in 1 is
		// charged through the gateway the answer names.
		assertTrue(pagarPendencia("4111111111111112").contains("inv&#225;lido"));
		String pago = pagarPendencia("4111111111111111");
		assertTrue(pago, pago.contains("\"gateway\": \"erede\""));
		// queryForObject throws if no row matches, so this also proves num_autorizacao was filled.
		assertEquals(Integer.valueOf(0), banco.queryForObject("select pendente from pagamento where pagamento_id = ? and num_autorizacao is not null", Integer.class, pagamento));
	}

	/** Paid through PayGo (the company's payment row), a ticket returned from the history cancels the sale's PayGo transaction. */
	@Test
	public void devolucaoEstornadaNoPayGo() throws Exception {
		// Company J3's gateway is saved here and written back in finally, so a failure does not
		// leave paygo set for other tests.
		String gateway = banco.queryForObject("select gateway from pagamento_parametros where empresa_sigla = 'J3'", String.class);
		banco.update("update pagamento_parametros set gateway = 'paygo' where empresa_sigla = 'J3'");
		try {
			long pagamento = comprarDuasPoltronas();
			String transacao = banco.queryForObject("select paygo_transaction_id from pagamento where pagamento_id = ?", String.class, pagamento);
			assertNotNull(Gateway.autorizado("paygo", transacao));
			Long id = banco.queryForObject("select min(carrinho_id) from carrinho where pagamento_id = ?", Long.class, pagamento);
			assertEquals("200\n\"sucesso\"", ServidorTeste.pedir("/historico/cancelar/", FORM, "id=" + id, JSON));
			// The amount still authorized is non-null after the sale and null once one ticket is
			// returned.
			assertNull(Gateway.autorizado("paygo", transacao));
			// Returning the same cart row again is refused as already returned.
			assertTrue(ServidorTeste.pedir("/historico/cancelar/", FORM, "id=" + id, JSON).contains("j\u00e1 devolvido"));
		} finally {
			banco.update("update pagamento_parametros set gateway = ? where empresa_sigla = 'J3'", gateway);
		}
	}

	@Test
	public void reservaPagaComOCartao() throws Exception {
		// Builds a reservation by hand: a RESERVADA payment row, then two RESERVADA cart rows on
		// seats 10 and 11 that point to it through max(pagamento_id) and carry transaction ids
		// T10/T11 and locators L10/L11.
		banco.update("insert into pagamento (gateway) values ('RESERVADA')");
		for (String poltrona : new String[] { "10", "11" }) {
			banco.update("insert into carrinho (pagamento_id, cliente_id, status, data_venda, data_viagem, origem_id, destino_id, nome_passageiro, poltrona, preco,"
					+ " servico, grupo, empresa, empresa_sigla, empresa_id, transacao_id, localizador, fpag) values ((select max(pagamento_id) from pagamento), ?, 'RESERVADA', now(),"
					+ " now() + interval 5 day, 1, 2, 'Ana Lima', ?, 99, '1330', 'J3', 'Viacao Exemplo', 'VEX', '1', ?, ?, '30')", cliente, poltrona, "T" + poltrona, "L" + poltrona);
		}
		ServidorTeste.novaSessao();
		ServidorTeste.pedir("/logar", FORM, "login=" + email + "&senha=segredo");
		// no senior seat held: only "erro"
		assertEquals("200\n\"erro\"", ServidorTeste.pedir("/poltronas/status-idoso/", null, null, JSON));
		String reservas = ServidorTeste.pedir("/historico/reservas/", null, null, JSON);
		assertTrue(reservas, reservas.contains("\"empresaId\": \"1\",\"origemCodigo\": \"1\",\"destinoCodigo\": \"2\",\"transacaoId\": \"T11\",\"localizador\": \"L11\""));

		// the form of pagamentoReserva.jsp pays and confirms the reservation; one the back-end does not know is not charged
		Long id = banco.queryForObject("select carrinho_id from carrinho where transacao_id = 'T11' and cliente_id = ?", Long.class, cliente);
		// The expiry year is the current year plus two, so the card never expires during the test.
		String pago = ServidorTeste.pedir("/historico/confirmar-reserva-itamarati/", FORM, "id=" + id + "&seguro=true&bandeira=Visa&parcelas=1&nome=ANA+LIMA&mes=12&ano="
				+ (Calendar.getInstance().get(Calendar.YEAR) + 2) + "&cvv=123&cartao=4111111111111111", JSON);
		assertTrue(pago, pago.contains("o ser&aacute; realizada cobran&ccedil;as"));
		// Because the charge is refused, the row stays RESERVADA.
		assertEquals("RESERVADA", banco.queryForObject("select status from carrinho where carrinho_id = ?", String.class, id));
		ServidorTeste.novaSessao();
	}

	/** Two seats held in a new session, the customer logs in and pays: returns the payment. */
	private long comprarDuasPoltronas() throws Exception {
		// The seats are held before /logar, so the cart built as a guest is the one the customer
		// pays.
		CompraTest.reservar("Ana Lima");
		String segunda = ServidorTeste.pedir("/poltronas/reservar-assento-sem-passageiro/", FORM, "sentidoSelecionado=IDA&passageiro.poltrona="
				+ CompraTest.poltronaLivre() + "&passageiro.nome=Bia+Reis&passageiro.documento=987654321", JSON);
		assertTrue(segunda, segunda.startsWith("200\n"));
		ServidorTeste.pedir("/logar", FORM, "login=" + email + "&senha=segredo");
		assertTrue(CompraTest.pagar("4111111111111111").contains("\"sucesso\""));
		// The latest payment on this customer's cart rows is the one just made.
		return banco.queryForObject("select max(pagamento_id) from carrinho where cliente_id = ?", Long.class, cliente);
	}

	private static String pagarPendencia(String cartao) throws Exception {
		// Pays the pending payment of the logged-in session with the given card number.
		return ServidorTeste.pedir("/pagamento/efetuar-pagamentoPendencia", FORM, "bandeira=Visa&parcelas=1&nome=ANA+LIMA&mes=12&ano="
				+ (Calendar.getInstance().get(Calendar.YEAR) + 2) + "&cvv=123&cartao=" + cartao, JSON);
	}
}
