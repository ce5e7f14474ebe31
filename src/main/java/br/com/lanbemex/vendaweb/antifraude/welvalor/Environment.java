package br.com.lanbemex.vendaweb.antifraude.welvalor;

/**
 * WelvaLor environments.
 */
public interface Environment {
	/**
	 * Base URL for calls to the WelvaLor API.
	 */
	String getApiUrl();
}
