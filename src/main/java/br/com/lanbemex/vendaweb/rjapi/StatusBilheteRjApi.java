/*
 * Maps the ticket status strings the RJ API returns onto the status labels the web application
 * stores on Carrinho. The first three constants take their labels from StatusOperacao, and the
 * rest use literal text.
 */
package br.com.lanbemex.vendaweb.rjapi;

import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

public enum StatusBilheteRjApi {
	VENDIDO(StatusOperacao.CONFIRMADA),
	DEVOLUCAO(StatusOperacao.DEVOLVIDA),
	CANCELAMENTO(StatusOperacao.ANULADA),
	NAO_DEFINIDO("NAO_DEFINIDO"),
	BILHETE_IMPRESSO("Bilhete impresso"),
	NEGADO_OPERADORA("Negado operadora"),
	CHECKIN("CHECKIN"), 
	TRANSFERENCIA_PASSAGEM("Troca de passagem");
	
	private String statusBilheteVendaweb;

	StatusBilheteRjApi(String statusVendaweb) {
		this.statusBilheteVendaweb = statusVendaweb;
	}
	
	public String getStatusBilheteVendaweb() {
		return statusBilheteVendaweb;
	}
	
	/**
	 * The status must be non-null. The Spring context must be ready, because the
	 * "exibe_status_bilhete_impresso" parameter is read through it. When that parameter is active,
	 * any status containing "BOLETO ENTREGADO" yields BILHETE_IMPRESSO. Otherwise a constant
	 * matches on its exact name, such as "DEVOLUCAO"; on its name with spaces, such as "NEGADO
	 * OPERADORA"; or on its web label, such as "Troca de passagem". With no match, the result is
	 * NAO_DEFINIDO.
	 */
	public static StatusBilheteRjApi valueOfStatus(String statusBilheteRjApi) {
		for (StatusBilheteRjApi statusBilhete : StatusBilheteRjApi.values()) {
			ParametrosService parametrosServiceContext = ApplicationContextHolder.getContext().getBean(ParametrosService.class);		
			boolean isExibeStatusImpresso = parametrosServiceContext.isParametroValorAtivo("exibe_status_bilhete_impresso");
			if(isExibeStatusImpresso && statusBilheteRjApi.contains("BOLETO ENTREGADO")) {
				return BILHETE_IMPRESSO;
			} else if (statusBilhete.name().equals(statusBilheteRjApi) || statusBilhete.name().replace("_", " ").equals(statusBilheteRjApi) || statusBilheteRjApi.equals(statusBilhete.getStatusBilheteVendaweb())) {
				return statusBilhete;
			}
		}
		return NAO_DEFINIDO;
	}

}
