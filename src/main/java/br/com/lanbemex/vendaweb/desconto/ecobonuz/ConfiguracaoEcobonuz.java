package br.com.lanbemex.vendaweb.desconto.ecobonuz;

/**
 * Url, token e uso do mock da Ecobonuz, lidos dos parametros.
 */
public class ConfiguracaoEcobonuz {

	private String url;
	private String token;
	/**
	 * A new instance has usandoMock false until the setter is called.
	 */
	private boolean usandoMock;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public boolean isUsandoMock() {
		return usandoMock;
	}

	public void setUsandoMock(boolean usandoMock) {
		this.usandoMock = usandoMock;
	}
}
