/*
 * Checks the place-lookup JSON endpoints: the free-text search, the origin-only and
 * accent-insensitive searches, the ordered list of origins and the destinations reachable from one
 * origin. Each answer from ServidorTeste.get begins with the status line, so bodies are matched
 * after "200\n".
 */
package br.com.lanbemex.vendaweb.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import br.com.lanbemex.vendaweb.ServidorTeste;

/** The place-search JSON of BuscaController that the home page's origin and destination fields call. */
public class LocalidadeJsonTest {

	@Test
	public void buscaLocalidadePorParteDoNome() throws Exception {
		String resposta = ServidorTeste.get("/localidade/busca.json?q=SAO");
		assertTrue(resposta, resposta.startsWith("200\n[") && resposta.contains("\"cidade\": \"SAO PAULO\""));
		// A search for SAO must bring neither other cities nor a pais field.
		assertFalse(resposta, resposta.contains("RIO DE JANEIRO") || resposta.contains("\"pais\""));
		// the origin field offers only places where some route starts
		assertTrue(ServidorTeste.get("/localidade/buscaOrigem.json?q=SAO").contains("\"cidade\": \"SAO PAULO\""));
		// No route starts at a place matching CAMP, so the origin lookup answers an empty array.
		assertEquals("200\n[]", ServidorTeste.get("/localidade/buscaOrigem.json?q=CAMP"));
		// accents typed by the customer are dropped before the search
		assertTrue(ServidorTeste.get("/localidade/buscaNormalizer.json?q=S%C3%83O").contains("\"cidade\": \"SAO PAULO\""));
	}

	@Test
	public void origensEmOrdemEDestinosDaOrigem() throws Exception {
		String origens = ServidorTeste.get("/localidade/buscaLocalidade2.json");
		// Requiring a position above 0 keeps BELO HORIZONTE off the very start while it must still
		// come before SAO PAULO.
		assertTrue(origens, origens.indexOf("\"BELO HORIZONTE\"") > 0 && origens.indexOf("\"BELO HORIZONTE\"") < origens.indexOf("\"SAO PAULO\""));
		// q=1 is the origin's id, and only the destinations reachable from it are listed.
		String destinos = ServidorTeste.get("/localidade/buscaLocalidade2.json?q=1");
		assertTrue(destinos, destinos.contains("{\"text\": \"RIO DE JANEIRO\",\"id\": 2,\"estado\": \"RJ\"}"));
		assertFalse(destinos, destinos.contains("CAMPINAS") || destinos.contains("SAO PAULO"));
		assertTrue(ServidorTeste.get("/localidade/buscaDestino/?id=1&q=RIO").contains("\"cidade\": \"RIO DE JANEIRO\""));
		assertFalse(ServidorTeste.get("/localidade/buscaDestino/?id=1&q=BELO").contains("RIO DE JANEIRO"));
	}

	@Test
	public void semLocalidadeNaSessaoDevolveMenosUm() throws Exception {
		// With no place in the session the endpoint answers the JSON string "-1", not a number.
		assertEquals("200\n\"-1\"", ServidorTeste.get("/localidade/buscaLocalidadeSession.json?q=ORI"));
	}
}
