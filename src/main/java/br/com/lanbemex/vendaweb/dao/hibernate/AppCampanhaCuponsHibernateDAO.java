/*
 * Answers three coupon questions: whether a code exists, which coupons a client received after a
 * fixed cutoff, and which coupon is tied to a payment id given as text.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.AppCampanhaCuponsDAO;
import br.com.lanbemex.vendaweb.entidades.AppCampanhaCupons;

import java.util.Calendar;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("appCampanhaCuponsDAO")
public class AppCampanhaCuponsHibernateDAO extends GenericHibernateDAO<AppCampanhaCupons, Integer> implements AppCampanhaCuponsDAO {

	@Autowired
	public AppCampanhaCuponsHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public boolean existeCupom(String cupom) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("cupom", cupom));
		
		// Every matching row is loaded just to test for at least one.
		if(c.list().isEmpty()) {
			return false;
		}
		
		return true;
	}

	@Override
	public List<AppCampanhaCupons> buscarCuponsPorCliente(Integer clienteId) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("cliente.clienteId", clienteId));
		
		Calendar ca = Calendar.getInstance();
		// Calendar.set(year, month, day) leaves the time fields at the current clock time, so the
		// exact cutoff moment shifts with the time of day the call runs.
		ca.set(2018, Calendar.JUNE, 10);
		
		c.add(Restrictions.ge("dataGeracao", ca.getTime()));
		
		return c.list();
	}

	@Override
	public AppCampanhaCupons buscarCuponsPorPagamentoId(String id) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Throws NumberFormatException when id is not a number.
		c.add(Restrictions.eq("pagamento.pagamentoId", Long.valueOf(id)));
		
		// The criteria runs twice: list() tests for a match, then uniqueResult() fetches it and
		// throws if more than one coupon shares the payment.
		if(!c.list().isEmpty()) {
			return (AppCampanhaCupons)c.uniqueResult();
		}
		
		return null;
	}

}
