/*
 * Drives the agent (operador) sales flow over HTTP against the test server, and checks the results
 * both in the returned pages and directly in the database through CompraTest's JdbcTemplate.
 * Before the class runs, CompraTest points the ticket service at this server and the compra_login
 * parameter is set to '0'. After the class, only restaurarUrl is called, so that parameter keeps
 * the new value. Each test opens the mailbox first and calls ServidorTeste.novaSessao whenever the
 * next request must come from a new visitor, because the session carries the login and the
 * attended customer.
 */
package br.com.lanbemex.vendaweb.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import br.com.lanbemex.vendaweb.ServidorTeste;
import br.com.lanbemex.vendaweb.email.CaixaSmtp;

/** A travel agent signs up, is activated by e-mail, attends a customer and sells; the sale is in the agent's history. */
public class VendaOperadorTest {

	@BeforeClass
	public static void apontarTotalBus() throws Exception {
		CompraTest.apontarTotalBusParaEsteServidor();
		// sold with accounts, as in the first data
		CompraTest.jdbc().update("update parametros set valor = '0' where chave = 'compra_login'");
	}

	/**
	 * Undoes the redirection made in apontarTotalBus.
	 */
	@AfterClass
	public static void restaurar() throws Exception {
		CompraTest.restaurarUrl();
	}

	@Test
	public void agenteCadastradoVendeAoClienteAtendido() throws Exception {
		// The mailbox is opened before any request, so that CaixaSmtp.esperar can see the
		// activation message sent later.
		CaixaSmtp.abrir();
		JdbcTemplate banco = CompraTest.jdbc();
		// The nanoTime suffix gives each run its own address, so the wait on "<address>" finds
		// this run's message and not one left by an earlier run.
		String cpf = ContaClienteTest.cpf(), email = "agente" + System.nanoTime() + "@exemplo.com";
		// The mobile number is built from the CPF's first eight digits: a CPF starting 12345678
		// gives "(11) 91234-5678", since each plus sign decodes to a space in form encoding.
		String form = "operador.nome=Olga+Agente&operador.cpf=" + cpf + "&operador.email=" + email + "&confirmacaoEmail=" + email
				+ "&operador.telefone=(11)+3123-4567&operador.celular=(11)+9" + cpf.substring(0, 4) + "-" + cpf.substring(4, 8)
				+ "&operador.senha=agente1&confirmacaoSenha=agente1&operador.endereco.pais=Brasil";
		ServidorTeste.novaSessao();
		assertTrue(ServidorTeste.get("/cadastroOperador").contains("name=\"operador.endereco.rua\""));
		// This is the same form with no address fields. The answer must name the cep category,
		// which shows that the postal code is required.
		String recusado = ServidorTeste.pedir("/cadastro/operador", "application/x-www-form-urlencoded", form);
		assertTrue(recusado, recusado.contains("\"category\": \"cep\""));
		String cadastro = ServidorTeste.pedir("/cadastro/operador", "application/x-www-form-urlencoded", form + "&operador.endereco.cep=01000000"
				+ "&operador.endereco.rua=Rua+A&operador.endereco.numero=10&operador.endereco.bairro=Centro&operador.endereco.cidade=SAO+PAULO&operador.endereco.estado=SP");
		assertTrue(cadastro, cadastro.contains("\"sucesso\""));

		// the activation e-mail asked again by CPF opens the agent's confirmation
		ContaClienteTest.post("/enviarEmailAtivacaoOperadorByCPF", "cpf", cpf);
		// Waits for a message addressed to the agent that contains the confirmation path.
		String mensagem = CaixaSmtp.esperar("<" + email + ">", "confirmaCadastroOperadorId/");
		assertNotNull(mensagem);
		// "=\n" is a quoted-printable soft line break. Removing it rejoins a link that the mail
		// encoding may have split across lines, before the hex pattern is matched.
		Matcher link = Pattern.compile("/confirmaCadastroOperadorId/[0-9a-f]+").matcher(mensagem.replace("=\n", ""));
		assertTrue(mensagem, link.find());
		// The confirmation link is followed from a new session, not from the session that did the
		// registration.
		ServidorTeste.novaSessao();
		ServidorTeste.get(link.group());
		assertEquals(Boolean.TRUE, banco.queryForObject("select operador_ativo from operador where operador_cpf = ?", Boolean.class, cpf));
		// The commission of 10 set here is the value the history must show as 10.00 at the end.
		banco.update("update operador set operador_comissao = 10 where operador_cpf = ?", cpf);

		// a customer registered without address is found; one with address is attended
		String semEndereco = ContaClienteTest.cpf(), documento = ContaClienteTest.cpf();
		// This customer has no endereco_id, yet the search by document below must still find it.
		banco.update("insert into cliente (nome, login, senha, email, documento, status, token, data_cadastro) values ('Rui Sem Endereco', ?, 'x', ?, ?, '1', 0, now())",
				semEndereco + "@exemplo.com", semEndereco + "@exemplo.com", semEndereco);
		banco.update("insert into endereco (rua, numero, bairro, cidade, estado, pais, cep) values ('Rua B', '2', 'Centro', 'SAO PAULO', 'SP', 'Brasil', '01000000')");
		// max(endereco_id) picks the address inserted on the line before, so these two inserts
		// must stay together and in this order.
		banco.update("insert into cliente (nome, login, senha, email, documento, status, token, data_cadastro, endereco_id) values ('Lia Atendida', ?, 'x', ?, ?, '1', 0, now(),"
				+ " (select max(endereco_id) from endereco))", documento + "@exemplo.com", documento + "@exemplo.com", documento);
		ServidorTeste.novaSessao();
		ContaClienteTest.post("/logarAgencia", "cpf", cpf, "senha", "agente1");
		assertTrue(ContaClienteTest.post("/localizarCliente/buscarCliente", "documento", semEndereco).contains("Rui Sem Endereco"));
		assertTrue(ContaClienteTest.post("/localizarCliente/buscarCliente", "documento", documento).contains("Lia Atendida"));
		// Only the customer with an address is attended, and the sale below is made for that
		// customer.
		ContaClienteTest.post("/localizarCliente/atenderCliente", "documento", documento);
		CompraTest.pesquisar("RIO+DE+JANEIRO");
		// Each call books one seat, and the 200 status prefix shows the seat was taken.
		assertTrue(CompraTest.assento(null, "Ana Lima")[1].startsWith("200\n"));
		assertTrue(CompraTest.assento(null, "Caio Dias")[1].startsWith("200\n"));
		assertTrue(CompraTest.pagar("4111111111111111").contains("\"sucesso\""));

		// Two seats give two confirmed carts under the attended customer's document, which shows
		// the sale is recorded for the customer and not for the agent.
		assertEquals(Integer.valueOf(2), banco.queryForObject("select count(*) from carrinho c join cliente l on l.cliente_id = c.cliente_id"
				+ " where l.documento = ? and c.status = 'CONFIRMADA'", Integer.class, documento));
		String historico = ServidorTeste.get("/historicoOperador");
		assertTrue(historico, historico.contains("<td>10.00</td><td>CONFIRMADA</td>"));
		// company, authorisation and NSU of the payment, as the agent's query gives them
		assertTrue(historico, Pattern.compile("<td>VEX</td><td>\\d+</td><td>\\d+</td>").matcher(historico).find());
	}

	@Test
	public void agenteDosPrimeirosDadosVendeComASuaComissaoEReenviaOVoucher() throws Exception {
		CaixaSmtp.abrir();
		// The commission is read before the sale, so the expected table cell follows whatever the
		// first data holds. The next assert fails with a clear message if the column is null.
		Double comissao = CompraTest.jdbc().queryForObject("select operador_comissao from operador where operador_cpf = '52998224725'", Double.class);
		assertNotNull("operador_comissao do agente 52998224725", comissao);
		ServidorTeste.novaSessao();
		ContaClienteTest.post("/logarAgencia", "cpf", "52998224725", "senha", "agente");
		ContaClienteTest.post("/localizarCliente/atenderCliente", "documento", "11144477735");
		CompraTest.pesquisar("RIO+DE+JANEIRO");
		assertTrue(CompraTest.assento(null, "Ana Lima")[1].startsWith("200\n"));
		assertTrue(CompraTest.pagar("4111111111111111").contains("\"sucesso\""));
		String historico = ServidorTeste.get("/historicoOperador");
		// Locale.ROOT forces a dot as the decimal separator. A commission of 7.5 formats as
		// "7.50", while a Brazilian default locale would give "7,50" and never match the page.
		assertTrue(historico, historico.contains(String.format(java.util.Locale.ROOT, "<td>%.2f</td><td>CONFIRMADA</td>", comissao)));

		JdbcTemplate banco = CompraTest.jdbc();
		// max picks the newest cart, provided ids grow with each insert, because earlier runs may
		// leave other confirmed carts for the same customer.
		long carrinho = banco.queryForObject("select max(c.carrinho_id) from carrinho c join cliente l on l.cliente_id = c.cliente_id"
				+ " where l.documento = '11144477735' and c.status = 'CONFIRMADA'", Long.class);
		String email = "reenvio" + System.nanoTime() + "@exemplo.com";
		// A new buyer address makes the resent voucher easy to pick out in the mailbox.
		banco.update("update carrinho set email_comprador = ? where carrinho_id = ?", email, carrinho);
		// without the customized (JCA) layout the voucher goes out in the standard one
		assertEquals("200\n\"sucesso\"", ContaClienteTest.post("/historico/enviarComprovanteOperador/", "id", String.valueOf(carrinho)));
		String localizador = banco.queryForObject("select localizador from carrinho where carrinho_id = ?", String.class, carrinho);
		// The message must carry both the confirmation text and this cart's localizador, which
		// ties it to this cart.
		assertNotNull(CaixaSmtp.esperar("<" + email + ">", "Sua compra foi confirmada", localizador));
	}
}
