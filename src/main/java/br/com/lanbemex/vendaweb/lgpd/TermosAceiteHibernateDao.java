/*
 * Hibernate Criteria implementation of TermosAceiteDao, registered as bean "termosAceiteDao" and
 * wired to the "sessionFactory" bean. Both queries sort by versao descending and cap the result at
 * one row. Each returns the newest matching term, or null when nothing matches.
 */
package br.com.lanbemex.vendaweb.lgpd;

import br.com.lanbemex.vendaweb.dao.hibernate.GenericHibernateDAO;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("termosAceiteDao")
public class TermosAceiteHibernateDao extends GenericHibernateDAO<TermosAceite, Integer>
		implements TermosAceiteDao {

	@Autowired
    public TermosAceiteHibernateDao(
            @Qualifier("sessionFactory") SessionFactory factory) {
        // The session factory must be set here so getSession() works in the query methods.
        setSessionFactory(factory);
    }

	@Override
	public TermosAceite buscarUltimaVersaoTermoAceite() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.addOrder(Order.desc("versao"));
		// Limiting to one row keeps uniqueResult from failing when several versions exist, so it
		// returns only the top-sorted row.
		c.setMaxResults(1);
		return (TermosAceite) c.uniqueResult();
	}

	@Override
	public TermosAceite buscarTermoPorGrupoEmpresa(String grupo, String empresa, String empresaSigla) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// All three restrictions are combined with AND, so a term must match grupo, empresa and
		// empresaSigla at once.
		c.add(Restrictions.eq("grupo", grupo));
		c.add(Restrictions.eq("empresa", empresa));
		c.add(Restrictions.eq("empresaSigla", empresaSigla));
		c.addOrder(Order.desc("versao"));
		c.setMaxResults(1);
		return (TermosAceite) c.uniqueResult();
	}

}
