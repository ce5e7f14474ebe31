/*
 * Carries the data of a Plexo authorization response: session id, client, action type and payment
 * instrument. JsonPropertyOrder makes Jackson write its properties in alphabetical order
 * regardless of declaration order. The fixed serialVersionUID keeps Java-serialized forms
 * compatible while the fields are unchanged.
 */
package br.com.lanbemex.vendaweb.bean;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;

import uy.com.plexo.models.ActionType;
import uy.com.plexo.models.PaymentInstrument;

@JsonPropertyOrder(alphabetic = true)
public class DadosObjetcResponseAuthPlexo implements Serializable {

	private static final long serialVersionUID = 2491669513103389762L;

	private String SessionId;
	private String Client;
	private ActionType Action;
	/**
	 * Java serialization of this bean succeeds only if the ActionType and PaymentInstrument values
	 * held here are themselves serializable.
	 */
	private PaymentInstrument PaymentInstrument;
	
	public String getSessionId() {
		return SessionId;
	}
	public void setSessionId(String sessionId) {
		SessionId = sessionId;
	}
	public String getClient() {
		return Client;
	}
	public void setClient(String client) {
		Client = client;
	}
	public ActionType getAction() {
		return Action;
	}
	public void setAction(ActionType action) {
		Action = action;
	}
	public PaymentInstrument getPaymentInstrument() {
		return PaymentInstrument;
	}
	public void setPaymentInstrument(PaymentInstrument paymentInstrument) {
		PaymentInstrument = paymentInstrument;
	}
	
	
		
}
