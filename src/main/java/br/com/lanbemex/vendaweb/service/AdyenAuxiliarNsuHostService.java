/*
 * Spring service offering save, status-filtered lookup and status update for AdyenAuxiliarNsuHost
 * records, each as one direct call to the injected DAO.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.AdyenAuxiliarNsuHostDao;
import br.com.lanbemex.vendaweb.entidades.AdyenAuxiliarNsuHost;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("adyenAuxiliarNsuHostService")
public class AdyenAuxiliarNsuHostService {
	
	@Autowired
	private AdyenAuxiliarNsuHostDao adyenAuxiliarNsuHostDao;

	private static Logger log = Logger.getLogger(AdyenAuxiliarNsuHostService.class);

	public AdyenAuxiliarNsuHost salvar(AdyenAuxiliarNsuHost a) {
		return adyenAuxiliarNsuHostDao.salvar(a);
	}
	
	/**
	 * The caller passes no argument, so the status used for filtering is chosen inside the DAO,
	 * not here.
	 */
	public List<AdyenAuxiliarNsuHost> buscarAdyenAuxiliarNsuHostPorStatus() {
		return adyenAuxiliarNsuHostDao.buscarAdyenAuxiliarNsuHostPorStatus();
	}
	
	/**
	 * Only the id is passed, so the new status value is set by the DAO, not by this service.
	 */
	public void atualizarStatus(Integer adyenAuxiliarNsuHostId) {
		adyenAuxiliarNsuHostDao.atualizarStatus(adyenAuxiliarNsuHostId);
	}
}
