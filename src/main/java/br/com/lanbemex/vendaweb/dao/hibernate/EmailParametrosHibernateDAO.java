/*
 * Reads the active EmailParametros row through Hibernate Criteria and returns it whole or one of
 * its subject fields. All three lookups run the same ativo = true query and take the first row
 * when several are active.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.EmailParametrosDAO;
import br.com.lanbemex.vendaweb.entidades.EmailParametros;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("emailParametrosDAO")
public class EmailParametrosHibernateDAO extends
		GenericHibernateDAO<EmailParametros, Integer> implements
		EmailParametrosDAO {

	@Autowired
	public EmailParametrosHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		// HibernateDaoSupport needs a SessionFactory before getSession works, so the one named
		// sessionFactory is set here.
		setSessionFactory(factory);
	}

	@Override
	public EmailParametros buscarAtivo() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("ativo", Boolean.TRUE));

		// uniqueResult throws when more than one row matches, so with two or more active rows the
		// list is read again and its first element returned; with none, uniqueResult yields null.
		if (c.list().size() > 1) {
			return (EmailParametros) c.list().get(0);

		} else {
			return (EmailParametros) c.uniqueResult();
		}
	}

	@Override
	public String buscarAssuntoVoucher() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("ativo", Boolean.TRUE));

		EmailParametros e;

		if (c.list().size() > 1) {
			e = (EmailParametros) c.list().get(0);
			return e.getAssuntoVoucher();

		} else {
			e = (EmailParametros) c.uniqueResult();
			return e.getAssuntoVoucher();
		}
	}

	@Override
	public String buscarAssuntoReviewPassagem() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("ativo", Boolean.TRUE));

		EmailParametros e;

		if (c.list().size() > 1) {
			e = (EmailParametros) c.list().get(0);
			return e.getAssuntoReviewPassagem();

		} else {
			e = (EmailParametros) c.uniqueResult();
			return e.getAssuntoReviewPassagem();
		}
	}
}
