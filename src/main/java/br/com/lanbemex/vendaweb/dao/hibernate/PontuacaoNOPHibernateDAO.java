/*
 * Spring repository named pontuacaoNOPDAO for PontuacaoNOP entities with Integer keys; it declares
 * no queries, so all its operations come from GenericHibernateDAO, working on the session factory
 * the constructor passes to it.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.PontuacaoNOPDAO;
import br.com.lanbemex.vendaweb.entidades.PontuacaoNOP;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("pontuacaoNOPDAO")	
public class PontuacaoNOPHibernateDAO extends GenericHibernateDAO<PontuacaoNOP, Integer> implements PontuacaoNOPDAO {

	@Autowired
	public PontuacaoNOPHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
	    setSessionFactory(factory);
	}
}
