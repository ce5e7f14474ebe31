/*
 * Hibernate DAO for BloqueioLocalidadesPorRota that adds nothing beyond the inherited generic
 * operations.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.BloqueioLocalidadesPorRotaDao;
import br.com.lanbemex.vendaweb.entidades.BloqueioLocalidadesPorRota;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("bloqueioLocalidadesPorRotaDao")
public class BloqueioLocalidadesPorRotaHibernateDao extends GenericHibernateDAO<BloqueioLocalidadesPorRota, Integer> implements BloqueioLocalidadesPorRotaDao {
	
	/**
	 * Spring injects the bean named sessionFactory, and the constructor passes it to the base
	 * class.
	 */
	@Autowired
	public BloqueioLocalidadesPorRotaHibernateDao(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

}
