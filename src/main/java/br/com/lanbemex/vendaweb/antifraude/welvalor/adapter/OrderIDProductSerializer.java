/*
 * Gson serializer that emits an Order.IDProduct as a single JSON primitive taken from getNumVal(),
 * in place of Gson's default form for that type.
 */
package br.com.lanbemex.vendaweb.antifraude.welvalor.adapter;

import br.com.lanbemex.vendaweb.antifraude.welvalor.api.Order;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class OrderIDProductSerializer implements JsonSerializer<Order.IDProduct> {

	@Override
	public JsonElement serialize(Order.IDProduct src,
			Type typeOfSrc, JsonSerializationContext context) {
		return new JsonPrimitive(src.getNumVal());
	}
}
