package br.com.lanbemex.vendaweb;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

/**
 * The shop starts from its packaged war and answers its home page.
 */
public class InicioTest {

	@Test
	public void lojaIniciaEServeAPaginaInicial() throws Exception {
		// The first request starts the shared server, and the reply begins with the status code.
		String resposta = ServidorTeste.get("/");
		assertTrue(resposta, resposta.startsWith("200\n"));
		assertTrue(resposta, resposta.contains("action=\"/busca"));
		// the holder that the shop's classes use reaches the beans of the started context
		assertNotNull(ApplicationContextHolder.getContext().getBean(ParametrosService.class));
	}
}
