/*
 * Gives PagamentoEvtavia a Spring repository bean named pagamentoEvtaviaDAO with no queries of its
 * own, so all of its operations come from GenericHibernateDAO over the injected sessionFactory.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.PagamentoEvtaviaDAO;
import br.com.lanbemex.vendaweb.entidades.PagamentoEvtavia;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("pagamentoEvtaviaDAO")
public class PagamentoEvtaviaHibernateDAO extends GenericHibernateDAO<PagamentoEvtavia, Integer>
		implements PagamentoEvtaviaDAO {

	@Autowired
	public PagamentoEvtaviaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}
}
