/*
 * Builds an `InstitucionalEmpresa` whose list holds up to eight title/description sections read
 * from the "messages" resource bundle for the pt-BR locale. The eight sections are checked one
 * after another in a fixed order, and each is added only when both its title key and its
 * description key exist. The result is not cached, so each call reads the bundle again and builds
 * a new object.
 */
package br.com.lanbemex.vendaweb.controller;

import br.com.lanbemex.vendaweb.ws.app.bean.ConteudoInstitucionalEmpresa;
import br.com.lanbemex.vendaweb.ws.app.bean.InstitucionalEmpresa;

import java.util.Locale;
import java.util.ResourceBundle;

public class ConteudoInstitucionalEmpresaController {

	public InstitucionalEmpresa montarConteudoInstitucional() {
		
		InstitucionalEmpresa conteudoInstitucional = new InstitucionalEmpresa();
		
		Locale ptBR = new Locale("pt", "BR"); 
		// `ResourceBundle.getBundle` falls back from pt_BR to less specific bundles of the same
		// base name. It throws `MissingResourceException` when no "messages" bundle can be found
		// at all, so that case never reaches the key checks.
		ResourceBundle bundle = ResourceBundle.getBundle("messages",ptBR);
		
		ConteudoInstitucionalEmpresa razaoSocial 	= new ConteudoInstitucionalEmpresa();
		ConteudoInstitucionalEmpresa termoDeCompra 	= new ConteudoInstitucionalEmpresa();
		ConteudoInstitucionalEmpresa comoComecou 	= new ConteudoInstitucionalEmpresa();
		ConteudoInstitucionalEmpresa cultura 		= new ConteudoInstitucionalEmpresa();
		ConteudoInstitucionalEmpresa proposito 		= new ConteudoInstitucionalEmpresa();
		ConteudoInstitucionalEmpresa visao 			= new ConteudoInstitucionalEmpresa();
		ConteudoInstitucionalEmpresa valores 		= new ConteudoInstitucionalEmpresa();
		ConteudoInstitucionalEmpresa contato 		= new ConteudoInstitucionalEmpresa();
		
		// Each section needs both keys; if either is missing, the whole section is left out rather
		// than added half-filled. For example, without the contato description key the list ends
		// with seven entries. Because sections are appended in the order of these blocks, that
		// order is the display order of whatever reads the list.
		if (bundle.containsKey("conteudo.institucional.empresa.titulo.razao.social") && bundle.containsKey("conteudo.institucional.empresa.razao.social")) {
			razaoSocial.setTitulo(bundle.getString("conteudo.institucional.empresa.titulo.razao.social"));
			razaoSocial.setDescricao(bundle.getString("conteudo.institucional.empresa.razao.social") );
			conteudoInstitucional.getLsConteudoInstitucionalEmpresa().add(razaoSocial);
		}
		
		if (bundle.containsKey("conteudo.institucional.empresa.titulo.termo.compra") && bundle.containsKey("conteudo.institucional.empresa.termo.compra")) {
			termoDeCompra.setTitulo(bundle.getString("conteudo.institucional.empresa.titulo.termo.compra"));
			termoDeCompra.setDescricao(bundle.getString("conteudo.institucional.empresa.termo.compra") );
			conteudoInstitucional.getLsConteudoInstitucionalEmpresa().add(termoDeCompra);
		}
		
		if (bundle.containsKey("conteudo.institucional.empresa.titulo.como.comecou") && bundle.containsKey("conteudo.institucional.empresa.como.comecou")) {
			comoComecou.setTitulo(bundle.getString("conteudo.institucional.empresa.titulo.como.comecou"));
			comoComecou.setDescricao(bundle.getString("conteudo.institucional.empresa.como.comecou") );
			conteudoInstitucional.getLsConteudoInstitucionalEmpresa().add(comoComecou);
		}
		if (bundle.containsKey("conteudo.institucional.empresa.titulo.cultura") && bundle.containsKey("conteudo.institucional.empresa.cultura")) {
			cultura.setTitulo(bundle.getString("conteudo.institucional.empresa.titulo.cultura"));
			cultura.setDescricao(bundle.getString("conteudo.institucional.empresa.cultura") );
			conteudoInstitucional.getLsConteudoInstitucionalEmpresa().add(cultura);
		}	
		if (bundle.containsKey("conteudo.institucional.empresa.titulo.proposito") && bundle.containsKey("conteudo.institucional.empresa.proposito")) {
			proposito.setTitulo(bundle.getString("conteudo.institucional.empresa.titulo.proposito"));
			proposito.setDescricao(bundle.getString("conteudo.institucional.empresa.proposito") );
			conteudoInstitucional.getLsConteudoInstitucionalEmpresa().add(proposito);
		}
		if (bundle.containsKey("conteudo.institucional.empresa.titulo.visao") && bundle.containsKey("conteudo.institucional.empresa.visao")) {
			visao.setTitulo(bundle.getString("conteudo.institucional.empresa.titulo.visao"));
			visao.setDescricao(bundle.getString("conteudo.institucional.empresa.visao") );
			conteudoInstitucional.getLsConteudoInstitucionalEmpresa().add(visao);
		}
		
		if (bundle.containsKey("conteudo.institucional.empresa.titulo.valores") && bundle.containsKey("conteudo.institucional.empresa.valores")) {
			valores.setTitulo(bundle.getString("conteudo.institucional.empresa.titulo.valores"));
			valores.setDescricao(bundle.getString("conteudo.institucional.empresa.valores") );
			conteudoInstitucional.getLsConteudoInstitucionalEmpresa().add(valores);
		}
		
		if (bundle.containsKey("conteudo.institucional.empresa.titulo.contato") && bundle.containsKey("conteudo.institucional.empresa.contato")) {
			contato.setTitulo(bundle.getString("conteudo.institucional.empresa.titulo.contato"));
			contato.setDescricao(bundle.getString("conteudo.institucional.empresa.contato") );
			conteudoInstitucional.getLsConteudoInstitucionalEmpresa().add(contato);
		}
		
		// When none of the key pairs are present, the returned object still exists, but its list
		// has no sections.
		return conteudoInstitucional;
	}
}
