/*
 * Spring service over the bonus-type DAO; each method passes its arguments on unchanged and
 * returns the DAO's result, with no checks of its own.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.TipoBonusDAO;
import br.com.lanbemex.vendaweb.entidades.TipoBonus;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("tipoBonusService")
public class TipoBonusService {

	@Autowired
	private TipoBonusDAO tipoBonusDAO;
	
	private static Logger log = Logger.getLogger(TipoBonusService.class);
	
	public TipoBonus salvar(TipoBonus c){
		return tipoBonusDAO.salvar(c);
	}
	
	public TipoBonus buscarPorId(int id){
		return tipoBonusDAO.buscarPorId(id);
	}
	
	public TipoBonus atualizar(TipoBonus tipoBonus){
		return tipoBonusDAO.atualizar(tipoBonus);
	}
	
	/**
	 * Unlike the soft disable in the resgate services, this removes the record through the DAO's
	 * delete, with no active flag involved.
	 */
	public void apagar(TipoBonus tipoBonus){
		 tipoBonusDAO.apagar(tipoBonus);
	}
	
	public List<TipoBonus> buscarTodos(){
		return tipoBonusDAO.buscarTodos();
	}
	
}
