/*
 * Converts a payment status that arrives as a JSON string holding a JSON object into the status
 * class given to the constructor, such as the one a gateway provider reports through
 * classResponseStatusPagamento.
 */
package br.com.lanbemex.vendaweb.pagamento.rjapi;

import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoStatus;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ResponseApiStatusDeserializer<T extends ResponseApiPagamentoStatus> implements
		JsonDeserializer<T> {
	
	private Class<? extends ResponseApiPagamentoStatus> type;

	public ResponseApiStatusDeserializer(Class<? extends ResponseApiPagamentoStatus> clazz){
		type = clazz;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public T deserialize(JsonElement jsonElement, Type typeOfT, JsonDeserializationContext context)
			throws JsonParseException {
		// getAsString requires the element to be a primitive, so the status must be embedded text.
		// A fresh Gson parses that text before the context builds the configured class, whose
		// match to T the unchecked cast only assumes.
		String statusJson = jsonElement.getAsString();
		JsonObject jsonObject = new GsonBuilder().create().fromJson(statusJson, JsonObject.class);
		return (T) context.deserialize(jsonObject, type);
	}

}
