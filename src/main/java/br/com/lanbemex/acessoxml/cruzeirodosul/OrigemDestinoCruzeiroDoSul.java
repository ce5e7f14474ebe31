package br.com.lanbemex.acessoxml.cruzeirodosul;

/**
 * One origin-destination pair sold by Cruzeiro do Sul (location codes).
 */
public class OrigemDestinoCruzeiroDoSul {

	/**
	 * Both codes are plain strings. Nothing here checks that they are set or that they differ.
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
