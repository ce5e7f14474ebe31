/*
 * Looks up stops through the RjIntegra REST client and turns the JSON replies into Parada objects.
 * Each lookup first checks whether the RjIntegra parameters are configured, sends a GET to a fixed
 * path plus the caller's value, and parses the body with ManipulationJson. If the parameters are
 * missing or the body is null, the lookup returns null. buscarLocalidadesParaExibicao builds on
 * the description search and maps each Parada to an id/text pair for a Select2 list.
 */
package br.com.lanbemex.vendaweb.bs;

import br.com.lanbemex.fidelidade.rjintegra.Parada;
import br.com.lanbemex.fidelidade.rjintegra.RjIntegra;
import br.com.lanbemex.vendaweb.bean.LocalidadeSelect2;
import br.com.lanbemex.vendaweb.util.ManipulationJson;

import java.util.ArrayList;
import java.util.List;

public class BuscaBsImpl {

	/**
	 * One client per instance, shared by every lookup in this class.
	 */
	private RjIntegra rjIntegra = new RjIntegra();

	private static final String BUSCAR_LOCALIDADES_POR_DESCRICAO = "/rest/fidelidade/paradas?descricao=";
	/**
	 * This path and the next are the same string, so the stop-by-id lookup and the destinations
	 * lookup send the same GET for a given id and differ only in how the body is parsed.
	 */
	private static final String BUSCAR_LOCALIDADE_POR_PARADA_ID = "/rest/fidelidade/paradas/";
	private static final String BUSCAR_DESTINOS_POR_ORIGEM = "/rest/fidelidade/paradas/";

	public List<LocalidadeSelect2> buscarLocalidadesParaExibicao(String localidade) {
		List<LocalidadeSelect2> lsSelect = new ArrayList<>();
		// Null or empty input skips the remote call, so the caller gets an empty list rather than
		// null.
		if (localidade != null && !localidade.equals("")) {

			List<Parada> lsLoc = buscarLocalidadesPorDescricao(localidade);

			if (lsLoc != null) {
				for (Parada l : lsLoc) {
					LocalidadeSelect2 s = new LocalidadeSelect2();
					s.setId(l.getId());
					s.setText(l.getDescricao());
					lsSelect.add(s);
				}
			}
		}
		return lsSelect;
	}

	public List<Parada> buscarLocalidadesPorDescricao(String descricao) {
		List<Parada> ls = null;

		if (rjIntegra.isParametrosRjIntegraConfigurados()) {
			// The text is upper-cased before it is appended to the path. It must not be null, and
			// buscarLocalidadesParaExibicao only passes non-empty text.
			String json = rjIntegra.executGet(BUSCAR_LOCALIDADES_POR_DESCRICAO.concat(descricao.toUpperCase()));

			if (json != null) {
				ls = new ManipulationJson().jsonToArray(json, Parada[].class);
			}

		}
		// Null here means either the parameters are unconfigured or no body came back, which is
		// not the same as an empty result.
		return ls;
	}

	public List<Parada> buscarDestinosPorOrigem(String id) {
		List<Parada> ls = null;

		if (rjIntegra.isParametrosRjIntegraConfigurados()) {

			String json = rjIntegra.executGet(BUSCAR_DESTINOS_POR_ORIGEM.concat(id));

			if (json != null) {
				ls = new ManipulationJson().jsonToArray(json, Parada[].class);
			}

		}
		return ls;
	}

	public List<Parada> buscarDestinosPorOrigem(String id, String descricaoDestino) {
		List<Parada> ls = null;

		if (rjIntegra.isParametrosRjIntegraConfigurados()) {

			String json = rjIntegra.executGet(BUSCAR_DESTINOS_POR_ORIGEM.concat(id));

			if (json != null) {
				ls = new ManipulationJson().jsonToArray(json, Parada[].class);
			}

			// The filter runs only when there is both a parsed list and non-empty filter text;
			// otherwise the full list, or null, is returned.
			if (ls != null && descricaoDestino != null && !descricaoDestino.equals("")) {
				List<Parada> filtradas = new ArrayList<>();
				for (Parada p : ls) {
					// The match is a case-insensitive substring test, so "sao" matches "SAO
					// PAULO". Stops with a null description are dropped.
					if (p.getDescricao() != null && p.getDescricao().toUpperCase().contains(descricaoDestino.toUpperCase())) {
						filtradas.add(p);
					}
				}
				ls = filtradas;
			}

		}
		return ls;
	}

	public Parada buscarLocalidadePorParadaId(String id) {
		Parada parada = null;

		if (rjIntegra.isParametrosRjIntegraConfigurados()) {

			String json = rjIntegra.executGet(BUSCAR_LOCALIDADE_POR_PARADA_ID.concat(id));

			if (json != null) {
				parada = new ManipulationJson().fromJson(json, Parada.class);
			}

		}
		return parada;
	}

}
