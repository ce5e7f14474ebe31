/*
 * Reads PayPal parameters through ParametrosPaypalDAO. One method takes no criteria, and the other
 * selects the record for a given company sigla.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.ParametrosPaypalDAO;
import br.com.lanbemex.vendaweb.entidades.ParametrosPaypal;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("parametrosPaypalService")
public class ParametrosPaypalService {

	@Autowired	
	private ParametrosPaypalDAO parametrosPaypalDAO;
	
	private static Logger log = Logger.getLogger(ParametrosPaypalService.class);

	public ParametrosPaypal buscarParametrosPaypal() {		
		return parametrosPaypalDAO.buscarParametrosPaypal();		
	}
	
	public ParametrosPaypal buscarParametrosPaypalPorEmpresa(String empresaSigla) {		
		return parametrosPaypalDAO.buscarParametrosPaypalPorEmpresa(empresaSigla);		
	}	
}
