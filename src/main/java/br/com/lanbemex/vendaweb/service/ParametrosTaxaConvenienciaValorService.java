/*
 * Spring service that forwards the lookup of ParametrosTaxaConvenienciaValor rows to
 * ParametrosTaxaConvenienciaValorDAO, which Spring injects into the field, and adds no rules of
 * its own.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.ParametrosTaxaConvenienciaValorDAO;
import br.com.lanbemex.vendaweb.entidades.ParametrosTaxaConvenienciaValor;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("ParametrosTaxaConvenienciaValorService")
public class ParametrosTaxaConvenienciaValorService {
	
	@Autowired
	private ParametrosTaxaConvenienciaValorDAO parametrosTaxaConvenienciaValorDAO;
	
	private static Logger log = Logger.getLogger(ParametrosTaxaConvenienciaValorService.class);
	

	/**
	 * The list is returned exactly as the DAO builds it; nothing is filtered or cached here.
	 */
	public List<ParametrosTaxaConvenienciaValor> buscarParametros(){
		return parametrosTaxaConvenienciaValorDAO.buscarParametroTaxaConvenienciaValor(); 
	}
}
