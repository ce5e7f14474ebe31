/*
 * Serves the site's page routes with VRaptor and keeps the session's shopping cart in step with
 * the visitor. The language routes store a code on the cart and then redirect to the home route,
 * which copies the HTTP session id onto the cart. The handlers with empty bodies only map a URL,
 * so VRaptor renders their default view. The POST route hands submitted front-end data to its
 * service and answers with JSON.
 */
package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.entidades.DadosFrontEnd;
import br.com.lanbemex.vendaweb.service.DadosFrontEndService;

import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class IndexController {

	/**
	 * With required=false the controller is still built when no such bean exists, leaving this
	 * field null.
	 */
	@Autowired(required=false)
	private DadosFrontEndService dadosFrontEndService;
	
	private final CarrinhoDeCompras carrinhoDeCompras;
	private final Result result;
	private final HttpSession session;

	/**
	 * VRaptor builds the controller per request and injects these components through the
	 * constructor.
	 */
	public IndexController(CarrinhoDeCompras carrinhoDeCompras, Result result, HttpSession session) {
		this.carrinhoDeCompras = carrinhoDeCompras;
		this.result = result;
		this.session = session;
	}

	@Get("/")
	public void index() {
		// Each visit to the home page stamps the current session id on the cart, so the redirects
		// below refresh it as well.
		carrinhoDeCompras.setSessionId(session.getId());
	}
	
	@Get("/empresa")
	public void empresa() {		
	}
	
	@Get("/compre")
	public void compre() {
	}

	@Get("/pt")
	public void pt() {
		// The language code is kept on the cart so it survives the redirect that follows.
		carrinhoDeCompras.setIdioma("pt");	
		result.redirectTo(IndexController.class).index();
	}
	
	@Get("/es")
	public void es() {
		carrinhoDeCompras.setIdioma("es");
		result.redirectTo(IndexController.class).index();
	}
	
	@Get("/en")
	public void en() {
		carrinhoDeCompras.setIdioma("en");
		result.redirectTo(IndexController.class).index();
	}
	
	@Get("/informacoes")
	public void informacoes() {
	}
	
	@Get("/centralDeRelacionamento")
	public void centralDeRelacionamento() {
	}
	
	@Post("/dadosFrontEnd")
	public void dadosFront(DadosFrontEnd dadosFront) {
		dadosFront = dadosFrontEndService.salvar(dadosFront);		
		// The reply is the fixed string "sucesso" without a root key, whatever the service
		// returned.
		result.use(Results.json()).withoutRoot().from("sucesso");
	}
}
