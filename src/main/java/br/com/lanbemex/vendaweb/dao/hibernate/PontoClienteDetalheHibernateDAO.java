/*
 * Hibernate implementation of PontoClienteDetalheDAO, built from Criteria queries restricted to
 * one customer's rows.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.PontoClienteDetalheDAO;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.PontoClienteDetalhe;

import java.util.Date;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("pontoClienteDetalheDAO")
public class PontoClienteDetalheHibernateDAO extends GenericHibernateDAO<PontoClienteDetalhe, Integer> implements PontoClienteDetalheDAO {

	@Autowired
	public PontoClienteDetalheHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public PontoClienteDetalhe buscaPontosDoCliente(Cliente cliente) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("cliente", cliente));
		// Sorting by highest codPontoClienteDetalhe and keeping one row returns the entry with the
		// largest id, or null when the customer has none.
		c.addOrder(Order.desc("codPontoClienteDetalhe"));
		c.setMaxResults(1);
		return (PontoClienteDetalhe) c.uniqueResult();
	}

	@Override
	public Double buscaSaldoDePontosDoCliente(Cliente cliente) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("cliente", cliente));
		// Rows with no validade, or with a validade not earlier than now, are counted. For
		// example, 100 with no validade, 50 that expired yesterday and 30 due next month give 130.
		c.add(Restrictions.or(Restrictions.isNull("validade"), Restrictions.ge("validade", new Date())));
		c.setProjection(Projections.sum("qtdPonto"));
		Double saldo = (Double) c.uniqueResult();
		// A sum over no rows comes back null, and is returned here as zero.
		return saldo == null ? 0D : saldo;
	}
}
