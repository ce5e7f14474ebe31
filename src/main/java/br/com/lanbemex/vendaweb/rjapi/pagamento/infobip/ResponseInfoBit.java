package br.com.lanbemex.vendaweb.rjapi.pagamento.infobip;

/**
 * Answer of the Infobip e-mail service: whether the message was accepted and the API's message.
 */
public class ResponseInfoBit {

	/**
	 * A primitive, so an absent field reads as false, not null.
	 */
	private boolean status;
	private String mensagem;

	public boolean isStatus() {
		return status;
	}

	public String getMensagem() {
		return mensagem;
	}
}
