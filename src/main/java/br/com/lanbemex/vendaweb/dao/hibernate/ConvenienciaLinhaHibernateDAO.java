/*
 * Spring repository for ConvenienciaLinha with Integer keys. It declares no queries of its own, so
 * all data access comes from GenericHibernateDAO, and the constructor only passes the injected
 * sessionFactory to it.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.ConvenienciaLinhaDAO;
import br.com.lanbemex.vendaweb.entidades.ConvenienciaLinha;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("ConvenienciaLinhaDAO")
public class ConvenienciaLinhaHibernateDAO extends GenericHibernateDAO<ConvenienciaLinha, Integer> implements ConvenienciaLinhaDAO {

    @Autowired
    public ConvenienciaLinhaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
        setSessionFactory(sessionFactory);
    }
}
