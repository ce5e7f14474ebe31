/*
 * Serves the /erro page, where the other controllers redirect after validation failures.
 */
package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Resource;
import br.com.lanbemex.vendaweb.annotation.Public;

@Resource
public class ErroController {

	@Public
	@Get("/erro")
	public void erro() {

	}

}
