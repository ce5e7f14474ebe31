package br.com.lanbemex.vendaweb.pagamento.evtavia.api.request;

/**
 * Representa um erro (código e mensagem) retornado pela api da evtavia.
 */
public class EvtaviaError {
	/**
	 * Immutable: both values are set once in the constructor and have no setters.
	 */
	private final Integer Code;
	private final String Message;
	
	public EvtaviaError(Integer code, String message) {
		Code = code;
		Message = message;
	}

	public Integer getCode() {
		return Code;
	}

	public String getMessage() {
		return Message;
	}
	
	
}
