package br.com.lanbemex.vendaweb.pagamento.evtavia.api;

import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

/**
 * Gateway environments. The base addresses (ending with a slash) are read from the parameters
 * table: evtavia_api_url / evtavia_api_query_url, with the suffix _sandbox for SANDBOX.
 */
public enum Environment implements br.com.lanbemex.vendaweb.pagamento.evtavia.Environment {

	/**
	 * The suffix is appended to each key, so PRODUCTION reads the bare key.
	 */
	PRODUCTION(""), SANDBOX("_sandbox");

	private final String sufixo;

	private Environment(String sufixo) {
		this.sufixo = sufixo;
	}

	@Override
	public String getApiUrl() {
		return parametro("evtavia_api_url");
	}

	@Override
	public String getApiQueryURL() {
		return parametro("evtavia_api_query_url");
	}

	private String parametro(String chave) {
		// The value is looked up on every call through the Spring context, which must already be
		// started. For example, SANDBOX reads evtavia_api_url_sandbox.
		return ApplicationContextHolder.getContext().getBean(ParametrosService.class).buscarValorPorChave(chave + sufixo);
	}
}
