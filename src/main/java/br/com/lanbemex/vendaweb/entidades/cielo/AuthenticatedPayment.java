/*
 * Extends the SDK Payment with an external authentication block, which Gson writes under the
 * "ExternalAuthentication" key next to the inherited payment fields.
 */
package br.com.lanbemex.vendaweb.entidades.cielo;

import br.com.lanbemex.cieloapi30.sdk.ecommerce.Payment;

import com.google.gson.annotations.SerializedName;

public class AuthenticatedPayment extends Payment {

	@SerializedName("ExternalAuthentication")
	private ExternalAuthentication externalAuthentication;

	/**
	 * The amount goes to the Payment constructor, and the authentication can be swapped later
	 * through the setter.
	 */
	public AuthenticatedPayment(Integer amount, ExternalAuthentication externalAuthenticantion) {
		super(amount);
		this.externalAuthentication = externalAuthenticantion;
	}
	
	public ExternalAuthentication getExternalAuthentication() {
		return externalAuthentication;
	}
	public void setExternalAuthentication(ExternalAuthentication externalAuthentication) {
		this.externalAuthentication = externalAuthentication;
	}
}
