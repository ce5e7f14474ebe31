/*
 * Fetches the point rules for one route and day from the loyalty REST service through RjIntegra
 * and parses the JSON reply into a list.
 */
package br.com.lanbemex.vendaweb.bs;

import br.com.lanbemex.fidelidade.rjintegra.ResgateTrecho;
import br.com.lanbemex.fidelidade.rjintegra.RjIntegra;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.ManipulationJson;

import java.util.Date;
import java.util.List;

public class ResgateTrechoBs {

	private DateUtil du = new DateUtil();

	private RjIntegra rjIntegra = new RjIntegra();

	/********************
	 * LINKS DE ACESSO *
	 ********************/
	private static final String BUSCAR_RESGATE_TRECHO_POR_ORIGEM_DESTINO_DATA_VIAGEM = "/rest/fidelidade/resgateTrechos?";

	public List<ResgateTrecho> buscarResgateTrechoPorOrigemDestinoDataViagem(Long origem, Long destino, Date dataViagem) {

		// Returns null when the RjIntegra parameters are not configured, as opposed to a parsed
		// result when they are.
		if (rjIntegra.isParametrosRjIntegraConfigurados()) {
			String json = rjIntegra.executGet(montarUrlBuscarResgateTrecho(origem, destino, dataViagem));

			return new ManipulationJson().jsonToArray(json, ResgateTrecho[].class);
		}
		return null;
	}

	/**
	 * Builds the path and query. Example: origem 10 and destino 20 give
	 * "/rest/fidelidade/resgateTrechos?origem=10&destino=20&data=" followed by the date as
	 * DateUtil.formatarDataResgateTrecho renders it.
	 */
	private String montarUrlBuscarResgateTrecho(Long idOrigem, Long idDestino, Date data) {
		StringBuffer buffer = new StringBuffer();

		buffer.append("origem=");
		buffer.append(idOrigem);
		buffer.append("&destino=");
		buffer.append(idDestino);
		buffer.append("&data=");
		buffer.append(du.formatarDataResgateTrecho(data));

		return BUSCAR_RESGATE_TRECHO_POR_ORIGEM_DESTINO_DATA_VIAGEM.concat(buffer.toString());
	}

}
