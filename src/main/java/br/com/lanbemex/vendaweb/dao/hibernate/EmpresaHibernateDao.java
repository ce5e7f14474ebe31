/*
 * Looks up a single Empresa either by its sigla or by the pair of grupo and ememp properties, both
 * through Criteria on the inherited session.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.EmpresaDao;
import br.com.lanbemex.vendaweb.entidades.Empresa;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("empresaDao")
public class EmpresaHibernateDao extends GenericHibernateDAO<Empresa, Integer>
		implements EmpresaDao {

	@Autowired
	public EmpresaHibernateDao(
			@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public Empresa buscarEmpresaPorSigla(String empresaSigla) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("sigla", empresaSigla));

		// uniqueResult returns null when no company has this sigla and throws if more than one
		// does.
		return (Empresa) c.uniqueResult();
	}

	@Override
	public Empresa buscarEmpresaPorCodigo(String grupo, String empresaSigla) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("grupo", grupo));
		// The empresaSigla argument is compared against the ememp property, and this test is
		// combined with the grupo test by AND.
		c.add(Restrictions.eq("ememp", empresaSigla));

		return (Empresa) c.uniqueResult();
	}
}
