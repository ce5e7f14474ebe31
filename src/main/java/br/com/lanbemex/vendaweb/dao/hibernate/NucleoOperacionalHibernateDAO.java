/*
 * Hibernate implementation of NucleoOperacionalDAO, registered as the nucleoOperacionalDAO bean.
 * The Spring-injected session factory is handed to the generic base in the constructor.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.NucleoOperacionalDAO;
import br.com.lanbemex.vendaweb.entidades.NucleoOperacional;

import java.util.List;

import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("nucleoOperacionalDAO")
public class NucleoOperacionalHibernateDAO extends GenericHibernateDAO<NucleoOperacional, Integer> implements NucleoOperacionalDAO {

	@Autowired
	public NucleoOperacionalHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<NucleoOperacional> buscarTodosAtivos() {
		// Restrictions.eq becomes ativo = true, so rows where ativo is false or null are left out.
		return findByCriteria(Restrictions.eq("ativo", Boolean.TRUE));
	}
}
