/*
 * Finds the extra-event type whose key is TAXA_EMBARQUE. The private fetch GETs the whole type
 * list from the API, and the public lookup scans it for that key. Each lookup makes a fresh
 * request, and nothing is cached.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.eventoextra.consultarTiposEventoExtra;

import br.com.lanbemex.acessoxml.rjapi.RjApiClient;
import br.com.lanbemex.acessoxml.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.beans.TipoEventoExtra;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ConsultarTiposEventoExtraRjApiService {
	
	private static Logger log = Logger.getLogger(ConsultarTiposEventoExtraRjApiService.class);

	private RjApiClient rjApiClient;
	
	private static final String SERVICO_CONSULTAR_TIPOS_EVENTO_EXTRA = "eventoextra/consultarTiposEventoExtra";
	
	public ConsultarTiposEventoExtraRjApiService(RjApiClient rjApiClient) {
		this.rjApiClient = rjApiClient;
	}
	
	private List<TipoEventoExtra> consultarTiposEventoExtra(){
		
		try {
			// The anonymous TypeToken subclass keeps the generic ArrayList<TipoEventoExtra> type
			// at runtime. Erasure would otherwise leave the client unable to build a typed list.
			Type tipolistaRetorno = new TypeToken<ArrayList<TipoEventoExtra>>(){}.getType();
			List<TipoEventoExtra> retornoApi = rjApiClient.get(SERVICO_CONSULTAR_TIPOS_EVENTO_EXTRA, tipolistaRetorno);
			return retornoApi;
		} catch (RjApiException e) {
			e.printStackTrace();
		}
		// This is reached only after an RjApiException, so null here means the query failed, not
		// that the list was empty.
		return null;
	}
	
	public TipoEventoExtra buscarTipoEventoExtroTaxaEmbarque(){
		
		String cveTipoevento = "TAXA_EMBARQUE";	
		List<TipoEventoExtra> retornoApi = this.consultarTiposEventoExtra();
		
		// consulta falhou
		if (retornoApi == null) {
			return null;
		}
				
		for (TipoEventoExtra tipoEventoExtra : retornoApi) {
			// Putting the constant on the left keeps a null key from throwing. If keys repeat, the
			// first match wins, and null is returned when nothing matches.
			if(cveTipoevento.equals(tipoEventoExtra.getCveTipoevento())){
				return tipoEventoExtra;
			}
		}
		return null;
	}
	
}
