/*
 * Spring service that passes operational-unit records to NucleoOperacionalDAO and manages their
 * ativo flag. Saving forces the flag to true and disabling sets it to false, and both go through
 * the DAO's atualizar, so nothing is removed here. Listing, listing active records and lookup by
 * id are forwarded to the DAO unchanged.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.NucleoOperacionalDAO;
import br.com.lanbemex.vendaweb.entidades.NucleoOperacional;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("nucleoOperacionalService")
public class NucleoOperacionalService {

	@Autowired
	private NucleoOperacionalDAO nucleoOperacionalDAO;


	@Autowired
	private LinhaService linhaService;

	private static Logger log = Logger.getLogger(NucleoOperacionalService.class);


	/**
	 * Goes through atualizar, not an insert method. Any ativo value the caller set is overwritten
	 * with true, so saving a disabled unit re-enables it.
	 */
	public NucleoOperacional salvar(NucleoOperacional nop){
		nop.setAtivo(true);
		return nucleoOperacionalDAO.atualizar(nop);
	}

	public List<NucleoOperacional> buscarTodos() {
		return nucleoOperacionalDAO.buscarTodos();
	}

	public List<NucleoOperacional> buscarTodosAtivos() {
		return nucleoOperacionalDAO.buscarTodosAtivos();
	}


	public NucleoOperacional buscarPorId(int id) {
		return nucleoOperacionalDAO.buscarPorId(id);
	}

	/**
	 * Soft delete. The caller's object is changed before the update, so it keeps ativo false even
	 * if atualizar throws.
	 */
	public void desabilitarNucleoOperacional(NucleoOperacional nop) {
		nop.setAtivo(false);
		nucleoOperacionalDAO.atualizar(nop);
	}

}
