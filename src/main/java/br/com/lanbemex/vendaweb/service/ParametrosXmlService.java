/*
 * Spring service that forwards lookups of ParametrosXml rows to ParametrosXmlDAO by id, by group
 * or as the list of companies, and uses the group lookup to decide whether a group sells through
 * SRVP. The no-argument buscarParametros and buscarServidorConsulta are deprecated, while their
 * overloads take a group.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.acessoxml.driver.EnumInterfaceXMLPassagens;
import br.com.lanbemex.vendaweb.dao.ParametrosXmlDAO;
import br.com.lanbemex.vendaweb.entidades.ParametrosXml;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("parametrosXmlService")
public class ParametrosXmlService {
	
	@Autowired
	private ParametrosXmlDAO parametrosXmlDAO;
	
	private static Logger log = Logger.getLogger(ParametrosXmlService.class);
	
	
	@Deprecated
	public ParametrosXml buscarParametros(){
		return parametrosXmlDAO.buscarParametros();	 
	}
	
	@Deprecated
	public ParametrosXml buscarServidorConsulta(){
		return parametrosXmlDAO.buscarServidorConsulta();	 
	}
	

	public List<ParametrosXml> buscarEmpresas() {
		return parametrosXmlDAO.buscarEmpresas();
	}

	public ParametrosXml buscarId(Integer parametroId) {
		return parametrosXmlDAO.buscarPorId(parametroId);
	}
	
	
	public ParametrosXml buscarServidorConsulta(String grupo){
		return parametrosXmlDAO.buscarServidorConsulta(grupo);	 
	}
	
	public ParametrosXml buscarParametros(String grupo){
		return parametrosXmlDAO.buscarParametros(grupo);	 
	}

	/**
	 * Makes the same DAO call as the deprecated buscarParametros(), so both return the same row,
	 * yet this method is not marked deprecated.
	 */
	public ParametrosXml buscarServidorProducao() {
		return parametrosXmlDAO.buscarParametros();
	}

	public ParametrosXml buscarParametrosXmlImportaLocalidade(String grupo) {
		return parametrosXmlDAO.buscarParametrosXmlImportaLocalidade(grupo);
	}

	/**
	 * O grupo vende pelo SRVP (XML ou driver SRVP).
	 */
	public boolean isSrvp(String grupo) {
		// False when the group has no row or its interface code is null; true only when the code
		// equals the SRVP or DRIVER_SRVP code, compared with equals on the stored value.
		ParametrosXml parametrosXml = parametrosXmlDAO.buscarParametros(grupo);
		return parametrosXml != null && parametrosXml.getInterfaceXMLPassagens() != null
				&& (parametrosXml.getInterfaceXMLPassagens().equals(EnumInterfaceXMLPassagens.SRVP.getCodigo())
						|| parametrosXml.getInterfaceXMLPassagens().equals(EnumInterfaceXMLPassagens.DRIVER_SRVP.getCodigo()));
	}


}
