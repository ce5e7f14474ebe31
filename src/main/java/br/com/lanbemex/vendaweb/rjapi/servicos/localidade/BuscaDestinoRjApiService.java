/*
 * Asks the RJ API for the destinations reachable from one origin and returns them sorted by city
 * name. buscaDestinos puts the origin id into the endpoint path and has the client deserialize the
 * reply into a list of Localidade. A non-empty list is sorted in place. An RjApiException is
 * logged and does not propagate, so callers then get the empty list created before the call.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.localidade;

import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.beans.Localidade;
import br.com.lanbemex.vendaweb.util.ObjectUtil;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 
 * Realiza a busca dos destinos através de uma origem. 
 *
 */
@Service("buscaDestinoRjApiService")
public class BuscaDestinoRjApiService {
	
	private static Logger log = Logger.getLogger(BuscaDestinoRjApiService.class);
	
	@Autowired
	private RjApiClient rjApiClient;

	/**
	 * The {origem} placeholder is replaced with the origin id, e.g. origin 15 gives
	 * "localidade/buscaDestino/15".
	 */
	private static final String SERVICO_BUSCA_DESTINO = "localidade/buscaDestino/{origem}";

	public List<Localidade> buscaDestinos(Integer origem) {
		List<Localidade> lsDestinos = new ArrayList<Localidade>();
		
		try {
			// origem must not be null: toString would throw a NullPointerException, and only
			// RjApiException is caught below.
			String urlChamada = SERVICO_BUSCA_DESTINO.replace("{origem}", origem.toString());
			// The anonymous TypeToken subclass keeps the generic element type, so the JSON array
			// becomes Localidade objects instead of untyped maps.
			Type listaRetorno = new TypeToken<ArrayList<Localidade>>(){}.getType();
			lsDestinos = rjApiClient.get(urlChamada, listaRetorno);
			
			// A null reply from the client skips the sort and is returned as null.
			if(ObjectUtil.isNotNull(lsDestinos) && !lsDestinos.isEmpty()){
				log.info("Sucesso no buscaDestinos - "+lsDestinos.size()+" destinos encontrados");
				// Ascending, ignoring case, so "curitiba" sorts before "Rio"; every element needs
				// a non-null city.
				Collections.sort(lsDestinos, new Comparator<Localidade>() {
					@Override
					public int compare(Localidade o1, Localidade o2) {
						return o1.getCidade().compareToIgnoreCase(o2.getCidade());
					}
				});
			}else{
				log.info("Nenhum destino encontrado para origem: "+origem);
			}
		} catch (RjApiException e) {
			String mensagemErro = e.getMessagemErro("buscaDestinos", "Ocorreu um erro ao buscarDestino por origemId = ".concat(origem.toString()).concat(" !"));
			log.error("Erro em buscaOrigemPrioritaria => ".concat(mensagemErro));
		}
		return lsDestinos; 
	}

}
