package br.com.lanbemex.vendaweb.ws.app.bean;

/**
 * Card brand accepted in the app.
 */
public class BandeirasApp {

	/**
	 * The brand is a plain string, and no list of allowed brands is enforced here.
	 */
	private String bandeira;

	public void setBandeira(String bandeira) {
		this.bandeira = bandeira;
	}
}
