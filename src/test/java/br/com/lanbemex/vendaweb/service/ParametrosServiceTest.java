/*
 * Adds temporary rows to the parametros and parametros_operador tables through JdbcTemplate on the
 * context's DataSource. It then reads them with and without an Operador as the current Spring
 * Security authentication. The finally block removes the authentication and the rows even when an
 * assertion fails.
 */
package br.com.lanbemex.vendaweb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.core.context.SecurityContextHolder;

import br.com.lanbemex.vendaweb.ServidorTeste;
import br.com.lanbemex.vendaweb.entidades.Operador;

public class ParametrosServiceTest {

	/** Na venda por operador o parametro do operador vale no lugar do geral; sem ele, vale o geral. */
	@Test
	public void parametroDoOperadorSobrepoeOGeral() throws Exception {
		ParametrosService parametros = ServidorTeste.contexto().getBean(ParametrosService.class);
		JdbcTemplate jdbc = new JdbcTemplate(ServidorTeste.contexto().getBean(DataSource.class));
		// nanoTime makes the key unique, so these inserts never hit rows already in the tables.
		String chave = "teste_operador_" + System.nanoTime();
		// In the general table, chave is '0' and chave_geral is '1'. Only chave has a row in the
		// operator table, with '1'.
		jdbc.update("insert into parametros (chave, valor) values (?, '0'), (?, '1')", chave, chave + "_geral");
		jdbc.update("insert into parametros_operador (chave, valor) values (?, '1')", chave);
		try {
			// With no authentication, the general '0' counts as inactive. A missing key also
			// counts as inactive, and its value reads as an empty string, not null.
			assertFalse(parametros.isParametroValorAtivo(chave));
			assertFalse(parametros.isParametroValorAtivo(chave + "_inexistente"));
			assertEquals("", parametros.buscarValorPorChave(chave + "_inexistente"));

			// Setting an Operador as the authentication makes later reads use the operator table
			// first. This is why the class must be usable as a Spring Security Authentication.
			SecurityContextHolder.getContext().setAuthentication(new Operador());
			assertTrue(parametros.isParametroValorAtivo(chave));
			assertEquals("1", parametros.buscarValorPorChave(chave));
			// chave_geral has no operator row, so its general value '1' is used.
			assertEquals("1", parametros.buscarValorPorChave(chave + "_geral"));
		} finally {
			// Clearing the context stops later tests on the same thread from running as an
			// operator.
			SecurityContextHolder.clearContext();
			jdbc.update("delete from parametros where chave in (?, ?)", chave, chave + "_geral");
			jdbc.update("delete from parametros_operador where chave = ?", chave);
		}
	}
}
