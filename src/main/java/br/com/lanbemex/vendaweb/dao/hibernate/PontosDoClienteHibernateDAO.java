/*
 * Reads and lowers a customer's points balance through the Hibernate session inherited from
 * GenericHibernateDAO, set up from the injected session factory.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.PontosDoClienteDAO;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.PontosDoCliente;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("pontosDoClienteDAO")	
public class PontosDoClienteHibernateDAO extends GenericHibernateDAO<PontosDoCliente, Integer> implements PontosDoClienteDAO {

	@Autowired
	public PontosDoClienteHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
	    setSessionFactory(factory);
	}

	@Override
	public PontosDoCliente buscaPontosDoCliente(Cliente cliente) {
		
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("clienteId", cliente));
				
		// Gives null when the customer has no points row, and throws NonUniqueResultException if
		// several rows match.
		return (PontosDoCliente)c.uniqueResult();
	}

	@Override
	public void subtrairPontos(Cliente cliente, Integer pontos) {

		// A bulk HQL update runs straight in the database: a balance of 500 with pontos 120
		// becomes 380, but a PontosDoCliente already loaded in this session keeps its old value.
		Query query = getSession().createQuery(
				"update PontosDoCliente set quantidadePontos = (quantidadePontos - :pontos) " +
				" where clienteId = :cliente");
		
		query.setInteger("pontos", pontos);
		query.setParameter("cliente", cliente);
		query.executeUpdate();
	}
}
