/*
 * Spring Security UserDetailsService that looks up a client by email with an HQL query on a
 * Hibernate SessionFactory injected through the constructor. loadUserByUsername chooses a session,
 * runs the query and returns the last matching Cliente cast to UserDetails. A null login or an
 * empty result is rejected with UsernameNotFoundException.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.entidades.Cliente;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.dao.DataAccessException;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;

public class ClienteSpringService implements UserDetailsService {

	private static Logger log = Logger.getLogger(ClienteSpringService.class);

	private SessionFactory sessionFactory;

	public SessionFactory getSessionFactory(@Qualifier("sessionFactory") SessionFactory factory) {
		return factory;
	}

	@Autowired
	public ClienteSpringService(@Qualifier("sessionFactory") SessionFactory factory) {
		this.sessionFactory = factory;
	}

	/** Getter for property sessionFactory. */
	public SessionFactory getSessionFactory() {
		return this.sessionFactory;
	}

	/** Setter for property sessionFactory. */
	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	@Override
	public UserDetails loadUserByUsername(String login) throws UsernameNotFoundException, DataAccessException {

		if (login == null) {
			throw new UsernameNotFoundException("Usuario não encontrado");
		}

		Session session = null;
		org.hibernate.classic.Session session1;
		// If the factory reports closed, a new session is opened; otherwise the session bound to
		// the current context is used, which requires one to be bound.
		if (sessionFactory.isClosed()) {
			session1 = sessionFactory.openSession();
		} else {
			session1 = sessionFactory.getCurrentSession();
		}

		// The login string is bound as the email parameter, so clients are matched only by email
		// here.
		String hql = "SELECT c FROM Cliente c WHERE email = :email";
		Query sq = session1.createQuery(hql);
		sq.setParameter("email", login);

		if (sq.list().isEmpty()) {
			throw new UsernameNotFoundException("Usuario não encontrado");

		}

		Cliente rc = new Cliente();
		if (sq.list().size() > 0) {
			// When several clients share the email, the last row wins; three matches give index 2.
			// The cast below requires Cliente to implement UserDetails.
			rc = (Cliente) sq.list().get(sq.list().size() - 1);
		}

		// Returns the client that was found.
		return (UserDetails) rc;

	}

}
