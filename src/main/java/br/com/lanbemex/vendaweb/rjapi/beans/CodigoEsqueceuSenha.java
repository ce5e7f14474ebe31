package br.com.lanbemex.vendaweb.rjapi.beans;

/**
 * Answer of the code services (forgotten password, account activation): the code generated or
 * checked, whether it worked and the API's message.
 */
public class CodigoEsqueceuSenha {

	private String codigo;
	private boolean status;
	private String mensagem;

	public String getCodigo() {
		return codigo;
	}

	public boolean isStatus() {
		return status;
	}

	public String getMensagem() {
		return mensagem;
	}
}
