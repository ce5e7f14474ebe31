/*
 * Looks up the seat limit (LimitePoltronaServico) for one Servico through the Hibernate session
 * from GenericHibernateDAO. The constructor wires that session to the "sessionFactory" bean.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.LimitePoltronaServicoDAO;
import br.com.lanbemex.vendaweb.entidades.LimitePoltronaServico;
import br.com.lanbemex.vendaweb.entidades.Servico;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("limitePoltronaServicoDAO")
public class LimitePoltronaServicoHibernateDAO extends GenericHibernateDAO<LimitePoltronaServico, Integer> 
				implements LimitePoltronaServicoDAO{

	/**
	 * Metodo construtor.
	 * 
	 * @param sessionFactory
	 */
	@Autowired
	public LimitePoltronaServicoHibernateDAO(@Qualifier("sessionFactory")SessionFactory sessionFactory) {
		super();
		setSessionFactory(sessionFactory);
	}

	@Override
	public LimitePoltronaServico buscarPorServico(Servico servico) {
		Criteria criteria = getSession().createCriteria(getPersistentClass());
		criteria.add(Restrictions.eq("servico", servico));
		// uniqueResult returns null when no limit row has this servico and throws when more than
		// one has it, so a servico may carry at most one limit.
		return (LimitePoltronaServico) criteria.uniqueResult();
	}

}
