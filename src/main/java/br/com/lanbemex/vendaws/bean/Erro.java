package br.com.lanbemex.vendaws.bean;

/**
 * Error of the sale web service: code (e.g. BO-02) and message.
 */
public class Erro {

	/**
	 * The code is free text, and no list of valid codes is checked here.
	 */
	private String codigo;
	private String mensagem;

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}
}
