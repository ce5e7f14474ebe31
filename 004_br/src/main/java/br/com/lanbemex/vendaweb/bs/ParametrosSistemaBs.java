package br.com.lanbemex.vendaweb.bs;

import br.com.lanbemex.vendaweb.entidades.ParametrosEmail;
import br.com.lanbemex.vendaweb.entidades.ParametrosXml;
import br.com.lanbemex.vendaweb.service.ParametrosEmailService;
import br.com.lanbemex.vendaweb.service.ParametrosXmlService;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

/**
 * Fetches the services from the Spring context in the constructor, so the context must be started
 * before an instance is created.
 */
public class ParametrosSistemaBs {
	
	private final ParametrosEmailService emailParametrosService;
	private final ParametrosXmlService parametrosXmlService;
	
	public ParametrosSistemaBs() {
		ParametrosEmailService emailParametrosService = (ParametrosEmailService) ApplicationContextHolder.getContext().getBean(ParametrosEmailService.class);
		this.emailParametrosService = emailParametrosService;
		
		ParametrosXmlService parametrosXmlService = (ParametrosXmlService) ApplicationContextHolder.getContext().getBean(ParametrosXmlService.class);
		this.parametrosXmlService = parametrosXmlService;
		
	}
	
	
	public ParametrosEmail getParametrosEmail() {
		return emailParametrosService.buscarAtivo();
	}
	
	public ParametrosXml getParametrosXml() {
		// Returns the configuration of the production XML server, not of any other environment.
		return parametrosXmlService.buscarServidorProducao();
	}

}
