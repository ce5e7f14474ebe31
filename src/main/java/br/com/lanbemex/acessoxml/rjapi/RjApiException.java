/*
 * A checked exception for failed API calls that can carry the HTTP status code, reason phrase,
 * correlation id and raw response body. Constructors without status data leave the code at 0 and
 * the texts null. getMessagemErro turns a stored JSON error body into a message for the user. It
 * tries the message field, then mensagem, and keeps the caller's generic text when the body is
 * missing, is not JSON or has no usable text.
 */
package br.com.lanbemex.acessoxml.rjapi;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class RjApiException extends Exception {
	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(RjApiException.class);
	
	/**
	 * Stays 0 when a constructor without status is used.
	 */
	private int codigoStatus;
	private String descricaoStatus;
	private String correlationId;
	/**
	 * Set only by the constructors that take a response; RjApiClient passes the body when the
	 * status is neither 200 nor 201.
	 */
	private String response;

	public RjApiException(String mensagem, Throwable cause, int codigoStatus, String descricaoStatus, String correlationId) {
		super(mensagem, cause);
		this.codigoStatus = codigoStatus;
		this.descricaoStatus = descricaoStatus;
		this.correlationId = correlationId;
	}
	
	public RjApiException(String mensagem, Throwable cause, int codigoStatus, String descricaoStatus, String correlationId, String response) {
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

	public RjApiException(String mensagem, int codigoStatus, String descricaoStatus, String correlationId, String response) {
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
	 * A blank body returns mensagemErroGenerica untouched. Otherwise the exception message is
	 * logged and the body is parsed with Jackson. Any parse or lookup failure is logged under
	 * nomeMetodo and leaves the generic text. For example, {"mensagem":"x"} gives x, and an HTML
	 * body gives the generic text.
	 */
	public String getMessagemErro(String nomeMetodo,String mensagemErroGenerica) {
		
		String mensagem = mensagemErroGenerica;

		if (StringUtils.isNotBlank(response)) {
			printResponseErro();
			
			try {
				ObjectMapper mapper = new ObjectMapper();
				JsonNode jsonNode = mapper.readTree(response);
				String mensagemErroJson = getMessagemJson(jsonNode);
				mensagem = tratarMessagemErro(mensagemErroJson, mensagemErroGenerica);
			} catch (Exception e) {
				log.error("Erro ao tentar recuperar mensagem de erro da response de ".concat(nomeMetodo).concat("!"));
			}
		}
		return mensagem;
	}

	private String getMessagemJson(JsonNode jsonNode) {

		String mensagemErro = "";

		// message wins when both fields exist. asText returns an empty string for an object or
		// array value, which tratarMessagemErro then replaces with the generic text.
		if (jsonNode.has("message")) {
			mensagemErro = jsonNode.get("message").asText();
		} else if (jsonNode.has("mensagem")) {
			mensagemErro = jsonNode.get("mensagem").asText();
		}

		return mensagemErro;
	}

	private void printResponseErro() {

		String detalheResponse = StringUtils.isNotBlank(this.getLocalizedMessage()) ? this.getLocalizedMessage()
				: this.getMessage();

		log.error("\n >---------> ".concat(detalheResponse).concat(" <---------< \n"));
	}

	private String tratarMessagemErro(String responseErro, String mensagemErroGenerica) {

		String mensagemErro = mensagemErroGenerica;

		if (StringUtils.isNotBlank(responseErro)) {
			// Repairs only this exact character sequence; any other garbled accented text passes
			// through unchanged.
			mensagemErro = responseErro.replaceAll("nÃ£o", "não");
		}

		return mensagemErro;
	}
	
	
	

}
