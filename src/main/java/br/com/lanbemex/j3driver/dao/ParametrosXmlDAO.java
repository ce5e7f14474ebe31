/*
 * Lookups of ParametrosXml rows split by server kind, production or consultation, optionally
 * narrowed to one group, plus the list of production rows.
 */
package br.com.lanbemex.j3driver.dao;

import br.com.lanbemex.vendaweb.entidades.ParametrosXml;

import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
public interface ParametrosXmlDAO extends GenericDAO<ParametrosXml, Integer> {
	public ParametrosXml buscarParametros();
	public ParametrosXml buscarServidorConsulta();
	public List<ParametrosXml> buscarEmpresas();
	public ParametrosXml buscarServidorConsulta(String grupo);
	public ParametrosXml buscarParametros(String grupo);

}
