/*
 * Fetches the open-sale record for an origin-destination pair with a Hibernate Criteria query.
 * When none is stored, it returns a new empty entity instead of null.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.VendaEmAbertoDAO;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.entidades.VendaEmAberto;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("vendaEmAbertoDAO")
public class VendaEmAbertoHibernateDAO extends GenericHibernateDAO<VendaEmAberto, Integer> implements VendaEmAbertoDAO {
	
	@Autowired
	public VendaEmAbertoHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		 setSessionFactory(sessionFactory);
	}

	@Override
	public VendaEmAberto buscarPorOrigemDestino(OrigemDestino origemDestino) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("origemDestino", origemDestino));
		// The query runs once here to test for a match and again below to return it. When nothing
		// matches, callers get a fresh unsaved VendaEmAberto rather than null, and more than one
		// match makes uniqueResult throw.
		if(c.uniqueResult() == null){
			return new VendaEmAberto();
		}
		return (VendaEmAberto) c.uniqueResult();
		}
}
