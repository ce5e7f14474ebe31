package br.com.lanbemex.vendaweb.rjapi.servicos.eventoextra.processarEventoExtra;

import com.google.gson.Gson;

/**
 * Answer of eventoextra/v2/processarEventoExtra: the extra event recorded (or the API's message).
 */
public class ResponseApiProcessarEventoExtra {

	/**
	 * Boxed, so it is null when the answer carries no id. The status field is a primitive and
	 * reads false when the answer omits it.
	 */
	private Long eventoExtraId;
	private boolean status;
	private String mensagem;

	public Long getEventoExtraId() {
		return eventoExtraId;
	}

	public boolean isStatus() {
		return status;
	}

	public String getMensagem() {
		return mensagem;
	}

	/**
	 * The answer as JSON, as the driver hands it back.
	 */
	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
