package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.LinhaDAO;
import br.com.lanbemex.vendaweb.entidades.Linha;
import br.com.lanbemex.vendaweb.entidades.NucleoOperacional;
import br.com.lanbemex.vendaweb.service.LinhaService;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("linhaDAO")
public class LinhaHibernateDAO extends GenericHibernateDAO<Linha, Integer> implements LinhaDAO {
    /**
     * serviço para acesso a operacoes da linha.
     */
    @Autowired
    private LinhaService linhaService;

    /**
     * Metodo construtor.
     * 
     * @param sessionFactory
     *            parametro necessario para dependencia injetada.
     */
    @Autowired
    public LinhaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
        super();
        setSessionFactory(sessionFactory);
    }

    /**
     * Metodo para remover NucleoOperacional da linha.
     * @param nucleoOperacional
     *            - referenciando nucleo operacional como parametro.
     */
    @Override
    @Deprecated
    public void removerNucleoOperacional(NucleoOperacional nucleoOperacional) {
        // This only selects the lines that point to the given nucleus and discards the list. No
        // row is changed or removed here.
        Criteria c = getSession().createCriteria(getPersistentClass());
        c.add(Restrictions.eq("nucleoOperacional", nucleoOperacional));

        c.list();
    }

}
