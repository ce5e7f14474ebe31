/*
 * Records daily access counts per action. A constructor takes the AcessoDiarioService bean from
 * the Spring context. Each increment method passes the current time and a fixed action key to that
 * service.
 */
package br.com.lanbemex.vendaweb.bs;

import br.com.lanbemex.vendaweb.service.AcessoDiarioService;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import java.util.Date;

import org.apache.log4j.Logger;

public class AcessoDiarioBs  {

	private final AcessoDiarioService acessoDiarioService;


	private static Logger log = Logger.getLogger(AcessoDiarioBs.class);

	/**
	 * The Spring application context must already be initialised when this is constructed, because
	 * the service is looked up here rather than injected.
	 */
	public AcessoDiarioBs() {
		  AcessoDiarioService service = ApplicationContextHolder.getContext().getBean(AcessoDiarioService.class);

	        acessoDiarioService = service;
	}




	public void incrementaConsulta(){
		acessoDiarioService.incrementar(new Date(), "consulta");
	}
	
	public void incrementaPoltronas(){
		acessoDiarioService.incrementar(new Date(), "poltronas");
	}
	
	public void incrementaLogin(){
		acessoDiarioService.incrementar(new Date(), "login");
	}
	

	public void incrementaPagamento(){
		acessoDiarioService.incrementar(new Date(), "pagamento");
	}
	
	public void incrementaVoucher(){
		acessoDiarioService.incrementar(new Date(), "voucher");
	}
	
	
}
