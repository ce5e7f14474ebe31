/*
 * Repository for TrechoServicoInativoResgate entities. Besides the inherited generic operations,
 * it lists the rows whose ativo flag is true, using a Criteria query on the session from the
 * injected factory.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.TrechoServicoInativoResgateDAO;
import br.com.lanbemex.vendaweb.entidades.TrechoServicoInativoResgate;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("trechoServicoInativoResgateDAO")
public class TrechoServicoInativoResgateHibernateDAO extends
		GenericHibernateDAO<TrechoServicoInativoResgate, Integer> implements
		TrechoServicoInativoResgateDAO {

	@Autowired
	public TrechoServicoInativoResgateHibernateDAO(@Qualifier("sessionFactory") SessionFactory f) {
		setSessionFactory(f);
	}

	@Override
	public List<TrechoServicoInativoResgate> buscarTodosAtivos() {

		Criteria criteria = getSession().createCriteria(getPersistentClass());
		// Rows with ativo false are left out, and no match yields an empty list rather than null.
		criteria.add(Restrictions.eq("ativo", true));

		return criteria.list();
	}

}
