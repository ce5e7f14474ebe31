/*
 * Builds the bus itinerary for one service on one date. `buscaItinerario` first resolves the
 * origin/destination pair through `OrigemDestinoService`. It then asks the XML passage interface
 * created for that pair's group for the route. Each returned stop becomes a `ParadaOnibus` with
 * its time, distance, stay, date and locality. Failures come back as an `Erro` with an IT- code
 * rather than as an exception, so callers must check which type they received.
 */
package br.com.lanbemex.j3driver.controller;

import br.com.lanbemex.acessoxml.bean.Parada;
import br.com.lanbemex.acessoxml.bean.Percurso;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.j3driver.entidades.OrigemDestino;
import br.com.lanbemex.j3driver.service.OrigemDestinoService;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.j3driver.util.DriverUtilConsulta;
import br.com.lanbemex.j3driver.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaws.bean.Erro;
import br.com.lanbemex.vendaws.bean.ItinerarioOnibus;
import br.com.lanbemex.vendaws.bean.ParadaOnibus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ItinerarioController {

	private OrigemDestinoService origemDestinoService;
	private static Logger log = Logger.getLogger(ItinerarioController.class);

	/**
	 * The service bean is taken from the context held by `ApplicationContextHolder`, so that
	 * context must be ready before any controller is constructed.
	 */
	public ItinerarioController() {
		OrigemDestinoService origemDestinoService = ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class);
		this.origemDestinoService = origemDestinoService;

	}

	/**
	 * Returns either an `ItinerarioOnibus` or an `Erro`. The `data` argument must be in yyyy-MM-dd
	 * form, because that pattern parses it whenever a stop has no date of its own.
	 */
	public Object buscaItinerario(String origem, String destino, String data, String servico, String grupo) {
		// This runs before the try block, and `String.concat` throws `NullPointerException` on a
		// null argument, so all five arguments must be non-null.
		log.info("ITINERARIO: ".concat(origem).concat(" x ").concat(destino).concat(" ").concat(data).concat(" ").concat(servico).concat(" ").concat(grupo));

		// The pair is looked up by group plus the caller's origin and destination; no match yields
		// IT-02.
		OrigemDestino origemDestino = origemDestinoService.buscarOrigemDestino(grupo, origem, destino);

		if (origemDestino == null) {
			Erro erro = new Erro();
			erro.setCodigo("IT-02");
			erro.setMensagem("TRECHO NAO LOCALIZADO");
			return erro;
		}

		ItinerarioOnibus itinerario = new ItinerarioOnibus();

		try {
			InterfaceXMLPassagens xmlConsulta = DriverUtilConsulta.criaInstance(origemDestino.getGrupo());
			// The route query uses the company city codes stored on the pair, not the caller's
			// identifiers, while `data`, `servico` and `grupo` pass through unchanged.
			Percurso percurso = xmlConsulta.percurso(origemDestino.getCodCidadeEmpresaOrigem(), origemDestino.getCodCidadeEmpresaDestino(), data, servico, grupo);

			if (percurso == null) {
				Erro erro = new Erro();
				erro.setCodigo("IT-03");
				erro.setMensagem("SERVICO NAO LOCALIZADO");
				return erro;
			}

			DateUtil du = new DateUtil();
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
			OrigemDestinoService origemDestinoService = ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class);

			List<ParadaOnibus> lsParadaOnibus = new ArrayList<ParadaOnibus>();
			for (Parada p : percurso.getLsParadas()) {
				ParadaOnibus po = new ParadaOnibus();
				po.setHora(p.getHora());
				po.setDistancia(p.getDistancia());
				po.setPermanencia(p.getPermanencia());
				// A stop whose dia is 1 gets the trip date moved one day forward. A non-numeric
				// dia makes `parseInt` throw, which ends the whole request as IT-01.
				if (p.getData() != null) {
					po.setData(p.getData());
				} else {
					// without an explicit date, the stop date is the trip date plus the stop's day offset
					po.setData(sf.format(du.somarDia(sf.parse(data), Integer.parseInt(p.getDia().trim()))));
				}

				// The stop code may match either side of the stored pair, so the next lines pick
				// the origin or destination locality accordingly. Stops with no matching record
				// are left out of the list entirely.
				OrigemDestino od = origemDestinoService.buscaLocalidadePorCodigo(p.getCodigo());
				if (od != null) {
					Localidade l = od.getCodCidadeEmpresaOrigem().equals(p.getCodigo()) ? od.getLocalidadeOrigem() : od.getLocalidadeDestino();
					br.com.lanbemex.vendaws.bean.Localidade loc = new br.com.lanbemex.vendaws.bean.Localidade();
					loc.setCidade(l.getCidade());
					loc.setId(l.getLocalidadeId());
					loc.setUf(l.getEstado());

					po.setLocalidade(loc);
					lsParadaOnibus.add(po);
				}
			}

			itinerario.setLsParadas(lsParadaOnibus);
			itinerario.setData(data);
			itinerario.setGrupo(grupo);
			itinerario.setServico(servico);

		} catch (Exception e) {
			Erro erro = new Erro();
			erro.setCodigo("IT-01");
			erro.setMensagem("OCORREU UM ERRO NAO IDENTIFICADO");
			e.printStackTrace();
			return erro;
		}

		return itinerario;
	}
}
