package br.com.lanbemex.vendaweb.bean;

/**
 * Outcome of one customer sent to the TotalBus customer API, read by Gson from its answer.
 */
public class StatusCadastroClienteApi {

	private Integer clienteId;
	/**
	 * Because sucesso is a primitive, a field missing from the answer leaves it false, while
	 * clienteId stays null.
	 */
	private boolean sucesso;
	private String mensagem;

	public Integer getClienteId() {
		return clienteId;
	}

	public boolean isSucesso() {
		return sucesso;
	}

	public String getMensagem() {
		return mensagem;
	}
}
