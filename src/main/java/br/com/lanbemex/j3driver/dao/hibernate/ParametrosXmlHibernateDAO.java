/*
 * Reads ParametrosXml rows by server kind, "producao" or "consulta", optionally narrowed to a
 * group. The lookups returning one row use uniqueResult, which throws if more than one row
 * matches. buscarParametros(grupo) instead falls back to the "J3" row when the group has none of
 * its own.
 */
package br.com.lanbemex.j3driver.dao.hibernate;

import br.com.lanbemex.j3driver.dao.ParametrosXmlDAO;
import br.com.lanbemex.vendaweb.entidades.ParametrosXml;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("j3ParametrosXmlDAO")
public class ParametrosXmlHibernateDAO extends GenericHibernateDAO<ParametrosXml, Integer> implements ParametrosXmlDAO {

	@SuppressWarnings("unchecked")
	@Autowired
	public ParametrosXmlHibernateDAO(@Qualifier("sessionFactory")SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public ParametrosXml buscarParametros() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("servidor", "producao"));
		return (ParametrosXml)c.uniqueResult();
	}
	
	@Override
	public ParametrosXml buscarServidorConsulta(){
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("servidor", "consulta"));
		return (ParametrosXml)c.uniqueResult();
	}
	@SuppressWarnings("unchecked")
	@Override
	public List<ParametrosXml> buscarEmpresas() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("servidor", "producao"));
		return c.list();
	}

	@Override
	public ParametrosXml buscarServidorConsulta(String grupo) {
		// Narrowed to one group; returns null if that group has no consultation row.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("servidor", "consulta"));
		c.add(Restrictions.eq("grupo", grupo));
		return (ParametrosXml)c.uniqueResult();
	}

	@SuppressWarnings("unchecked")
	@Override
	public ParametrosXml buscarParametros(String grupo) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("servidor", "producao"));
		// Accepts either the requested group or "J3"; the group's own row comes first.
		c.add(Restrictions.or(Restrictions.eq("grupo", grupo), 
				Restrictions.eq("grupo", "J3")));
		List<ParametrosXml> lista = c.list();
		for (ParametrosXml p : lista) {
			if (p.getGrupo().equals(grupo)) {
				return p;
			}
		}
		// Reached only when no row has exactly the requested group. It then returns the first
		// remaining row, a J3 row, or null if the list is empty. For example, grupo "ABC" with
		// only a J3 production row yields that J3 row.
		return lista.isEmpty() ? null : lista.get(0);
	}

	
}
