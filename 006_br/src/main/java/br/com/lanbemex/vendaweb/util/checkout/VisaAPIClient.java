package br.com.lanbemex.vendaweb.util.checkout;

import com.fasterxml.jackson.databind.ObjectMapper;

/** Cliente das chamadas Visa Checkout: guarda o ObjectMapper usado para ler/logar os JSON. */
public class VisaAPIClient {

	private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

	public static ObjectMapper getObjectMapperInstance() {
		return OBJECT_MAPPER;
	}
}
