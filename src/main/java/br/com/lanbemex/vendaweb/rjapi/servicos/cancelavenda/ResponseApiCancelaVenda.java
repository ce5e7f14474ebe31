package br.com.lanbemex.vendaweb.rjapi.servicos.cancelavenda;

/**
 * Answer of cancelavenda/cancelarVenda: whether the ticket was cancelled, the fine charged and,
 * when it was not, the API's message.
 */
public class ResponseApiCancelaVenda {

	private boolean status;
	/**
	 * multa is a String here, unlike valorMulta in the cancellation check reply.
	 */
	private String multa;
	private String mensagem;

	public boolean isStatus() {
		return status;
	}

	public String getMulta() {
		return multa;
	}

	public String getMensagem() {
		return mensagem;
	}
}
