/*
 * Hibernate DAO for ClienteAceite, registered as the clienteAceiteDao bean; the generic base
 * supplies the session and the persistent class, and this class adds the latest-acceptance lookup.
 */
package br.com.lanbemex.vendaweb.lgpd;

import br.com.lanbemex.vendaweb.dao.hibernate.GenericHibernateDAO;
import br.com.lanbemex.vendaweb.entidades.Cliente;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("clienteAceiteDao")
public class ClienteAceiteHibernateDao extends GenericHibernateDAO<ClienteAceite, Integer>
		implements ClienteAceiteDao {

	@Autowired
	public ClienteAceiteHibernateDao(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * O aceite mais recente do cliente, ou null.
	 */
	@Override
	public ClienteAceite buscarTermoAceiteClientePorClienteId(Cliente cliente) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("cliente", cliente));
		// A descending id order plus a limit of one returns the row with the highest id: with ids
		// 3, 7 and 9 it returns 9, and with no rows uniqueResult gives null.
		c.addOrder(Order.desc("id"));
		c.setMaxResults(1);
		return (ClienteAceite) c.uniqueResult();
	}
}
