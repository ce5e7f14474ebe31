package br.com.lanbemex.vendaweb.rjapi.pagamento;

/**
 * Answer of pagamento/estornar: status SUCESSO or ERRO (anything else: refund still pending) and
 * the gateway's message.
 */
public class ResponseApiPagamentoEstornar {

	private String status;
	private String mensagem;

	/**
	 * Case-insensitive. A null status makes both sucesso() and erro() false, which counts as
	 * pending.
	 */
	public boolean sucesso() {
		return "SUCESSO".equalsIgnoreCase(status);
	}

	public boolean erro() {
		return "ERRO".equalsIgnoreCase(status);
	}

	public String getMensagem() {
		return mensagem;
	}
}
