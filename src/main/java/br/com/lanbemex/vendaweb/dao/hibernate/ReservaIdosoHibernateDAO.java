/*
 * Looks up senior-passenger reservation entries by orgao or by nome; each lookup returns one row
 * or null.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.ReservaIdosoDAO;
import br.com.lanbemex.vendaweb.entidades.ReservaIdoso;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("ReservaIdosoDAO")
public class ReservaIdosoHibernateDAO extends GenericHibernateDAO<ReservaIdoso, Integer> implements ReservaIdosoDAO {

	@Autowired
	public ReservaIdosoHibernateDAO(@Qualifier("sessionFactory")SessionFactory factory){
		setSessionFactory(factory);

	}	

	/**
	 * With several matches, the query runs again and its first row is returned, in no set order;
	 * otherwise uniqueResult yields the single row or null.
	 */
	@Override
	public ReservaIdoso buscarReservaIdoso(Integer orgao) {
		Criteria c = getSession().createCriteria(getPersistentClass());		
		c.add(Restrictions.eq("orgao", orgao));
		if (c.list().size()>1){
			return ((ReservaIdoso)c.list().get(0));
		}		
		else {
			return (ReservaIdoso)c.uniqueResult(); 
		}
	}
	
	/**
	 * Handles several matches the same way as buscarReservaIdoso, keyed on an exact name match.
	 */
	@Override
	public ReservaIdoso buscarReservaIdosoPorNome(String nome) {
		Criteria c = getSession().createCriteria(getPersistentClass());		
		c.add(Restrictions.eq("nome", nome));			
		if (c.list().size()>1){
			return ((ReservaIdoso)c.list().get(0));
		}		
		else {
			return (ReservaIdoso)c.uniqueResult(); 
		}
	}

}
