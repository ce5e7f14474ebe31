/*
 * Gson deserializer for payment status responses whose status field arrives as a string holding
 * JSON text. It parses that text into a JsonObject and then lets the calling context deserialize
 * it into the concrete class given to the constructor.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ResponseApiStatusDeserializer<T extends ResponseApiPagamentoStatus> implements JsonDeserializer<T> {
	
	/**
	 * Target class for the result, used in place of typeOfT.
	 */
	private Class<? extends ResponseApiPagamentoStatus> type;
	
	public ResponseApiStatusDeserializer(Class<? extends ResponseApiPagamentoStatus> clazz) {
		this.type = clazz;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public T deserialize(JsonElement jsonElement, Type typeOfT, JsonDeserializationContext context)
			throws JsonParseException {
		// o status chega como string contendo um JSON
		String statusJson = jsonElement.getAsString();
		// A fresh default Gson only parses the text; the context call below applies the outer
		// Gson's adapters to the result.
		JsonObject jsonObject = new GsonBuilder().create().fromJson(statusJson, JsonObject.class);
		return context.deserialize(jsonObject, this.type);
	}

}
