/*
 * Supplies locality lists for the sales web service. `consultaLocalidades` returns every locality
 * known to `LocalidadeService`. `consultaLocalidadesDestino` returns the destinations paired with
 * a given origin through `OrigemDestinoService`. Both copy cidade, id and estado into vendaws
 * `Localidade` beans and wrap them in a `ListaLocalidade`.
 */
package br.com.lanbemex.j3driver.controller;

import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.j3driver.entidades.OrigemDestino;
import br.com.lanbemex.j3driver.service.LocalidadeService;
import br.com.lanbemex.j3driver.service.OrigemDestinoService;
import br.com.lanbemex.j3driver.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaws.bean.ListaLocalidade;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class LocalidadeController {

	private LocalidadeService localidadeService;
	private OrigemDestinoService origemDestinoService;
	private static Logger log = Logger.getLogger(BuscaOnibusController.class);

	public LocalidadeController() {
		LocalidadeService localidadeService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
		this.localidadeService = localidadeService;

		OrigemDestinoService origemDestinoService = ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class);
		this.origemDestinoService = origemDestinoService;
	}

	/**
	 * The entity's estado becomes the bean's uf. An empty service result gives an empty wrapped
	 * list, and no exceptions are caught here.
	 */
	public Object consultaLocalidades() {
		log.info("BuscaOrigem");
		List<Localidade> lsLoc = localidadeService.buscarTodas();
		List<br.com.lanbemex.vendaws.bean.Localidade> lsLocBean = new ArrayList<br.com.lanbemex.vendaws.bean.Localidade>();
		for (Localidade l : lsLoc) {
			br.com.lanbemex.vendaws.bean.Localidade loc = new br.com.lanbemex.vendaws.bean.Localidade();
			loc.setCidade(l.getCidade());
			loc.setId(l.getLocalidadeId());
			loc.setUf(l.getEstado());

			lsLocBean.add(loc);
		}

		ListaLocalidade lsLocalidade = new ListaLocalidade();
		lsLocalidade.setLsLocalidade(lsLocBean);
		return lsLocalidade;
	}

	public Object consultaLocalidadesDestino(String origem) {
		log.info("BuscaDestino");
		List<OrigemDestino> lsLoc = origemDestinoService.buscarDestinosPorOrigem(origem);
		List<br.com.lanbemex.vendaws.bean.Localidade> lsLocBean = new ArrayList<br.com.lanbemex.vendaws.bean.Localidade>();
		// Only the destination side of each pair is copied. Two pairs leading to the same
		// destination produce two identical entries, since nothing removes duplicates.
		for (OrigemDestino l : lsLoc) {
			br.com.lanbemex.vendaws.bean.Localidade loc = new br.com.lanbemex.vendaws.bean.Localidade();
			loc.setCidade(l.getLocalidadeDestino().getCidade());
			loc.setId(l.getLocalidadeDestino().getLocalidadeId());
			loc.setUf(l.getLocalidadeDestino().getEstado());

			lsLocBean.add(loc);
		}
		ListaLocalidade lsLocalidade = new ListaLocalidade();
		lsLocalidade.setLsLocalidade(lsLocBean);
		return lsLocalidade;
	}
}
