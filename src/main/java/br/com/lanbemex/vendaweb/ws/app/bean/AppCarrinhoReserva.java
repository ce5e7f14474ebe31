/*
 * Holds one cart reservation as a plain mutable bean: origin and destination localities plus the
 * service string, each null until its setter runs.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

/**
 * Reservation listed in the app cart.
 */
public class AppCarrinhoReserva {

	private Localidade origem;
	private Localidade destino;
	private String servico;

	public Localidade getOrigem() {
		return origem;
	}

	public Localidade getDestino() {
		return destino;
	}

	public String getServico() {
		return servico;
	}

	public void setOrigem(Localidade origem) {
		this.origem = origem;
	}

	public void setDestino(Localidade destino) {
		this.destino = destino;
	}

	public void setServico(String servico) {
		this.servico = servico;
	}
}
