/*
 * Queries OrigemDestino routes, each pairing an origin and a destination Localidade within a grupo
 * and carrying a status flag; most lookups keep only rows with status = true. Several searches
 * also accept rows whose localidadeOrigemTodas or localidadeDestinoTodas column holds the locality
 * id, so one row set up for all localities of a group matches any of them. Alongside the Criteria
 * lookups, the class runs native SQL: a batch of raw update statements, and a query that links
 * routes to routing segments and lines for one parameter set.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.OrigemDestinoDAO;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("origemDestinoDAO")
public class OrigemDestinoHibernateDAO extends GenericHibernateDAO<OrigemDestino, Integer>
        implements OrigemDestinoDAO {

    @Autowired
    public OrigemDestinoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
        this.setSessionFactory(factory);
    }

    /**
     * True when an active route exists for this exact grupo, origin and destination; checking list
     * emptiness means duplicate rows cause no failure.
     */
    @Override
    public Boolean existeOrigemDestino(String grupo, Localidade cidadeOrigem, Localidade cidadeDestino) {
        Criteria c = getSession()
                .createCriteria(getPersistentClass());

        c.add(Restrictions.eq("grupo", grupo));
        c.add(Restrictions.eq("localidadeOrigem", cidadeOrigem));
        c.add(Restrictions.eq("localidadeDestino", cidadeDestino));
        c.add(Restrictions.eq("status", Boolean.TRUE));

        return !c.list().isEmpty();
    }

    /**
     * Each side matches either the direct association or the matching Todas id column. For origin
     * id 10, a row with localidadeOrigemTodas = 10 qualifies even if its localidadeOrigem is
     * another locality. Both arguments must be non-null, because their ids are read here.
     */
    @Override
    public List<OrigemDestino> buscarOrigemDestino(Localidade origem, Localidade destino) {
        Criteria c = getSession().createCriteria(this.getPersistentClass());

        c.add(Restrictions.or(
        		Restrictions.eq("localidadeOrigem", origem),
        		// considerando a configuração que insere todas as localidades de cada grupo na origem
        		Restrictions.eq("localidadeOrigemTodas", origem.getLocalidadeId())
        	));
        c.add(Restrictions.or(
        		Restrictions.eq("localidadeDestino", destino),
        		// considerando a configuração que insere todas as localidades de cada grupo no destino
        		Restrictions.eq("localidadeDestinoTodas", destino.getLocalidadeId())
        	));
        c.add(Restrictions.eq("status", Boolean.TRUE));

        return c.list();
    }

    /**
     * Same filters as existeOrigemDestino, but it expects at most one active row and returns it,
     * or null.
     */
    @Override
    public OrigemDestino buscarOrigemDestino(String grupo, Localidade localidadeOrigem, Localidade localidadeDestino) {
        Criteria c = this.getSession().createCriteria(this.getPersistentClass());

        c.add(Restrictions.eq("grupo", grupo));
        c.add(Restrictions.eq("localidadeOrigem", localidadeOrigem));
        c.add(Restrictions.eq("localidadeDestino", localidadeDestino));
        c.add(Restrictions.eq("status", Boolean.TRUE));

        return (OrigemDestino) c.uniqueResult();
    }

    /**
     * Applies no grupo filter, so it looks for the one active route between the two localities
     * across all groups; returns null when there is none.
     */
    @Override
    public OrigemDestino buscarOrigemDestinoConexao(Localidade codigoOrigem, Localidade codigoDestino) {
        Criteria c = this.getSession().createCriteria(this.getPersistentClass());

        c.add(Restrictions.eq("localidadeOrigem", codigoOrigem));
        c.add(Restrictions.eq("localidadeDestino", codigoDestino));
        c.add(Restrictions.eq("status", Boolean.TRUE));

        return (OrigemDestino) c.uniqueResult();
    }

    /**
     * Matches the company city codes from getCodigo instead of the locality associations, and
     * includes inactive rows.
     */
    @Override
    public OrigemDestino buscarOrigemDestinoSemVerificaStatus(String grupo, Localidade localidadeOrigem,
            Localidade localidadeDestino) {
        Criteria c = this.getSession().createCriteria(this.getPersistentClass());

        c.add(Restrictions.eq("grupo", grupo));
        c.add(Restrictions.eq("codCidadeEmpresaOrigem", localidadeOrigem.getCodigo()));
        c.add(Restrictions.eq("codCidadeEmpresaDestino", localidadeDestino.getCodigo()));

        return (OrigemDestino) c.uniqueResult();
    }

    /**
     * origem must be a numeric locality id in text form; Integer.valueOf throws
     * NumberFormatException for anything else. The alias des joins the destination locality so the
     * results can be sorted by its cidade.
     */
    @Override
    public List<OrigemDestino> buscarDestinosPorOrigem(String origem) {
        Criteria c = this.getSession().createCriteria(this.getPersistentClass()).createAlias("localidadeDestino", "des");
        c.add(Restrictions.or(
        		Restrictions.eq("localidadeOrigem.localidadeId", Integer.valueOf(origem)),
        		// considerando a configuração que insere todas as localidades de cada grupo na origem
        		Restrictions.eq("localidadeOrigemTodas", Integer.valueOf(origem))
        	));
        c.add(Restrictions.eq("status", Boolean.TRUE));
        c.addOrder(Order.asc("des.cidade"));

        return c.list();
    }

    /**
     * Returns the active route with this id only if its origin is the given locality, so an id
     * that belongs to another origin yields null.
     */
    @Override
    public OrigemDestino buscarDestinosPorIdEOrigem(Integer id, String origem) {
        Criteria c = this.getSession().createCriteria(this.getPersistentClass());
        c.add(Restrictions.eq("localidadeOrigem.localidadeId", Integer.valueOf(origem)));
        c.add(Restrictions.eq("origemDestinoId", id));
        c.add(Restrictions.eq("status", Boolean.TRUE));

        return (OrigemDestino) c.uniqueResult();
    }

    /**
     * Returns every route of the group, both active and inactive.
     */
    @Override
    public List<OrigemDestino> buscarDestinosPorGrupo(String grupo) {
        Criteria c = this.getSession().createCriteria(this.getPersistentClass());
        c.add(Restrictions.eq("grupo", grupo));

        return c.list();
    }

    /**
     * Runs each native statement in list order through the current session; if one throws, the
     * exception propagates and the later statements do not run.
     */
    @Override
    public void executeSql(List<String> sql) {
        for (String s : sql) {
            Query queryT = getSession().createSQLQuery(s);
            queryT.executeUpdate();
        }
    }

    /**
     * Returns active routes of the grupo that appear as a segment of a line in the given routing
     * parameter set, where a segment matches on origin and destination locality and on company
     * city codes. distinct and group by keep one row per route. aliasToBean fills only
     * origemDestinoId and grupo on each OrigemDestino, so every other field stays unset.
     */
    @Override
    public List<OrigemDestino> buscarDestinosConexaoPorGrupo(String grupo, Integer roteirizacaoParametrosId) {

        StringBuilder query = new StringBuilder(" ");
        query.append(" select distinct  od.origem_destino_id as origemDestinoId,od.grupo as grupo");
        query.append(" from roteirizacao_trecho rt  ");
        query.append(" join origem_destino od ");
        query.append(" on (rt.origem_id = od.cod_localidade_origem and ");
        query.append(" rt.destino_id = od.cod_localidade_destino and ");
        query.append(" rt.origem_empresa = od.cod_cidade_empresa_origem and ");
        query.append(" rt.destino_empresa = od.cod_cidade_empresa_destino and ");
        query.append(" od.status=1) ");
        query.append(" join roteirizacao_linhas rl on (rl.linha_id = rt.linha_id and rl.roteirizacao_parametros_id="
                + roteirizacaoParametrosId + ") ");
        query.append(" where od.grupo=:grupo");
        query.append(" group by  ");
        query.append(" od.origem_destino_id, od.grupo; ");

        Query queryT = getSession().createSQLQuery(query.toString());
        queryT.setParameter("grupo", grupo);
        queryT.setResultTransformer(Transformers.aliasToBean(OrigemDestino.class));
        return (List<OrigemDestino>) queryT.list();
    }

	/**
	 * Returns active routes that start or end at the locality; localidadeId must be numeric text
	 * for Integer.valueOf.
	 */
	@Override
	public List<OrigemDestino> buscarOrigemDestinoPorLocalidade(String localidadeId) {
		Criteria c = getSession().createCriteria(this.getPersistentClass());

		c.add(Restrictions.or(
				Restrictions.eq("localidadeOrigem.localidadeId", Integer.valueOf(localidadeId)),
				Restrictions.eq("localidadeDestino.localidadeId", Integer.valueOf(localidadeId))
			));
		c.add(Restrictions.eq("status", Boolean.TRUE));

		return c.list();
	}
}
