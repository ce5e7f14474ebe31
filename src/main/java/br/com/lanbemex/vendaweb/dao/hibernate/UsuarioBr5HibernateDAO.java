/*
 * Finds a user record by its username with a Hibernate Criteria query, using the session factory
 * passed to the constructor.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.UsuarioBr5DAO;
import br.com.lanbemex.vendaweb.entidades.UsuarioBr5;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("usuarioBr5DAO")
public class UsuarioBr5HibernateDAO extends GenericHibernateDAO<UsuarioBr5, Integer> implements UsuarioBr5DAO
{
	@Autowired
	public UsuarioBr5HibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory)
	{
		 setSessionFactory(sessionFactory);
	}

	@Override
	public UsuarioBr5 buscarUsuarioPorUsername(String username)
	{
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("username",username));
		
		// Each list() call runs the query again. When several rows share the username, the first
		// row of a second run is returned, and with no order set the database decides which
		// duplicate wins. Otherwise uniqueResult gives the single match or null.
		if(c.list().size() > 1 )
		{
			return (UsuarioBr5) c.list().get(0);
		}
		
		return (UsuarioBr5) c.uniqueResult();
	} 
}
