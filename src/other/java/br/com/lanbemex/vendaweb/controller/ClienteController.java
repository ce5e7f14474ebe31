/*
 * Serves Cliente web actions. Each action answers through the injected Result or returns a value
 * for its view. ativa and salvar only log, then redirect to listarCliente or sucesso. The listing
 * actions build ten in-memory Cliente objects with ids 0 to 9 and render them as a view model,
 * JSON or XML.
 */
package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.vendaweb.entidades.Cliente;

import java.util.ArrayList;
import java.util.List;

@Resource
public class ClienteController {
	private Result result;

	/**
	 * VRaptor's dependency injection supplies Result for each request.
	 */
	public ClienteController(Result result) {
		this.result = result;
	}

	@Get("/cliente/ativa/{i}")
	public void ativa(Integer i) {
		System.out.println("Cliente ATIVO!!! - " + i);
		// Calling listarCliente on the redirectTo proxy only records the target action, so the
		// browser is sent to that action's URI instead of the method running here.
		result.redirectTo(this).listarCliente();
	}
	
	public Cliente desativa() {
		System.out.println("Cliente INATIVO!!!");
		Cliente c = new Cliente();
		c.setNome("TESTE VRAPTOR");
		return c;
	}
	
	public void cadastro() {} //somente para ir ate o jsp
	
	public void salvar(Cliente cli) {
		System.out.println("Nome : " + cli.getNome());
		System.out.println("Login: " + cli.getLogin());
		System.out.println("Docum: " + cli.getDocumento());
		result.redirectTo(ClienteController.class).sucesso();
	}
	
	public List<Cliente> listarCliente() {
		List<Cliente> lsCliente = new ArrayList<Cliente>();
		for(int i=0;i<10;i++){
			Cliente c = new Cliente();
			c.setNome("VRaptor " + String.valueOf(i));
			c.setClienteId(i);
			lsCliente.add(c);
		}
		return lsCliente;
	}
	
	public void sucesso() {
		System.out.println("Redirecionado para Cliente cadastrado com Sucesso!");
	}
	
	public void listaJson() {
		List<Cliente> lsCliente = new ArrayList<Cliente>();
		for(int i=0;i<10;i++){
			Cliente c = new Cliente();
			c.setNome("Json");
			c.setClienteId(i);
			lsCliente.add(c);
		}
		// withoutRoot writes the list as a bare JSON array with no wrapping key.
		result.use(Results.json())
		.withoutRoot()
		.from(lsCliente)
		.include("")
		.serialize();
	}
	
	public void listaXml() {
		List<Cliente> lsCliente = new ArrayList<Cliente>();
		for(int i=0;i<10;i++){
			Cliente c = new Cliente();
			c.setNome("XML");
			c.setClienteId(i);
			lsCliente.add(c);
		}
		result.use(Results.xml())
		.from(lsCliente)
		.serialize();
	}
	
}
