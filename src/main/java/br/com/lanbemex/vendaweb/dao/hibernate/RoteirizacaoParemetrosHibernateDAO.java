/*
 * Gives RoteirizacaoParametros the generic Hibernate operations of its base class, with no queries
 * of its own.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.RoteirizacaoParametrosDAO;
import br.com.lanbemex.vendaweb.entidades.RoteirizacaoParametros;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("roteirizacaoParemetrosDAO")
public class RoteirizacaoParemetrosHibernateDAO extends GenericHibernateDAO<RoteirizacaoParametros, Integer>
		implements RoteirizacaoParametrosDAO {
	
	/**
	 * Hands the Spring bean named sessionFactory to the base class, whose session every inherited
	 * operation uses.
	 */
	@Autowired
	public RoteirizacaoParemetrosHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}	

}
