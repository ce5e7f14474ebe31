/*
 * Fetches a seat reservation by its transaction id through a criteria on the session from the base
 * DAO.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.ReservaPoltronaDAO;
import br.com.lanbemex.vendaweb.entidades.ReservaPoltrona;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("reservaPoltronaDAO")
public class ReservaPoltronaHibernateDAO extends GenericHibernateDAO<ReservaPoltrona, Integer> implements ReservaPoltronaDAO {
	
	@Autowired
	public ReservaPoltronaHibernateDAO(@Qualifier("sessionFactory")SessionFactory factory){
		setSessionFactory(factory);
	}	
	
	/**
	 * Returns null when no reservation has that transacaoId; two or more make uniqueResult throw,
	 * so the id is expected to be unique.
	 */
	@Override
	public ReservaPoltrona buscarPorIdTransacao(String idTransacao) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("transacaoId", idTransacao));		
		return (ReservaPoltrona)c.uniqueResult();
	}

}
