/*
 * Hibernate implementation of PerfilUsuarioDAO, registered as the perfilUsuarioDAO bean, which
 * inherits every operation from GenericHibernateDAO.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.PerfilUsuarioDAO;
import br.com.lanbemex.vendaweb.entidades.PerfilUsuario;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("perfilUsuarioDAO")
public class PerfilUsuarioHibernateDAO extends GenericHibernateDAO<PerfilUsuario, Integer> implements PerfilUsuarioDAO {

	@Autowired
	public PerfilUsuarioHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		// The session factory must be set here, before any inherited query runs against it.
		setSessionFactory(factory);
	}
}
