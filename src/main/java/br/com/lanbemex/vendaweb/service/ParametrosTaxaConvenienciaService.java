/*
 * Spring service that hands the lookup of ParametrosTaxaConveniencia rows straight to the
 * field-injected ParametrosTaxaConvenienciaDAO, adding no logic of its own.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.ParametrosTaxaConvenienciaDAO;
import br.com.lanbemex.vendaweb.entidades.ParametrosTaxaConveniencia;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("ParametrosTaxaConvenienciaService")
public class ParametrosTaxaConvenienciaService {

	@Autowired
	private ParametrosTaxaConvenienciaDAO parametrosTaxaConvenienciaDAO;
	
	private static Logger log = Logger.getLogger(ParametrosTaxaConvenienciaService.class);
	
	/**
	 * Returns whatever list the DAO gives, with no filtering, sorting or caching in this layer.
	 */
	public List<ParametrosTaxaConveniencia> buscarParametros(){
		return parametrosTaxaConvenienciaDAO.buscarParametroTaxaConveniencia(); 
	}
}
