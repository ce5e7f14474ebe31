/*
 * Spring repository for DescontoFormaPagamento. On top of GenericHibernateDAO's operations it adds
 * one Criteria query for active records, and the constructor passes the injected sessionFactory to
 * the base class.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.DescontoFormaPagamentoDAO;
import br.com.lanbemex.vendaweb.entidades.DescontoFormaPagamento;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("descontoFormaPagamentoDAO")
public class DescontoFormaPagamentoHibernateDAO extends GenericHibernateDAO<DescontoFormaPagamento, Integer> implements DescontoFormaPagamentoDAO {

    @Autowired
    public DescontoFormaPagamentoHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
        setSessionFactory(sessionFactory);
    }

    @Override
    public List<DescontoFormaPagamento> buscarPorTodosAtivos() {
    	Criteria c = super.getSession().createCriteria(this.getPersistentClass());
        // Returns every record whose ativo flag is true, or an empty list when none are active.
        c.add(Restrictions.eq("ativo", true));
        return c.list();
    }
}
