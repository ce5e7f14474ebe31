/*
 * Uses the Spring context from ServidorTeste and a real database. First it checks that the "login"
 * parameter holds "email". Then it saves a client with a unique mixed-case e-mail and finds it
 * again by the lowercase e-mail. Finally it expects a second save with the same e-mail to be
 * refused, with the typed e-mail as the error message.
 */
package br.com.lanbemex.vendaweb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import br.com.lanbemex.vendaweb.ServidorTeste;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.util.BusinessException;

public class ClienteServiceTest {

	@Test
	public void parametroLidoPelaChave() throws Exception {
		ParametrosService parametros = ServidorTeste.contexto().getBean(ParametrosService.class);
		assertEquals("email", parametros.buscarPorChave("login").getValor());
	}

	@Test
	public void clienteSalvoEEncontradoPeloEmailSemDuplicar() throws Exception {
		ClienteService clientes = ServidorTeste.contexto().getBean(ClienteService.class);
		// nanoTime keeps the e-mail unique across runs, so rows left by earlier runs cause no
		// clash. The capital letters check that the lookup below uses the lowercase form.
		String email = "Maria" + System.nanoTime() + "@Exemplo.com";
		// String concatenation drops leading zeros. For example, a remainder of 123456789 gives
		// "1123456789", which is ten characters, not eleven.
		clientes.salvar(cliente(email, "1" + System.nanoTime() % 10000000000L));

		Cliente salvo = clientes.buscarPorEmail(email.toLowerCase());
		assertEquals("Maria Souza", salvo.getNome());
		// parametro login = EMAIL: o login e o e-mail como digitado; o e-mail fica em minusculas
		assertEquals(email, salvo.getLogin());

		try {
			// The document differs from the first save, so only the e-mail clashes. The e-mail
			// differs only in case, so the duplicate check must ignore case to refuse it.
			clientes.salvar(cliente(email.toLowerCase(), "99999999999"));
			fail("segundo cadastro com o mesmo e-mail foi aceito");
		} catch (BusinessException e) {
			// The expected message is the e-mail with its original capitals, not the lowercase
			// form passed in this second save.
			assertEquals(email, e.getMessage());
		}
	}

	private Cliente cliente(String email, String documento) {
		Cliente c = new Cliente();
		c.setNome("Maria Souza");
		c.setEmail(email);
		c.setDocumento(documento);
		c.setSenha("segredo");
		c.setStatus("1");
		return c;
	}
}
