/*
 * Maps the public site pages to empty actions that only render their views. It also offers three
 * language routes, each of which stores a language code in the shopping cart and then redirects to
 * the home page.
 */
package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.lanbemex.vendaweb.annotation.Public;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;

@Resource
public class IndexController {
	
	private CarrinhoDeCompras carrinhoDeCompras;
	private final Result result;
	
	public IndexController(CarrinhoDeCompras carrinhoDeCompras, Result result){
		this.carrinhoDeCompras = carrinhoDeCompras;
		this.result = result;
	}
	
	@Public
	@Get("/")
	public void index(){
		
	}
	
	@Public
	@Get("/empresa")
	public void empresa(){
		
	}
	
	@Public
	@Get("/compre")
	public void compre(){
		
	}
	
	@Public
	@Get("/pt")
	public void pt(){
		// The chosen language lives in the cart object, so it lasts as long as that cart does. The
		// redirect to index() shows the home page rather than looking for a separate /pt view.
		carrinhoDeCompras.setIdioma("pt");
		result.redirectTo(IndexController.class).index();
	}
	
	@Public
	@Get("/es")
	public void es(){
		carrinhoDeCompras.setIdioma("es");
		result.redirectTo(IndexController.class).index();
	}
	
	@Public
	@Get("/en")
	public void en(){
		carrinhoDeCompras.setIdioma("en");
		result.redirectTo(IndexController.class).index();
	}
	
	@Public
	@Get("/informacoes")
	public void informacoes(){
		
	}

	@Public
	@Get("/centralDeRelacionamento")
	public void centralDeRelacionamento(){

	}
}
