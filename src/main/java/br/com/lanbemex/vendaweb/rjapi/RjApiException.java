/*
 * Exception for failures of the remote API, carrying the HTTP status code and reason, the
 * correlation id from the response header and the raw response body when they are known.
 * Constructors without a status leave codigoStatus at 0 and the texts null, as for transport
 * failures. getMessagemErro logs the failure and turns the stored body into a message for the
 * user.
 */
package br.com.lanbemex.vendaweb.rjapi;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class RjApiException extends Exception {

	private static Logger log = Logger.getLogger(RjApiException.class);

	private int codigoStatus;
	private String descricaoStatus;
	private String correlationId;
	/**
	 * Raw body the API answered; it is null unless a constructor taking response was used, and
	 * then getMessagemErro falls back to the generic text.
	 */
	private String response;

	public RjApiException(String mensagem, Throwable cause, int codigoStatus, String descricaoStatus, String correlationId) {
		super(mensagem, cause);
		this.codigoStatus = codigoStatus;
		this.descricaoStatus = descricaoStatus;
		this.correlationId = correlationId;
	}

	public RjApiException(String mensagem, Throwable cause, int codigoStatus, String descricaoStatus,
			String correlationId, String response) {
		super(mensagem, cause);
		this.codigoStatus = codigoStatus;
		this.descricaoStatus = descricaoStatus;
		this.correlationId = correlationId;
		this.response = response;
	}

	public RjApiException(String mensagem, int codigoStatus, String descricaoStatus, String correlationId) {
		super(mensagem);
		this.codigoStatus = codigoStatus;
		this.descricaoStatus = descricaoStatus;
		this.correlationId = correlationId;
	}

	public RjApiException(String mensagem, int codigoStatus, String descricaoStatus, String correlationId,
			String response) {
		super(mensagem);
		this.codigoStatus = codigoStatus;
		this.descricaoStatus = descricaoStatus;
		this.correlationId = correlationId;
		this.response = response;
	}

	public RjApiException(String mensagem, String correlationId) {
		super(mensagem);
		this.correlationId = correlationId;
	}

	public RjApiException(String mensagem) {
		super(mensagem);
	}

	public RjApiException(String mensagem, Throwable cause) {
		super(mensagem, cause);
	}

	public int getCodigoStatus() {
		return codigoStatus;
	}

	public String getDescricaoStatus() {
		return descricaoStatus;
	}

	public String getCorrelationId() {
		return correlationId;
	}

	public String getResponse() {
		return response;
	}

	/**
	 * Message for the user: the "message" (or "mensagem") field of the error body the API
	 * answered, otherwise the generic text given.
	 */
	public String getMessagemErro(String nomeMetodo, String mensagemErroGenerica) {
		String mensagem = mensagemErroGenerica;

		// String.valueOf keeps a null message from breaking the log line; nomeMetodo itself must
		// not be null.
		log.error(nomeMetodo.concat(" => ").concat(String.valueOf(getMessage())));
		if (StringUtils.isNotBlank(response)) {
			try {
				JsonNode jsonNode = new ObjectMapper().readTree(response);
				// "message" wins when both keys exist; a body such as {"mensagem":"X"} gives X,
				// and a blank value keeps the generic text.
				JsonNode mensagemJson = jsonNode.has("message") ? jsonNode.get("message") : jsonNode.get("mensagem");
				if (mensagemJson != null && StringUtils.isNotBlank(mensagemJson.asText())) {
					mensagem = mensagemJson.asText();
				}
			} catch (Exception e) {
				// For a body that is not JSON, the failure is only logged and the generic text is
				// returned.
				log.error("Erro ao tentar recuperar mensagem de erro da response de ".concat(nomeMetodo).concat("!"));
			}
		}
		return mensagem;
	}

}
