package br.com.lanbemex.j3driver.as400.util;

/**
 * Linha da tabela deshas do AS400: um trecho origem (DHDES) - destino (DHHAS) vendido.
 */
public class Deshas {

	/**
	 * Both hold the raw column values as Strings, with no trimming or validation.
	 */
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
