/*
 * Answers whether an SMS sending service is enabled for a given pair of origin and destination
 * localities. It does this by querying EnvioSmsServico rows through Hibernate Criteria.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.ValidaServicoEnvioSmsDAO;
import br.com.lanbemex.vendaweb.entidades.EnvioSmsServico;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("validaServicoEnvioSmsDAO")
public class ValidaServicoEnvioSmsHibernateDAO extends GenericHibernateDAO<EnvioSmsServico, Integer> implements ValidaServicoEnvioSmsDAO 
{

	@Autowired
	public ValidaServicoEnvioSmsHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory)
	{
		setSessionFactory(sessionFactory);
	}
	
	@Override
	public Boolean existeServico(String servico, int codigoLocalidadeOrigem, int codigoLocalidadeDestino)
	{
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("servico", servico));
		c.add(Restrictions.eq("localidadeOrigem", codigoLocalidadeOrigem));
		c.add(Restrictions.eq("localidadeDestino",codigoLocalidadeDestino));
		// Only rows whose status is true count, so a service stored for the route but switched off
		// gives false.
		c.add(Restrictions.eq("status", Boolean.TRUE));
		// True when at least one row matches, even if several duplicate rows do; no match gives
		// false, never null.
		return !c.list().isEmpty();
	}

}
