/*
 * Finds the LocalSaidaChegadaLocalidade row for a localidade code through a single Criteria
 * equality on codigoLocalidade.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.LocalSaidaChegadaLocalidadeDAO;
import br.com.lanbemex.vendaweb.entidades.LocalSaidaChegadaLocalidade;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("localSaidaChegadaLocalidadeDAO")
public class LocalSaidaChegadaLocalidadeHibernateDAO extends GenericHibernateDAO<LocalSaidaChegadaLocalidade, Integer> implements LocalSaidaChegadaLocalidadeDAO
{

	@Autowired
	public LocalSaidaChegadaLocalidadeHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		// The inherited getSession needs this factory, so it is set before Spring hands the bean
		// out.
		setSessionFactory(sessionFactory);
	}

	@Override
	public LocalSaidaChegadaLocalidade buscarPorLocalSaidaLocalidade(
			String codigoLocalidade) {
		
		Criteria c = getSession().createCriteria(getPersistentClass());	
		c.add(Restrictions.eq("codigoLocalidade", codigoLocalidade));
		
		// uniqueResult gives null when the code is unknown and throws NonUniqueResultException if
		// the code appears on several rows.
		return (LocalSaidaChegadaLocalidade) c.uniqueResult();
	}

}
