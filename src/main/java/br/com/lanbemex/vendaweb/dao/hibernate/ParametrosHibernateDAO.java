/*
 * Reads key-value Parametros rows by chave, either one key at a time or several keys in a single
 * IN query.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.ParametrosDAO;
import br.com.lanbemex.vendaweb.entidades.Parametros;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Implementação dos metodos de Parametros DAO utilizando hibernate
 * 
 */
@Repository("parametrosDAO")
public class ParametrosHibernateDAO extends GenericHibernateDAO<Parametros, Integer> implements ParametrosDAO {

	/**
	 * Construtor padrão da classe.
	 * 
	 * @param factory
	 *            Sessão para conexão com a persistência.
	 */
	@Autowired
	public ParametrosHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	/**
	 * Returns null when the key is absent; the chave must be unique for uniqueResult to succeed.
	 */
	@Override
	public Parametros buscarPorChave(String chave) {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());

		c.add(Restrictions.eq("chave", chave));

		return (Parametros) c.uniqueResult();
	}

	/**
	 * Keys with no row are simply left out, so the list can be shorter than the arguments, and its
	 * order is not tied to the argument order.
	 */
	@Override
	public List<Parametros> buscarVariasChaves(String... chave) {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());

		c.add(Restrictions.in("chave", chave));

		return (List<Parametros>) c.list();
	}

}
