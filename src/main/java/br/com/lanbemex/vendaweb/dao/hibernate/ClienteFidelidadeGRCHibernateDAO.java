/*
 * Finds a loyalty client by CPF, or by a login string that may be either a CPF or a loyalty code.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.ClienteFidelidadeGRCDAO;
import br.com.lanbemex.vendaweb.entidades.ClienteFidelidadeGRC;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("clienteFidelidadeGRDAO")
public class ClienteFidelidadeGRCHibernateDAO extends GenericHibernateDAO<ClienteFidelidadeGRC, Integer> implements ClienteFidelidadeGRCDAO {
	
	@Autowired
	public ClienteFidelidadeGRCHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public ClienteFidelidadeGRC buscarPorCPFouCodigoFidelidade(String login) {
		
		Criteria c = getSession().createCriteria(getPersistentClass());
		// One value is tried against both columns, so "123" finds a row whose CPF is 123 as well
		// as a row whose loyalty code is 123.
		c.add(Restrictions.or(Restrictions.eq("cpf", login), Restrictions.eq("codigoFidelidade", login)));
		
		// With several matches, the first row of the list is returned in whatever order the
		// database gives, since no ordering is set. Otherwise uniqueResult yields the single row,
		// or null when nothing matched.
		if(c.list().size() > 1) {
			return (ClienteFidelidadeGRC) c.list().get(0);
		} else {
			return (ClienteFidelidadeGRC)c.uniqueResult();
		}
		
	}

	@Override
	public ClienteFidelidadeGRC buscarPorCPF(String cpf) {
		
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("cpf", cpf));
		
		if(c.list().size() > 1) {
			return (ClienteFidelidadeGRC) c.list().get(0);
		} else {
			return (ClienteFidelidadeGRC)c.uniqueResult();
		}
		
	}
}
