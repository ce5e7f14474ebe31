/*
 * Plain mutable holder pairing a poltrona string with an idTransacao string; both stay null until
 * their setters run.
 */
package br.com.lanbemex.vendaweb.ws.app.gps;

public class AppAcarrinhoPoltronas {
	
	private String poltrona;
	
	private String idTransacao;

	public String getPoltrona() {
		return poltrona;
	}

	public void setPoltrona(String poltrona) {
		this.poltrona = poltrona;
	}

	public String getIdTransacao() {
		return idTransacao;
	}

	public void setIdTransacao(String idTransacao) {
		this.idTransacao = idTransacao;
	}

}
