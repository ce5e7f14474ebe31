/*
 * Looks up an extra user record by its username through a Hibernate Criteria query on the injected
 * session factory.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.UsuarioExtraBr5DAO;
import br.com.lanbemex.vendaweb.entidades.UsuarioExtraBr5;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("usuarioExtraBr5DAO")
public class UsuarioExtraBr5HibernateDAO extends GenericHibernateDAO<UsuarioExtraBr5, Integer> implements UsuarioExtraBr5DAO
{
	@Autowired
	public UsuarioExtraBr5HibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory)
	{
		 setSessionFactory(sessionFactory);
	}

	@Override
	public UsuarioExtraBr5 buscarUsuarioPorUsername(String username)
	{
		Criteria c = getSession().createCriteria( getPersistentClass() );
		c.add( Restrictions.eq("username", username ) );
		
		// With two or more matches, the query runs again and its first, unordered row is returned,
		// so duplicate usernames do not raise an error. With zero or one match, uniqueResult
		// yields null or that row.
		if(c.list().size() > 1 )
		{
			return (UsuarioExtraBr5) c.list().get(0);
		}
		
		return (UsuarioExtraBr5) c.uniqueResult();
	} 
}
