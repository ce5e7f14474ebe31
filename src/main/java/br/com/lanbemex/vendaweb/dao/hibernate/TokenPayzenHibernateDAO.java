/*
 * Looks up stored card tokens for a customer through Hibernate Criteria queries on the TokenPayzen
 * entity, using the session factory injected through the constructor. One query matches a card
 * number and a customer together, and the other lists every token of one customer.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.TokenPayzenDAO;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.TokenPayzen;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("TokenPayzenDAO")
public class TokenPayzenHibernateDAO extends GenericHibernateDAO<TokenPayzen, Integer> implements
		TokenPayzenDAO {
	@Autowired
	public TokenPayzenHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		 setSessionFactory(sessionFactory);
	}

	@Override
	public TokenPayzen buscarTokenPayzen(TokenPayzen tokenPayzen) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Both filters are read from the argument, so it must not be null; uniqueResult returns
		// null when no row matches and throws when two or more rows share this card number and
		// customer.
		c.add(Restrictions.eq("numeroCartao",tokenPayzen.getNumeroCartao()));
		c.add(Restrictions.eq("cliente",tokenPayzen.getCliente()));
		return (TokenPayzen)c.uniqueResult();
	}

	@Override
	public List<TokenPayzen> buscarTokenPayzenPorCliente(Cliente cliente) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("cliente", cliente));
		return c.list();
	}

}
