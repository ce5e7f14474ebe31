/*
 * Gson serializer that turns a Card.Type into the JSON primitive returned by getNumVal(), so the
 * card type is sent as that numeric code.
 */
package br.com.lanbemex.vendaweb.antifraude.welvalor.adapter;

import br.com.lanbemex.vendaweb.antifraude.welvalor.api.Card;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class CardTypeSerializer implements JsonSerializer<Card.Type> {

	@Override
	public JsonElement serialize(Card.Type src, Type typeOfSrc,
			JsonSerializationContext context) {
		return new JsonPrimitive(src.getNumVal());
	}

}
