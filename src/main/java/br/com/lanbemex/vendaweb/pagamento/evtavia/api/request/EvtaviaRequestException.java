package br.com.lanbemex.vendaweb.pagamento.evtavia.api.request;

/**
 * Error answered by the gateway (HTTP status 400 or above).
 */
public class EvtaviaRequestException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * This is null when the response body held no error array. In that case readResponse still
	 * puts the status and the body in the message.
	 */
	private final EvtaviaError error;

	public EvtaviaRequestException(String message, EvtaviaError error) {
		super(message);
		this.error = error;
	}

	public EvtaviaError getError() {
		return error;
	}
}
