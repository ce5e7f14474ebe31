/*
 * Gson serializer that writes each Passenger.IdentificationType as a plain JSON primitive built
 * from getNumVal(), instead of Gson's default form, once registered for that type.
 */
package br.com.lanbemex.vendaweb.antifraude.welvalor.adapter;

import br.com.lanbemex.vendaweb.antifraude.welvalor.api.Passenger;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class PassengerIdentificationTypeSerializer implements JsonSerializer<Passenger.IdentificationType> {

	@Override
	public JsonElement serialize(Passenger.IdentificationType src, Type typeOfSrc,
			JsonSerializationContext context) {
		return new JsonPrimitive(src.getNumVal());
	}

}
