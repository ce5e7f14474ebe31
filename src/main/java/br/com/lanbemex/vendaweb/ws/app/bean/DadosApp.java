package br.com.lanbemex.vendaweb.ws.app.bean;

/**
 * App that sends the sale: platform (AppPlataforma codes) and app version.
 */
public class DadosApp {

	/**
	 * Integer rather than int, so a request without a platform leaves it null instead of 0.
	 */
	private Integer plataforma;
	private String versaoAplicativo;

	public Integer getPlataforma() {
		return plataforma;
	}

	public String getVersaoAplicativo() {
		return versaoAplicativo;
	}
}
