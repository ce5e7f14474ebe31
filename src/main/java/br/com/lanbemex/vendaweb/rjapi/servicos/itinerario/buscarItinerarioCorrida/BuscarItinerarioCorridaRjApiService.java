/*
 * Fetches a trip itinerary by posting the request and parsing the raw JSON string itself, instead
 * of letting the client map the result type.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.itinerario.buscarItinerarioCorrida;

import br.com.lanbemex.acessoxml.rjapi.RjApiClient;
import br.com.lanbemex.acessoxml.rjapi.RjApiException;
import br.com.lanbemex.acessoxml.totalbus.ws.ItinerarioApi;
import br.com.lanbemex.vendaweb.rjapi.beans.XMLGregorianCalendarGsonDeserializer;

import com.google.gson.GsonBuilder;

import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.log4j.Logger;

public class BuscarItinerarioCorridaRjApiService {
	
	private static Logger log = Logger.getLogger(BuscarItinerarioCorridaRjApiService.class);

	private RjApiClient rjApiClient;

	private static final String SERVICO_BUSCAR_ITINERARIO_CORRIDA = "itinerario/buscarItinerarioCorrida";
	
	public BuscarItinerarioCorridaRjApiService(RjApiClient rjApiClient) {
		this.rjApiClient = rjApiClient;
	}
	
	public ItinerarioApi buscarItinerarioCorrida(RequestBodyBuscarItinerarioCorrida reqApiBody) {

		try {
			String response = rjApiClient.post(SERVICO_BUSCAR_ITINERARIO_CORRIDA, reqApiBody);
			// A new Gson is built on every call with a registered deserializer, so fields typed
			// XMLGregorianCalendar go through it. All other fields map by Gson's default
			// reflection.
			ItinerarioApi retornoApi = new GsonBuilder().registerTypeAdapter(XMLGregorianCalendar.class, new XMLGregorianCalendarGsonDeserializer()).create().fromJson(response, ItinerarioApi.class);						
			return retornoApi;		
		} catch (RjApiException e) {
			e.printStackTrace();
		}
		// Null means the API call raised RjApiException. A malformed JSON body instead makes
		// fromJson throw an unchecked JsonSyntaxException, which is not caught here.
		return null;
		
	}

}
