/*
 * Spring repository for TipoBonus entities keyed by Integer. It adds no queries, so all data
 * access is inherited from the generic base class, which is given the injected session factory.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.TipoBonusDAO;
import br.com.lanbemex.vendaweb.entidades.TipoBonus;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("tipoBonusDAO")
public class TipoBonusHibernateDAO extends GenericHibernateDAO<TipoBonus, Integer> implements TipoBonusDAO {

	@Autowired
	public TipoBonusHibernateDAO(@Qualifier("sessionFactory") SessionFactory f) {
		setSessionFactory(f);
	}

}
