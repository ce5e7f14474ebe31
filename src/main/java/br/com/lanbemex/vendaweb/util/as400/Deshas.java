/*
 * Mutable pair of origin and destination strings with getters and setters; neither value is
 * checked.
 */
package br.com.lanbemex.vendaweb.util.as400;

/** Par origem/destino (desde/hasta) lido do AS400. */
public class Deshas {

	private String origem;
	private String destino;

	public String getOrigem() {
		return origem;
	}

	public void setOrigem(String origem) {
		this.origem = origem;
	}

	public String getDestino() {
		return destino;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}
}
