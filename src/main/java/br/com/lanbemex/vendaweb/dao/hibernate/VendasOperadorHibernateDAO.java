/*
 * Reads operator sales records through Hibernate Criteria queries on the session factory given to
 * the constructor. It returns either all records of one operator or the single record tied to a
 * payment.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.VendasOperadorDAO;
import br.com.lanbemex.vendaweb.entidades.Operador;
import br.com.lanbemex.vendaweb.entidades.Pagamento;
import br.com.lanbemex.vendaweb.entidades.VendasOperador;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("vendasOperadorDAO")
public class VendasOperadorHibernateDAO extends GenericHibernateDAO<VendasOperador, Integer> implements
		VendasOperadorDAO {
	@Autowired
	public VendasOperadorHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		 setSessionFactory(sessionFactory);
	}

	@Override
	public List<VendasOperador> buscarPorOperador(Operador operador) {
		Criteria crit = getSession().createCriteria( getPersistentClass() );
		crit.add( Restrictions.eq("operador", operador ) );
		// Returns an empty list, not null, when the operator has no records.
		return crit.list();
	}

	@Override
	public VendasOperador buscarPorPagamento(Pagamento pagamento) {
		Criteria crit = getSession().createCriteria( getPersistentClass() );
		crit.add( Restrictions.eq("pagamento", pagamento ) );
		// Expects at most one record per payment. It returns null when none matches, and
		// uniqueResult throws if two or more rows share the payment.
		return (VendasOperador)crit.uniqueResult();
	}

}
