/*
 * Gives each target environment its base API URL through the shared interface, which WelvaLor
 * receives and hands to every request.
 */
package br.com.lanbemex.vendaweb.antifraude.welvalor.api;

public enum Environment implements br.com.lanbemex.vendaweb.antifraude.welvalor.Environment {

	HOMOLOGATION("https://homologacao.welvalor.com.br/api/v1/"),
	PRODUCTION("https://api.welvalor.com.br/v1/");

	private final String apiUrl;

	private Environment(String apiUrl) {
		this.apiUrl = apiUrl;
	}

	@Override
	public String getApiUrl() {
		return apiUrl;
	}
}
