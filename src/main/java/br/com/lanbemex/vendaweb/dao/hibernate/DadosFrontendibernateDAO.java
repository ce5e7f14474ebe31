/*
 * Repository bean for DadosFrontEnd with Integer ids. It adds no queries and only hands the
 * injected sessionFactory to GenericHibernateDAO, which supplies all data access.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.DadosFrontEndDAO;
import br.com.lanbemex.vendaweb.entidades.DadosFrontEnd;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("DadosFrontEndDAO")
public class DadosFrontendibernateDAO extends GenericHibernateDAO<DadosFrontEnd, Integer> implements DadosFrontEndDAO {

    @Autowired
    public DadosFrontendibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
        setSessionFactory(sessionFactory);
    }
}
