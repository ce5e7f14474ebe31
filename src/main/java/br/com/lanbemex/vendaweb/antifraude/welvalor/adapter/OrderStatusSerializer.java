/*
 * Gson serializer that writes an Order.Status as the JSON primitive from its getNumVal(), so the
 * order status is sent as that numeric code.
 */
package br.com.lanbemex.vendaweb.antifraude.welvalor.adapter;

import br.com.lanbemex.vendaweb.antifraude.welvalor.api.Order;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class OrderStatusSerializer implements JsonSerializer<Order.Status> {

	@Override
	public JsonElement serialize(Order.Status src,
			Type typeOfSrc, JsonSerializationContext context) {
		return new JsonPrimitive(src.getNumVal());
	}
}
