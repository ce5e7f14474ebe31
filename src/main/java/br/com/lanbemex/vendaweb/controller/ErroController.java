/*
 * Maps GET /erro and /erroDebito to empty handlers, so VRaptor only renders each route's view.
 */
package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Resource;

@Resource
public class ErroController {

	@Get("/erro")
	public void erro(){}
	
	@Get("/erroDebito")
	public void erroDebito(){}
}
