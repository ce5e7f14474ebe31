/*
 * Reads ParametrosXml settings with overloads that take no argument or a grupo string. It covers
 * the parameters, the consulting server, a list of companies and a locality-import lookup by
 * group.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.ParametrosXml;

import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
public interface ParametrosXmlDAO extends GenericDAO<ParametrosXml, Integer> {
	/**
	 * Both this method and buscarServidorConsulta have an overload that takes a grupo string.
	 */
	public ParametrosXml buscarParametros();
	public ParametrosXml buscarServidorConsulta();
	public List<ParametrosXml> buscarEmpresas();
	public ParametrosXml buscarServidorConsulta(String grupo);
	public ParametrosXml buscarParametros(String grupo);
	public ParametrosXml buscarParametrosXmlImportaLocalidade(String grupo);
}
