/*
 * Data access for Preco entities with Integer ids, registered as precoDAO; all persistence
 * behaviour is inherited from GenericHibernateDAO, which gets the sessionFactory bean through the
 * constructor.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.PrecoDAO;
import br.com.lanbemex.vendaweb.entidades.Preco;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("precoDAO")	
public class PrecoHibernateDAO extends GenericHibernateDAO<Preco, Integer> implements PrecoDAO {
	
	@Autowired
	public PrecoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
	    setSessionFactory(factory);
	}
}
