/*
 * Spring service that answers whether a passenger name or document is on the reservation
 * blacklist, asking the DAO for each check.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.BlackListReservaPassageiroDAO;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("blackListReservaPassageiroService")
public class BlackListReservaPassageiroService {
	
	/**
	 * With required = false the context can start without this DAO bean, but both methods rely on
	 * it being present.
	 */
	@Autowired(required = false)
	private BlackListReservaPassageiroDAO blackListReservaPassageiroServiceDAO;

	private static Logger log = Logger.getLogger(BlackListReservaPassageiroService.class);
	
	public Boolean existeNomePassageiroBlackList(String nome){
		return blackListReservaPassageiroServiceDAO.existeNomePassageiroBlackList(nome);
	}
	
	public Boolean existeDocumentoPassageiroBlackList(String documento){
		return blackListReservaPassageiroServiceDAO.existeDocumentoPassageiroBlackList(documento);
	}

}
