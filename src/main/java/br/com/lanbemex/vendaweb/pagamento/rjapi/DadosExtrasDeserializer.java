/*
 * Gson deserializer that always builds the concrete extras subclass chosen at construction,
 * whatever declared type Gson asks it for. Registering it lets an abstract or base extras field be
 * filled with a gateway-specific class.
 */
package br.com.lanbemex.vendaweb.pagamento.rjapi;

import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoPagarDadosExtras;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class DadosExtrasDeserializer<T extends ResponseApiPagamentoPagarDadosExtras> implements JsonDeserializer<T>{
	
	private Class<? extends ResponseApiPagamentoPagarDadosExtras> type;
	
	public DadosExtrasDeserializer(Class<? extends ResponseApiPagamentoPagarDadosExtras> clazz) {
		this.type = clazz;
	}

    @SuppressWarnings("unchecked")
	@Override
    public T deserialize(JsonElement jsonElement, Type typeOfT,
              JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject throws for arrays and primitives, so the payload must be a JSON object.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // Delegates back to the context with the stored class instead of typeOfT, so the
        // subclass's own fields are read. The cast to T is unchecked and is not verified here.
        return (T) context.deserialize(jsonObject, type);
    }


}
