// Stand-in (no network) for the maxiPago! XML API client library: error document.
package br.com.lanbemex.maxipago.response;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "api-error")
public class ApiError {
	private String errorCode;
	private String errorMessage;

	ApiError() {
	}

	public ApiError(String errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}
}
