/*
 * Supplies the base URLs for the Evtavia API; callers append paths such as "v2/sales/" directly.
 */
package br.com.lanbemex.vendaweb.pagamento.evtavia;

public interface Environment {
	String getApiUrl();
	String getApiQueryURL();
}
