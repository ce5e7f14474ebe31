/*
 * Reads ParametrosPaypal settings, either the first row in the table or the row for a given
 * company sigla.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.ParametrosPaypalDAO;
import br.com.lanbemex.vendaweb.entidades.ParametrosPaypal;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("parametrosPaypalDAO")
public class ParametrosPaypalHibernateDAO extends GenericHibernateDAO<ParametrosPaypal, Integer>
		implements ParametrosPaypalDAO {

	@Autowired
	public ParametrosPaypalHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	/**
	 * With several rows it returns the first listed; otherwise the single row, or null on an empty
	 * table.
	 */
	@Override
	public ParametrosPaypal buscarParametrosPaypal() {
		Criteria c = getSession().createCriteria(getPersistentClass());

		if (c.list().size() > 1)
			return (ParametrosPaypal) c.list().get(0);

		return (ParametrosPaypal) c.uniqueResult();
	}

	/**
	 * Expects at most one row per empresaSigla and returns null when the company has none; unlike
	 * buscarParametrosPaypal, there is no fallback to another row.
	 */
	@Override
	public ParametrosPaypal buscarParametrosPaypalPorEmpresa(String empresaSigla) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("empresaSigla", empresaSigla));

		return (ParametrosPaypal) c.uniqueResult();
	}

}
