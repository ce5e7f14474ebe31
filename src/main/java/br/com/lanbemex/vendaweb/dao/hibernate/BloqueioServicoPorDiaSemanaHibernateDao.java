/*
 * Finds the active weekday block registered for a service code, if there is one.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.BloqueioServicoPorDiaSemanaDao;
import br.com.lanbemex.vendaweb.entidades.BloqueioServicoPorDiaSemana;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("bloqueioServicoPorDiaSemanaDao")
public class BloqueioServicoPorDiaSemanaHibernateDao extends GenericHibernateDAO<BloqueioServicoPorDiaSemana, Integer> implements BloqueioServicoPorDiaSemanaDao {
	
	@Autowired
	public BloqueioServicoPorDiaSemanaHibernateDao(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public BloqueioServicoPorDiaSemana buscarServicoBloqueado(String servico) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		c.add(Restrictions.eq("servico", servico));
		c.add(Restrictions.eq("ativo", Boolean.TRUE));
		
		return (BloqueioServicoPorDiaSemana)c.uniqueResult();
	}

}
