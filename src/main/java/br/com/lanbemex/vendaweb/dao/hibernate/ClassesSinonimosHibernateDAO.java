/*
 * Looks up a ClassesSinonimos row by its class name.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.ClassesSinonimosDAO;
import br.com.lanbemex.vendaweb.entidades.ClassesSinonimos;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("classesSinonimosDAO")
public class ClassesSinonimosHibernateDAO extends GenericHibernateDAO<ClassesSinonimos, Integer> implements ClassesSinonimosDAO {

	@Autowired
	public ClassesSinonimosHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public ClassesSinonimos buscarPorNomeSrvp(String classe) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// The argument must equal the stored classe value. The result is null when no row has it,
		// and uniqueResult throws when more than one row does.
		c.add(Restrictions.eq("classe", classe));
		
		return (ClassesSinonimos) c.uniqueResult();
	}

}
