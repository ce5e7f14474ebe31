/*
 * Gson serializer that writes each Billing.Type as a bare JSON primitive holding its getNumVal()
 * code, for use once registered with Gson for that type.
 */
package br.com.lanbemex.vendaweb.antifraude.welvalor.adapter;

import br.com.lanbemex.vendaweb.antifraude.welvalor.api.Billing;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class BillingTypeSerializer implements JsonSerializer<Billing.Type> {

	@Override
	public JsonElement serialize(Billing.Type src, Type typeOfSrc, JsonSerializationContext context) {
		return new JsonPrimitive(src.getNumVal());
	}
	
}
