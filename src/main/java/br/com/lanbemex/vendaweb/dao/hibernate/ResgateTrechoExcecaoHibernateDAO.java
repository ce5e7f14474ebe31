/*
 * Registered as resgateTrechoExcecaoDAO, serves ResgateTrechoExcecao entities with Integer keys
 * using only GenericHibernateDAO's inherited operations, once its constructor has passed on the
 * qualified sessionFactory bean.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.ResgateTrechoExcecaoDAO;
import br.com.lanbemex.vendaweb.entidades.ResgateTrechoExcecao;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("resgateTrechoExcecaoDAO")	
public class ResgateTrechoExcecaoHibernateDAO extends GenericHibernateDAO<ResgateTrechoExcecao, Integer> implements ResgateTrechoExcecaoDAO {

	@Autowired
	public ResgateTrechoExcecaoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
	    setSessionFactory(factory);
	}
}
