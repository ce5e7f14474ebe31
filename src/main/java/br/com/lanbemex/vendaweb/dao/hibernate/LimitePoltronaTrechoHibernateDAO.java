/*
 * Looks up the seat limit (LimitePoltronaTrecho) for one Trecho through the Hibernate session from
 * GenericHibernateDAO. The constructor wires that session to the "sessionFactory" bean.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.LimitePoltronaTrechoDAO;
import br.com.lanbemex.vendaweb.entidades.LimitePoltronaTrecho;
import br.com.lanbemex.vendaweb.entidades.Trecho;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("limitePoltronaTrechoDAO")
public class LimitePoltronaTrechoHibernateDAO extends GenericHibernateDAO<LimitePoltronaTrecho, Integer> 
				implements LimitePoltronaTrechoDAO{

	/**
	 * Metodo construtor.
	 * 
	 * @param sessionFactory
	 */
	@Autowired
	public LimitePoltronaTrechoHibernateDAO(@Qualifier("sessionFactory")SessionFactory sessionFactory) {
		super();
		setSessionFactory(sessionFactory);
	}

	@Override
	public LimitePoltronaTrecho buscarPorTrecho(Trecho trecho) {
		Criteria criteria = getSession().createCriteria(getPersistentClass());
		criteria.add(Restrictions.eq("trecho", trecho));
		// uniqueResult returns null when no limit row has this trecho and throws when more than
		// one has it, so a trecho may carry at most one limit.
		return (LimitePoltronaTrecho) criteria.uniqueResult();
	}

}
