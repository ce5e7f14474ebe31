/*
 * Fetches ParametrosCartao rows by exact descricao through a Hibernate Criteria, over the
 * sessionFactory injected into the inherited base class.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.ParametrosCartaoDAO;
import br.com.lanbemex.vendaweb.entidades.ParametrosCartao;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("parametrosCartaoDAO")
public class ParametrosCartaoHibernateDAO extends GenericHibernateDAO<ParametrosCartao, Integer>
		implements ParametrosCartaoDAO {

	/**
	 * Construtor padrão da classe.
	 *
	 * @param factory Sessão para conexão com a persistência.
	 */
	@Autowired
	public ParametrosCartaoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	/**
	 * Returns null when no row has this descricao; uniqueResult relies on descricao being unique
	 * among the rows.
	 */
	@Override
	public ParametrosCartao obterPelaDescricao(String descricao) {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());

		c.add(Restrictions.eq("descricao", descricao));

		return (ParametrosCartao) c.uniqueResult();
	}
}
