/*
 * Lists every Versao row, highest id first, with a Hibernate Criteria query on the injected
 * session factory.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.VersaoDAO;
import br.com.lanbemex.vendaweb.entidades.Versao;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("versaoDAO")
public class VersaoHibernateDAO extends GenericHibernateDAO<Versao, Integer> implements VersaoDAO {
	@Autowired
	public VersaoHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		 setSessionFactory(sessionFactory);
	}

	@Override
	public List<Versao> buscarTodosDescendente() 
	{
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Sorting by versaoId descending returns ids 1, 2 and 3 as 3, 2, 1. No filter is added, so
		// the whole table is read.
		c.addOrder(Order.desc("versaoId"));
		return c.list();
	}

}
