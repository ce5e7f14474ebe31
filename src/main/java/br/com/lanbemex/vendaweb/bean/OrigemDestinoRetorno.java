/*
 * Only setters are present, so the values reach JSON through field access. status stays false and
 * both ids stay null unless their setters are called.
 */
package br.com.lanbemex.vendaweb.bean;

/**
 * Result of registering an origin/destination pair, serialized to JSON.
 */
public class OrigemDestinoRetorno {

	private boolean status;
	private String mensagem;
	private Integer idOrigem;
	private Integer idDestino;

	public void setStatus(boolean status) {
		this.status = status;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	public void setIdOrigem(Integer idOrigem) {
		this.idOrigem = idOrigem;
	}

	public void setIdDestino(Integer idDestino) {
		this.idDestino = idDestino;
	}
}
