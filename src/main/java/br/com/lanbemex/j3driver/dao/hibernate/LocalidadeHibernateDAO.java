/*
 * Localidade lookups by city name, by code and group, and destinations reachable from an origin.
 * They are built either as Criteria on the mapped entity or as native SQL joining localidade with
 * origem_destino and xml_deshas. Native queries alias the id column to localidadeId and map each
 * row onto a new Localidade bean through AliasToBeanResultTransformer, so those results are plain
 * beans, not session-managed entities. All queries go through HibernateDaoSupport.getSession(), so
 * a session factory must be set before any call.
 */
package br.com.lanbemex.j3driver.dao.hibernate;

import br.com.lanbemex.j3driver.dao.LocalidadeDAO;
import br.com.lanbemex.vendaweb.entidades.Localidade;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SQLQuery;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToBeanResultTransformer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("j3LocalidadeDAO")
public class LocalidadeHibernateDAO extends GenericHibernateDAO<Localidade, Integer> implements
		LocalidadeDAO {

	/**
	 * Leaves the session factory unset, so setSessionFactory must be called before any query.
	 */
	public LocalidadeHibernateDAO() {
	}

	@SuppressWarnings("unchecked")
	@Autowired
	public LocalidadeHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Localidade> buscaPorNome(String cidade) {
		return null;
	}
	@SuppressWarnings("unchecked")
    @Override
    public Localidade buscaPorNomeIgual(String cidade) {
	// If several rows share the city name, returns the first element in database order; with one
	// or none, uniqueResult returns it or null. The list query runs again on each branch.
	Criteria c = getSession().createCriteria(getPersistentClass());
	c.add(Restrictions.eq("cidade", cidade));
	if(c.list().size() > 1){
	    return (Localidade) c.list().get(0);
	}else{
	    return (Localidade) c.uniqueResult();
	}
     }

	@Override
	public List<Localidade> buscarTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Sorted ascending by city name.
		c.addOrder(Order.asc("cidade"));
		return c.list();
	}

	/**
	 * Not declared in LocalidadeDAO, so only callers typed as this class reach it. Takes the desde
	 * codes from origem_destino rows with this origin, joins each hasta onto localidade.codigo,
	 * filters city by substring and groups by the desde/hasta pair. For example, destino "Rio" is
	 * bound as %Rio% and matches "Rio Branco".
	 */
	@SuppressWarnings("deprecation")
	public List<Localidade> buscarDestinoDeshas2(Localidade origem, String destino) {
		SQLQuery query = null;
		StringBuilder sb = new StringBuilder("select des.localidade_id as localidadeId,des.codigo,des.cidade,des.estado,des.pais from xml_deshas ");
		sb.append(" join localidade as des on (des.codigo = hasta) ");
		sb.append(" where desde " +
				" IN (SELECT DISTINCT cod_cidade_empresa_origem FROM origem_destino WHERE cod_localidade_origem="+origem.getLocalidadeId()+")");
		sb.append(" and des.cidade like :destino ");
		sb.append(" group by desde,hasta ");
		sb.append(" order by des.cidade ");
		query = getSession().createSQLQuery(sb.toString());
		query.setString("destino", "%" + destino + "%");
		query.setResultTransformer(new AliasToBeanResultTransformer(
				Localidade.class));
		return query.list();
	}
	@SuppressWarnings("deprecation")
	@Override
	public Localidade buscarLocalidadePorCodigo(String cidadeDestino, String grupo) {
		SQLQuery query = null;
		// The cidadeDestino code is matched against cod_cidade_empresa_origem, and the origin
		// Localidade is returned. Grouping by localidade_id collapses repeated pairs, so
		// uniqueResult gives one bean, null when nothing matches, or throws if several distinct
		// localidades match.
		StringBuilder sb = new StringBuilder("select loc.localidade_id as localidadeId,loc.codigo,loc.cidade,loc.estado,loc.pais ");
		sb.append(" from localidade loc");
		sb.append(" join origem_destino on cod_localidade_origem = loc.localidade_id ");
		sb.append(" where cod_cidade_empresa_origem = :codigo");
		// The grupo clause and its parameter binding are guarded by the same null check. With a
		// null grupo both are skipped and every group matches.
		if(grupo != null){
			sb.append(" and grupo = :grupo");
		}
		sb.append(" group by localidade_id ");
		query = getSession().createSQLQuery(sb.toString());
		query.setString("codigo", cidadeDestino);
		if(grupo != null){
			query.setString("grupo", grupo);
		}
		query.setResultTransformer(new AliasToBeanResultTransformer(
				Localidade.class));
		return (Localidade) query.uniqueResult();
	}

	@SuppressWarnings("deprecation")
	@Override
	public List<Localidade> buscarDestinoDeshas(Localidade origem) {
		SQLQuery query = null;
		if(origem != null){
			// Joins destinations on the company destination code, giving one row per city in city
			// order. The origin id is concatenated into the SQL as a number.
			StringBuilder sb = new StringBuilder("select des.localidade_id as localidadeId,des.codigo,des.cidade,des.estado,des.pais from origem_destino ");
			sb.append(" join localidade as des on (des.codigo = cod_cidade_empresa_destino) ");
			sb.append(" where cod_localidade_origem = ").append(origem.getLocalidadeId());
			sb.append(" group by des.cidade ");
			sb.append(" order by des.cidade ");
			query = getSession().createSQLQuery(sb.toString());
			query.setResultTransformer(new AliasToBeanResultTransformer(
					Localidade.class));
		}else{
			// without an origin, fall back to a fixed lookup
			StringBuilder sb = new StringBuilder("select codigo from localidade where codigo = 'a1' limit 1");
			// Only codigo is selected, so the returned beans have just that field filled.
			query = getSession().createSQLQuery(sb.toString());
			query.setResultTransformer(new AliasToBeanResultTransformer(
					Localidade.class));
		}
		return query.list();
	}

	@SuppressWarnings("deprecation")
	@Override
	public List<Localidade> buscarDestinoDeshas(Localidade origem, String destino) {
		// Unlike the one-argument form, this joins on the cod_localidade_destino id instead of the
		// company code and filters city by a %destino% pattern. origem must be non-null because
		// its id is read directly.
		StringBuilder sb = new StringBuilder("SELECT des.localidade_id AS localidadeId,des.codigo,des.cidade,des.estado,des.pais FROM origem_destino ");
		sb.append(" JOIN localidade AS des ON (des.localidade_id = cod_localidade_destino) ");
		sb.append(" WHERE cod_localidade_origem =").append(origem.getLocalidadeId());
		sb.append(" and des.cidade like :destino ");
		// Grouping by city collapses several pairs that reach the same city into one row.
		sb.append(" group by des.cidade ");
		sb.append(" order by des.cidade ");
		SQLQuery query = getSession().createSQLQuery(sb.toString());
		query.setString("destino", "%" + destino + "%");
		query.setResultTransformer(new AliasToBeanResultTransformer(
				Localidade.class));
		return query.list();
	}

    @SuppressWarnings("unchecked")
    @Override
    public List<Localidade> buscarPorNomeIguais(String localidade) {
	// Same equality filter as buscaPorNomeIgual, but returns every matching row.
	Criteria c = getSession().createCriteria(getPersistentClass());
	c.add(Restrictions.eq("cidade", localidade));
	c.addOrder(Order.asc("cidade"));
	return c.list();
    }

	
}
