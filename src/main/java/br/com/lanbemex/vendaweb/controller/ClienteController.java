/*
 * Handles client endpoints by printing values to standard output and building `Cliente` lists in
 * memory, without any service or persistence. `ativa` and `salvar` end with a VRaptor redirect to
 * another method of this controller (`listarCliente` and `sucesso`). The list methods return or
 * serialize ten generated clients each.
 */
package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.serialization.JSONSerialization;
import br.com.caelum.vraptor.serialization.XMLSerialization;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.vendaweb.entidades.Cliente;

import java.util.ArrayList;
import java.util.List;

@Resource
public class ClienteController {
	
	private final Result result;

    public ClienteController(Result result) {
        this.result = result;
    }
    
    @Get("/cliente/ativa/{i}")
    public void ativa(Integer i){
    	System.out.println("Cliente ATIVO!!! - "+String.valueOf(i));
    	// VRaptor's `redirectTo` sends the browser to the URL of `listarCliente` instead of
    	// calling it within this request, so its list is built by that second request.
    	result.redirectTo(this).listarCliente();
    }
    
    public Cliente desativa(){
    	System.out.println("Cliente INATIVO!!!");
    	Cliente c = new Cliente();
    	c.setNome("TESTE VRAPTOR");
    	return c;
    }
    
    public void cadastro(){}
    
    public void salvar(Cliente cli){
    	System.out.println("Nome : "+cli.getNome());
    	System.out.println("Login: "+cli.getLogin());
    	System.out.println("Senha: "+cli.getSenha());
    	System.out.println("Docum: "+cli.getDocumento());
    	result.redirectTo(ClienteController.class).sucesso();
    }
    
    public List<Cliente> listarCliente(){
 	   List<Cliente> lsCliente = new ArrayList<Cliente>();
 	   // Builds ten clients with ids 0 to 9 and names "VRaptor 0" to "VRaptor 9"; the returned
 	   // list is handed to the view by VRaptor.
 	   for(int i=0; i<10; i++){
 		   Cliente c = new Cliente();
 		   c.setNome("VRaptor " + String.valueOf(i));
		   c.setClienteId(i);
 		   lsCliente.add(c);
 	   }
 	   return lsCliente;
    }
    
    public void sucesso(){
    	System.out.println("Redirecionado para Cliente cadastrado com Sucesso!");
    }
    
    public void listaJson(){
    	
    	List<Cliente> lsCliente = new ArrayList<Cliente>();
    	for(int i=0; i< 10; i++){
    		Cliente c = new Cliente();
    		c.setNome("Json");
    		c.setClienteId(i);
    		lsCliente.add(c);
    	}
    	
    	// `withoutRoot` writes the list as a bare JSON array of the ten clients instead of
    	// wrapping it under a named key.
    	result.use(Results.json()).withoutRoot().from(lsCliente).include("").serialize();
    	
    }
    
    public void listaXml(){
    	List<Cliente> lsCliente = new ArrayList<Cliente>();
    	for(int i=0; i< 10; i++){
    		Cliente c = new Cliente();
    		c.setNome("XML");
    		c.setClienteId(i);
    		lsCliente.add(c);
    	}
    	// Unlike the JSON variant there is no `withoutRoot`, so the XML keeps a root element
    	// around the ten clients.
    	result.use(Results.xml()).from(lsCliente).serialize();
    	
    }
	
}
