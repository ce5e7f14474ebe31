/*
 * Spring service bean j3ParametrosXmlService that forwards ParametrosXml lookups to
 * ParametrosXmlDAO. The no-argument buscarParametros and buscarServidorConsulta are deprecated,
 * and their overloads take a grupo and pass it on.
 */
package br.com.lanbemex.j3driver.service;

import br.com.lanbemex.j3driver.dao.ParametrosXmlDAO;
import br.com.lanbemex.vendaweb.entidades.ParametrosXml;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service(value = "j3ParametrosXmlService")
public class ParametrosXmlService {

	@Autowired
	private ParametrosXmlDAO parametrosXmlDAO;

	private static Logger log = Logger.getLogger(ParametrosXmlService.class);

	/**
	 * The overload buscarParametros(String grupo) passes a grupo to the DAO and is not deprecated.
	 */
	@Deprecated
	public ParametrosXml buscarParametros() {
		return parametrosXmlDAO.buscarParametros();
	}

	@Deprecated
	public ParametrosXml buscarServidorConsulta() {
		return parametrosXmlDAO.buscarServidorConsulta();
	}

	public List<ParametrosXml> buscarEmpresas() {
		return parametrosXmlDAO.buscarEmpresas();
	}

	/**
	 * Delegates to the DAO's buscarPorId even though this method is named buscarId.
	 */
	public ParametrosXml buscarId(Integer parametroId) {
		return parametrosXmlDAO.buscarPorId(parametroId);
	}

	public ParametrosXml buscarServidorConsulta(String grupo) {
		return parametrosXmlDAO.buscarServidorConsulta(grupo);
	}

	public ParametrosXml buscarParametros(String grupo) {
		return parametrosXmlDAO.buscarParametros(grupo);
	}
}
