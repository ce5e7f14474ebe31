/*
 * Spring repository named vigenciaPontosDAO for VigenciaPontos entities keyed by Integer. It
 * declares no queries, so all data access is inherited from the generic base class once the
 * constructor hands it the injected session factory.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.VigenciaPontosDAO;
import br.com.lanbemex.vendaweb.entidades.VigenciaPontos;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("vigenciaPontosDAO")
public class VigenciaPontosHibernateDAO extends GenericHibernateDAO<VigenciaPontos, Integer> implements VigenciaPontosDAO {
	
	@Autowired
	public VigenciaPontosHibernateDAO(@Qualifier("sessionFactory") SessionFactory f) {
		setSessionFactory(f);
	}
}
