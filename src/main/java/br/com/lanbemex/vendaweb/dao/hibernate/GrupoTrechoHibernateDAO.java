/*
 * Reads route groups (GrupoTrecho) through the Hibernate session inherited from
 * GenericHibernateDAO. One Criteria query returns every active group. Two native SQL queries split
 * the active groups by whether they are linked to a given scoring id in
 * pontuacao_trecho_has_grupo_trecho. Rows from the native queries are mapped into GrupoTrecho
 * beans by column alias, so only grupoTrechoId, descricao and ativo are filled.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.GrupoTrechoDAO;
import br.com.lanbemex.vendaweb.entidades.GrupoTrecho;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SQLQuery;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToBeanResultTransformer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("grupoTrechoHibernateDAO")
public class GrupoTrechoHibernateDAO extends GenericHibernateDAO<GrupoTrecho, Integer> implements GrupoTrechoDAO{
	/**
	 * Metodo construtor.
	 * 
	 * @param sessionFactory
	 */
	@Autowired
	public GrupoTrechoHibernateDAO(@Qualifier("sessionFactory")SessionFactory sessionFactory) {
		super();
		// Every query method calls getSession(), so the session factory has to be set here before
		// any search runs.
		setSessionFactory(sessionFactory);
	}
	
	@Override
	public List<GrupoTrecho> buscarTodosAtivos() {
		Criteria criteria = getSession().createCriteria(getPersistentClass());
		criteria.add(Restrictions.eq("ativo", true));
		return criteria.list();
	}

	@Override
	public List<GrupoTrecho> buscarGrupoTrechoSemPontuacao(int idPontuacao) {
		// The aliases have to match GrupoTrecho property names, because
		// AliasToBeanResultTransformer copies each column into the property of the same name; for
		// example, grupo_trecho_id reaches the bean as grupoTrechoId.
		StringBuilder sb = new StringBuilder(" select grupo_trecho_id as grupoTrechoId, descricao, ativo ");
		sb.append(" from grupo_trecho as gt ");
		// The NOT IN subquery keeps only the active groups that have no link to idPontuacao; with
		// groups 1, 2 and 3 active and only group 2 linked to scoring 5, the call with 5 returns
		// groups 1 and 3.
		sb.append(" where gt.ativo = 1 and gt.grupo_trecho_id not in ");
		sb.append(" (select pthgt.grupo_trecho_grupo_trecho_id ");
		sb.append(" from pontuacao_trecho_has_grupo_trecho as pthgt ");
		sb.append(" where gt.ativo = 1 and pthgt.pontuacao_trecho_pontuacao_id =  ").append(idPontuacao).append(") ");
		
		SQLQuery query = getSession().createSQLQuery(sb.toString());
		query.setResultTransformer(new AliasToBeanResultTransformer(GrupoTrecho.class));
		
		return query.list();
	}

	@Override
	public List<GrupoTrecho> buscarGrupoTrechoComPontuacao(int idPontuacao) {
		StringBuilder sb = new StringBuilder(" select grupo_trecho_id as grupoTrechoId, descricao, ativo ");
		sb.append(" from grupo_trecho as gt ");
		// The inner join keeps only the active groups that have a link row for idPontuacao, which
		// is the complement of buscarGrupoTrechoSemPontuacao; with the example above it returns
		// group 2.
		sb.append(" inner join pontuacao_trecho_has_grupo_trecho as pthgt ");
		sb.append(" on gt.grupo_trecho_id = pthgt.grupo_trecho_grupo_trecho_id ");
		sb.append(" where gt.ativo = 1 and pthgt.pontuacao_trecho_pontuacao_id = ").append(idPontuacao);
		
		SQLQuery query = getSession().createSQLQuery(sb.toString());
		query.setResultTransformer(new AliasToBeanResultTransformer(GrupoTrecho.class));
		
		return query.list();
	}

}
