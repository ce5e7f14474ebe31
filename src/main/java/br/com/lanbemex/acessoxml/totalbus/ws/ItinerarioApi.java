package br.com.lanbemex.acessoxml.totalbus.ws;

import java.util.List;

/**
 * Itinerary of a service as the RJ API returns it (read with Gson): its stops in order.
 */
public class ItinerarioApi {

	/**
	 * Gson fills this by matching the field name. It stays null, not an empty list, when the JSON
	 * has no lsParadas key.
	 */
	private List<ItemItinerarioApi> lsParadas;

	public List<ItemItinerarioApi> getLsParadas() {
		return lsParadas;
	}

	public void setLsParadas(List<ItemItinerarioApi> lsParadas) {
		this.lsParadas = lsParadas;
	}
}
