/*
 * Hibernate data access for ResgateNOP entities, adding to the inherited GenericHibernateDAO
 * operations one Criteria query that lists the active rows, run on the session built from the
 * injected sessionFactory.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.ResgateNOPDAO;
import br.com.lanbemex.vendaweb.entidades.ResgateNOP;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("resgateNOPDAO")
public class ResgateNOPHibernateDAO extends GenericHibernateDAO<ResgateNOP, Integer> implements ResgateNOPDAO {

	@Autowired
	public ResgateNOPHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ResgateNOP> buscarTodosAtivos() {
		
		Criteria criteria = this.getSession().createCriteria(this.getPersistentClass());
		// Keeps only rows whose ativo property is true; an empty list, not null, comes back when
		// none match.
		criteria.add(Restrictions.eq("ativo", true));
		
		return criteria.list();
	}
}
