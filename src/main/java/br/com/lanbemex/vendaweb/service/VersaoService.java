/*
 * Spring service bean "versaoService" whose one method returns the VersaoDAO's list of Versao
 * records exactly as buscarTodosDescendente yields it, with no filtering or reordering here.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.VersaoDAO;
import br.com.lanbemex.vendaweb.entidades.Versao;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service(value = "versaoService")
public class VersaoService {
	@Autowired
	private VersaoDAO versaoDAO;
		
	private static Logger log = Logger.getLogger(VersaoService.class);
	
	public List<Versao> buscarTodosDescendente() {
        return versaoDAO.buscarTodosDescendente();
    }
}
