/*
 * Fetches origin localities from the RJ API, either the priority set or the full set, each from
 * its own fixed endpoint. Both methods follow the same path. They ask the client for a list of
 * Localidade, sort a non-empty result by city name ignoring case, and log the count or the absence
 * of results. An RjApiException is logged and swallowed, and the method then returns the empty
 * list it created before the call. A null reply from the client is returned unchanged. The methods
 * share only the injected client and keep no state between calls.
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
 * Realiza a busca de origens
 *
 */
@Service("buscaOrigemRjApiService")
public class BuscaOrigemRjApiService {
	
	private static Logger log = Logger.getLogger(BuscaOrigemRjApiService.class);
	
	@Autowired
	private RjApiClient rjApiClient;
	
	private static final String SERVICO_BUSCA_ORIGEM = "localidade/buscaOrigem";
	/**
	 * Endpoint for the priority origins; it takes no parameters, unlike the destination lookup.
	 */
	private static final String SERVICO_BUSCA_ORIGEM_PRIORITARIA= "localidade/buscaOrigemPrioritaria";

	/**
	 * The caller gets the priority origins sorted by city, or an empty list when the request
	 * fails.
	 */
	public List<Localidade> buscaOrigemPrioritaria(){
		List<Localidade> origensPrioritarias = new ArrayList<Localidade>();
		try {
			// The TypeToken keeps the list's element type at runtime, so the client can build
			// Localidade objects from the JSON array.
			Type listaRetorno = new TypeToken<ArrayList<Localidade>>(){}.getType();
			origensPrioritarias = rjApiClient.get(SERVICO_BUSCA_ORIGEM_PRIORITARIA, listaRetorno);
			// A null or empty reply skips sorting; only the null case reaches the caller as null.
			if(ObjectUtil.isNotNull(origensPrioritarias) && !origensPrioritarias.isEmpty()){
				log.info("Sucesso no buscaOrigens - "+origensPrioritarias.size()+" origens prioritarias encontradas!");
				// The sort is in place and ignores case, e.g. "belo Horizonte" comes before
				// "Campinas"; each city must be non-null.
				Collections.sort(origensPrioritarias, new Comparator<Localidade>() {
					@Override
					public int compare(Localidade o1, Localidade o2) {
						return o1.getCidade().compareToIgnoreCase(o2.getCidade());
					}
				});
			}else{
				log.info("Nenhuma origem prioritarias encontrada!");
			}
		} catch (RjApiException e) {
			String mensagemErro = e.getMessagemErro("buscaOrigemPrioritaria", "Ocorreu um erro ao buscar por origens prioritárias!");
			log.error("Erro em buscaOrigemPrioritaria => ".concat(mensagemErro));
		}
		return origensPrioritarias;
		
	}
	/**
	 * Returns the complete origin list from the fixed endpoint, sorted by city. On an
	 * RjApiException it returns an empty list.
	 */
	public List<Localidade> buscaOrigem() {
		List<Localidade> lsOrigens = new ArrayList<Localidade>();
		try {
			Type listaRetorno = new TypeToken<ArrayList<Localidade>>(){}.getType();
			// If this call throws, lsOrigens keeps its initial empty list, which is what gets
			// returned.
			lsOrigens = rjApiClient.get(SERVICO_BUSCA_ORIGEM, listaRetorno);
			if(ObjectUtil.isNotNull(lsOrigens) && !lsOrigens.isEmpty()){
				log.info("Sucesso no buscaOrigens - "+lsOrigens.size()+" origens encontradas!");
				// The order is ascending by city with case ignored, the same as for the priority
				// origins and the destinations.
				Collections.sort(lsOrigens, new Comparator<Localidade>() {
					@Override
					public int compare(Localidade o1, Localidade o2) {
						return o1.getCidade().compareToIgnoreCase(o2.getCidade());
					}
				});
			}else{
				log.info("Nenhuma origem encontrada!");
			}
		} catch (RjApiException e) {
			String mensagemErro = e.getMessagemErro("buscaOrigem", "Ocorreu um erro ao buscar por origens!");
			log.error("Erro em buscaOrigem => ".concat(mensagemErro));
		}
		return lsOrigens;
	}
	

}
