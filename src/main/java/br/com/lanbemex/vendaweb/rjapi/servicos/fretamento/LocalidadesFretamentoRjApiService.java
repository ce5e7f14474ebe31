/*
 * Fetches origin points from the localidade/centroPoblado endpoint, turns each Parada into a
 * Localidade and returns them sorted by city name, ignoring case. buscaOrigemFretamento drives the
 * flow and hands the raw list to the private converter. An RjApiException from the call is logged
 * and swallowed, so callers then get the empty list created up front instead of an error.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.fretamento;

import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.beans.Localidade;
import br.com.lanbemex.vendaweb.rjapi.beans.Parada;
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
 * Classe de Service responsável por chamar serviços relacionados aos dados das localidades do Fretamento.
 */

@Service("localidadesFretamentoRjApiService")
public class LocalidadesFretamentoRjApiService {
	private static Logger log = Logger.getLogger(LocalidadesFretamentoRjApiService.class);

	@Autowired
	private RjApiClient rjApiClient;

	private static final String SERVICO_BUSCA_ORIGEM_FRETAMENTO = "localidade/centroPoblado";

	/**
	 * Método responsável por consultar as origens disponíveis para Fretamento, utilizando o serviço:
	 * localidade/centroPoblado
	 *
	 * @return
	 */
	public List<Localidade> buscaOrigemFretamento() {
		List<Localidade> lsOrigens = new ArrayList<Localidade>();
		List<Parada> lsParadasOrigem = new ArrayList<Parada>();
		try {
			// The anonymous TypeToken subclass keeps Parada as the element type, which a plain
			// ArrayList.class would lose to erasure, so the type passed to rjApiClient.get names
			// what each element should be.
			Type listaRetorno = new TypeToken<ArrayList<Parada>>() {
			}.getType();
			lsParadasOrigem = rjApiClient.get(SERVICO_BUSCA_ORIGEM_FRETAMENTO, listaRetorno);
			lsOrigens = converteParadasToLocalidade(lsParadasOrigem);
			// An empty API result skips sorting and is returned as the empty list.
			if (ObjectUtil.isNotNull(lsOrigens) && !lsOrigens.isEmpty()) {
				log.info("Sucesso no buscaOrigemFretamento - " + lsOrigens.size() + " origens encontradas!");
				// Ordenando lista final
				Collections.sort(lsOrigens, new Comparator<Localidade>() {
					public int compare(Localidade o1, Localidade o2) {
						// Case-insensitive, so "Lima" and "lima" tie and keep their API order,
						// since Collections.sort is stable; a null city would throw here.
						return o1.getCidade().compareToIgnoreCase(o2.getCidade());
					}
				});
			} else {
				log.info("Nenhuma origemFretamento encontrada!");
			}
		} catch (RjApiException e) {
			// Errors stop here: the message is only logged and nothing is rethrown.
			String mensagemErro = e.getMessagemErro("buscaOrigemFretamento", "Ocorreu um erro ao buscar origensFretamento!");
			log.error("Erro em buscaOrigem => ".concat(mensagemErro));
		}
		return lsOrigens;
	}

	/**
	 * Maps each Parada one to one, in order, through the Localidade(Parada) constructor; a null
	 * input gives an empty list, never null.
	 */
	private List<Localidade> converteParadasToLocalidade(List<Parada> listParadas) {
		List<Localidade> listLocalidadeResult = new ArrayList<Localidade>();
		if (ObjectUtil.isNotNull(listParadas)) {
			for (Parada parada : listParadas) {
				Localidade localidade = new Localidade(parada);
				listLocalidadeResult.add(localidade);
			}
		}
		return listLocalidadeResult;
	}
}
