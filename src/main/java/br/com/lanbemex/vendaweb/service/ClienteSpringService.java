/*
 * Provides a Hibernate-backed user-details lookup whose SessionFactory arrives through the
 * constructor. loadUserByUsername rejects a null login or a login with no matching customer by
 * throwing UsernameNotFoundException.
 */
package br.com.lanbemex.vendaweb.service;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.dao.DataAccessException;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;

public class ClienteSpringService implements UserDetailsService{
	private static Logger log = Logger.getLogger(ClienteSpringService.class);
	private SessionFactory sessionFactory;
	
	public SessionFactory getSessionFactory(@Qualifier("sessionFactory") SessionFactory factory) {
		return factory;
	}
	@Autowired	
	public ClienteSpringService(@Qualifier("sessionFactory")SessionFactory factory){
		this.sessionFactory = factory;
	}
	
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	public UserDetails loadUserByUsername(String login)
			throws UsernameNotFoundException, DataAccessException {
		if(login == null) throw new UsernameNotFoundException("Usuario não encontrado");		
		org.hibernate.classic.Session session = null;
		// When the factory reports closed, the method opens a new session. Otherwise it uses the
		// session bound to the current context.
		if(sessionFactory.isClosed()){
			session = sessionFactory.openSession();	
		}else {
			session = sessionFactory.getCurrentSession();	
		}	
		
		// The login is matched against the email column only, so a document-based login never
		// matches here.
		String hql = "SELECT c FROM Cliente c WHERE email = :login";		
		Query sq = session.createQuery(hql);
		sq.setParameter("login", login);
		
		if(sq.list().isEmpty()) throw new UsernameNotFoundException("Usuario não encontrado");
		
		return null;
		
	}

}
