/*
 * Reads route settings for dynamic connections through Hibernate, matching a setting by origin id,
 * destination id and group. The session factory is injected by name and handed to the generic DAO,
 * whose session the query uses.
 */
package br.com.lanbemex.vendaweb.conexaodinamica;

import br.com.lanbemex.vendaweb.dao.hibernate.GenericHibernateDAO;
import br.com.lanbemex.vendaweb.entidades.TrechoConexaoDinamica;
import br.com.lanbemex.vendaweb.util.ObjectUtil;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("trechoConexaoDinamicaDao")
public class TrechoConexaoDinamicaDao extends GenericHibernateDAO<TrechoConexaoDinamica, Integer> implements TrechoConexaoDinamicaDaoI {

    @Autowired
    public TrechoConexaoDinamicaDao(@Qualifier("sessionFactory") SessionFactory factory) {
        setSessionFactory(factory);
    }

    @Override
    public TrechoConexaoDinamica buscarPorOrigemDestinoGrupo(Integer idOrigem, Integer idDestino, String grupo) {
        Criteria c = getSession().createCriteria(getPersistentClass());
        c.add(Restrictions.eq("origemId", idOrigem));
        c.add(Restrictions.eq("destinoId", idDestino));
        c.add(Restrictions.eq("grupo", grupo));

        // uniqueResult gives null when no row matches and throws Hibernate's
        // NonUniqueResultException when several do, so each origin, destination and group
        // combination must be unique.
        Object result = c.uniqueResult();

        return ObjectUtil.isNotNull(result) ? (TrechoConexaoDinamica) result : null;

    }
}
