/*
 * Looks up ParametrosXml rows by their servidor column, which separates production ("producao")
 * settings from query ("consulta") settings, sometimes narrowed by grupo. Each method opens a
 * fresh criteria on the session from the base DAO. The single-row lookups use uniqueResult, so
 * they return null when nothing matches and throw when more than one row matches.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.ParametrosXmlDAO;
import br.com.lanbemex.vendaweb.entidades.ParametrosXml;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("parametrosXmlDAO")
public class ParametrosXmlHibernateDAO extends GenericHibernateDAO<ParametrosXml, Integer>
		implements ParametrosXmlDAO {
	@Autowired
	public ParametrosXmlHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * Expects exactly one production row across all groups; a second such row makes uniqueResult
	 * throw.
	 */
	@Override
	public ParametrosXml buscarParametros() {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("servidor", "producao"));
		return (ParametrosXml) c.uniqueResult();
	}

	@Override
	public ParametrosXml buscarServidorConsulta() {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("servidor", "consulta"));
		return (ParametrosXml) c.uniqueResult();
	}

	/**
	 * Uses the same production filter as buscarParametros(), but returns every matching row as a
	 * list, so several groups may match.
	 */
	@Override
	public List<ParametrosXml> buscarEmpresas() {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("servidor", "producao"));
		return c.list();
	}

	/*
	 * ############################## ### PESQUISA ###
	 * ###############################################
	 * 
	 */
	@Override
	public ParametrosXml buscarServidorConsulta(String grupo) {
		// Expects at most one query-server row for the given group; two rows for the same group
		// make uniqueResult throw.
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("servidor", "consulta"));
		c.add(Restrictions.eq("grupo", grupo));
		return (ParametrosXml) c.uniqueResult();
	}

	@Override
	public ParametrosXml buscarParametros(String grupo) {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("servidor", "producao"));
		// Matches the requested group or the fallback group "J3". For grupo "A" with production
		// rows for both "A" and "J3", two rows match and uniqueResult throws. With only the "J3"
		// row present, that row is returned.
		c.add(Restrictions.or(Restrictions.eq("grupo", grupo), Restrictions.eq("grupo", "J3")));
		return (ParametrosXml) c.uniqueResult();
	}

	/*
	 * ############################## ### IMPORTA LOCALIDADE ###
	 * ##################################
	 * 
	 */
	@Override
	public ParametrosXml buscarParametrosXmlImportaLocalidade(String grupo) {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("servidor", "consulta"));
		// Falls back to "J3" the same way as buscarParametros(String), but against the
		// query-server rows, so the same two-row case fails here too.
		c.add(Restrictions.or(Restrictions.eq("grupo", grupo), Restrictions.eq("grupo", "J3")));
		return (ParametrosXml) c.uniqueResult();
	}
}
