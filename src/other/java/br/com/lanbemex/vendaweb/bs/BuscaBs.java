/*
 * Declares the stop lookups whose signatures match BuscaBsImpl's public methods: description
 * search, Select2 display list, destinations from an origin, and stop by id.
 */
package br.com.lanbemex.vendaweb.bs;

import br.com.lanbemex.fidelidade.rjintegra.Parada;
import br.com.lanbemex.vendaweb.bean.LocalidadeSelect2;

import java.util.List;

public interface BuscaBs {
	
	List<LocalidadeSelect2> buscarLocalidadesParaExibicao(String localidade);

	List<Parada> buscarLocalidadesPorDescricao(String localidade);

	List<Parada> buscarDestinosPorOrigem(String paradaId);

	/**
	 * In BuscaBsImpl, the second argument of this overload is the text used to filter
	 * destinations.
	 */
	List<Parada> buscarDestinosPorOrigem(String desId , String origem);

	Parada buscarLocalidadePorParadaId(String desId);

}
