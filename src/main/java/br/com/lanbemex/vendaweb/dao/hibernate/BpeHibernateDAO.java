/*
 * Finds the Bpe record linked to a shopping cart.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.BpeDAO;
import br.com.lanbemex.vendaweb.entidades.Bpe;
import br.com.lanbemex.vendaweb.entidades.Carrinho;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("bpeDAO")
public class BpeHibernateDAO extends GenericHibernateDAO<Bpe, Integer> implements BpeDAO {

	@Autowired
	public BpeHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public Bpe buscarPorCarrinhoId(Carrinho carrinho) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Comparing against the Carrinho entity matches on its identifier, so the cart passed must
		// carry its id. The result is null when no Bpe points to it, and uniqueResult throws if
		// several do.
		c.add(Restrictions.eq("carrinho", carrinho));
		
		return (Bpe) c.uniqueResult();
	}

}
