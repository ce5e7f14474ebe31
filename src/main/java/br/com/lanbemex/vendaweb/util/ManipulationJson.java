/*
 * Thin wrapper that reads and writes JSON through one Gson instance shared by its three methods.
 */
package br.com.lanbemex.vendaweb.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.Gson;

/** Conversão JSON dos objetos trocados com o RJIntegra. */
public class ManipulationJson {

	private final Gson gson = new Gson();

	public <T> T fromJson(String json, Class<T> classe) {
		return gson.fromJson(json, classe);
	}

	public <T> List<T> jsonToArray(String json, Class<T[]> classe) {
		T[] array = gson.fromJson(json, classe);
		// A null parse result, as for the input "null", becomes an empty list. The list returned
		// is a new modifiable ArrayList, not the fixed-size Arrays.asList view.
		return array == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(array));
	}

	public String toJson(Object objeto) {
		return gson.toJson(objeto);
	}
}
