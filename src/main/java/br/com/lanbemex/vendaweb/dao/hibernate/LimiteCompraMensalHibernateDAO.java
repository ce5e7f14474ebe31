/*
 * Fetches the LimiteCompraMensal row whose numeroMes equals the given month number.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.LimiteCompraMensalDAO;
import br.com.lanbemex.vendaweb.entidades.LimiteCompraMensal;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * The bean is registered as limiteCompraPeriodoDAO, so injection by name must use that name and
 * not one derived from the class.
 */
@Repository("limiteCompraPeriodoDAO")
public class LimiteCompraMensalHibernateDAO extends GenericHibernateDAO<LimiteCompraMensal, Integer> implements LimiteCompraMensalDAO {

	@Autowired
	public LimiteCompraMensalHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public LimiteCompraMensal buscarLimiteCompraPorMes(int mes) {
		Criteria c = getSession().createCriteria(getPersistentClass());	
		c.add(Restrictions.eq("numeroMes", mes));
		
		// Returns null when no row has this numeroMes, and uniqueResult throws if more than one
		// row has it.
		return (LimiteCompraMensal) c.uniqueResult();
	}
}
