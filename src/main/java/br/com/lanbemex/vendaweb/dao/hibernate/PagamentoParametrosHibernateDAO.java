/*
 * Reads PagamentoParametros gateway settings: the first row overall, a row by gateway name, a row
 * by company sigla, or a row by both. The sigla lookup falls back to the row whose sigla is "J3"
 * when the company has no row of its own.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.PagamentoParametrosDAO;
import br.com.lanbemex.vendaweb.entidades.PagamentoParametros;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("pagamentoParametrosDAO")
public class PagamentoParametrosHibernateDAO extends GenericHibernateDAO<PagamentoParametros, Integer>
		implements PagamentoParametrosDAO {

	@Autowired
	public PagamentoParametrosHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	/**
	 * Treats the table as one configuration: with several rows it returns the first listed,
	 * otherwise the only row or null.
	 */
	@Override
	public PagamentoParametros buscarGateway() {
		Criteria c = getSession().createCriteria(getPersistentClass());

		if (c.list().size() > 1)
			return (PagamentoParametros) c.list().get(0);

		return (PagamentoParametros) c.uniqueResult();
	}

	/**
	 * Works in two steps. A query capped at one result returns the company's own row if one
	 * exists. If not, the OR query can match only "J3" rows, since the sigla had none. For
	 * example, sigla "AB" with no row returns the J3 row, the first of several J3 rows, or null if
	 * no J3 row exists either.
	 */
	@Override
	public PagamentoParametros buscarPorSiglaEmpresa(String sigla) {
		Criteria especifico = getSession().createCriteria(getPersistentClass());
		especifico.add(Restrictions.eq("empresaSigla", sigla));
		especifico.setMaxResults(1);
		PagamentoParametros proprio = (PagamentoParametros) especifico.uniqueResult();
		if (proprio != null)
			return proprio;

		Criteria c = getSession().createCriteria(getPersistentClass());

		c.add(Restrictions.or(
				Restrictions.eq("empresaSigla", sigla),
				Restrictions.eq("empresaSigla", "J3")
		));

		if (c.list().size() > 1)
			return (PagamentoParametros) c.list().get(0);

		return (PagamentoParametros) c.uniqueResult();
	}

	/**
	 * Returns null when no row has this gateway; more than one row per gateway is not expected.
	 */
	@Override
	public PagamentoParametros buscarPorGateway(String nome) {
		Criteria c = getSession().createCriteria(getPersistentClass());

		c.add(Restrictions.eq("gateway", nome));

		return (PagamentoParametros) c.uniqueResult();
	}

	/**
	 * Narrows the match to one gateway and company pair; returns null when that pair has no row.
	 */
	@Override
	public PagamentoParametros buscarPorGatewaySigla(String gateway, String sigla) {
		Criteria c = getSession().createCriteria(getPersistentClass());

		c.add(Restrictions.eq("gateway", gateway));
		c.add(Restrictions.eq("empresaSigla", sigla));

		return (PagamentoParametros) c.uniqueResult();
	}
}
