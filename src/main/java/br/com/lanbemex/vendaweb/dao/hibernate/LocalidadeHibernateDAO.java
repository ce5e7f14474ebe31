/*
 * Reads Localidade records through the Hibernate session that GenericHibernateDAO opens from the
 * injected sessionFactory. Lookups on the mapped entity use Criteria queries, and native SQL is
 * used where localidade must be joined to origem_destino, conexao or xml_deshas. Native queries
 * alias localidade_id as localidadeId and keep the other column names, so
 * AliasToBeanResultTransformer can set the matching Localidade properties; columns left out of a
 * select stay unset on the returned beans. Only the name search reads configuration, and it
 * fetches a Parametros entry through ParametrosService on every call. Each method returning a
 * single Localidade gives null when nothing matches.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.LocalidadeDAO;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.SQLQuery;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToBeanResultTransformer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("localidadeDAO")
public class LocalidadeHibernateDAO extends GenericHibernateDAO<Localidade, Integer> implements LocalidadeDAO {

	/**
	 * Used only by buscaPorNome. required = false lets the bean start without a ParametrosService,
	 * and when the no-arg constructor runs, the field is filled from ApplicationContextHolder
	 * instead.
	 */
	@Autowired(required = false)
	private ParametrosService parametrosService;
	
	/**
	 * Pulls ParametrosService straight from ApplicationContextHolder, so the holder must already
	 * hold a context when this runs; this constructor sets no SessionFactory itself.
	 */
	public LocalidadeHibernateDAO() {
		super();
		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		this.parametrosService=parametrosService;
	}
	
	/**
	 * Spring builds the bean through this annotated constructor, so here parametrosService comes
	 * only from field injection.
	 */
	@Autowired
	public LocalidadeHibernateDAO(@Qualifier(value="sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * When the exibe_localidade_por_parte_do_nome parameter holds "1", cidade is matched with like
	 * against %nome%, anywhere in the name; otherwise it is a case-insensitive ilike on nome% as a
	 * prefix. For nome "Cam", the first mode finds "Vila Campos" and "Campinas", the second only
	 * "Campinas". Only active localities are returned, sorted by cidade, at most 20.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Localidade> buscaPorNome(String nome) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// A missing parameter row falls through to the prefix branch.
		Parametros buscaLocalidade = parametrosService.buscarPorChave("exibe_localidade_por_parte_do_nome");
		
		if(buscaLocalidade !=null && buscaLocalidade.getValor().equals("1")) {
			c.add(Restrictions.like("cidade", nome, MatchMode.ANYWHERE));
		}else {
			c.add(Restrictions.ilike("cidade", nome, MatchMode.START));
		}
		
		c.add(Restrictions.eq("ativa", true));
		c.addOrder(Order.asc("cidade"));
		c.setMaxResults(20);
		return c.list();
	}
	
	/**
	 * Returns only active localities that appear as the origin of some origem_destino row; group
	 * by localidade_id collapses the one-row-per-route join. The name is trimmed and used as a
	 * prefix, so " Rio " becomes "Rio%".
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Localidade> buscaPorNomeOrigem(String nome) {
		SQLQuery query = null;
		StringBuilder sb = new StringBuilder("select loc.localidade_id as localidadeId,loc.codigo,loc.cidade,loc.estado,loc.pais, loc.ativa ");
		sb.append(" from localidade loc");
		sb.append(" join origem_destino on cod_localidade_origem = loc.localidade_id ");
		sb.append(" where loc.cidade like :nome");
		sb.append(" and loc.ativa = 1 ");
		sb.append(" group by localidade_id ");
		
		query = this.getSession().createSQLQuery(sb.toString());
		query.setParameter("nome", nome.trim() + "%");
		query.setResultTransformer(new AliasToBeanResultTransformer(Localidade.class));
		return query.list();
	}

	/**
	 * The id is written straight into the SQL; a null id renders as "= null", which matches no
	 * row, so the result is null. Active and inactive localities are both returned.
	 */
	@Override
	public Localidade buscaLocalidadePorId(Integer id) {
		SQLQuery query = null;
		StringBuilder sb = new StringBuilder("select loc.localidade_id as localidadeId,loc.codigo,loc.cidade,loc.estado,loc.pais, loc.ativa ");
		sb.append(" from localidade loc ");
		sb.append(" where loc.localidade_id = " + id);
		sb.append(" group by loc.localidade_id ");
		
		query = this.getSession().createSQLQuery(sb.toString());
		query.setResultTransformer(new AliasToBeanResultTransformer(Localidade.class));
		return (Localidade) query.uniqueResult();
	}

	/**
	 * Same lookup as buscaLocalidadePorId, but an inactive locality yields null.
	 */
	@Override
	public Localidade buscarLocalidadeAtivaPorId(Integer id) {
		SQLQuery query = null;
		StringBuilder sb = new StringBuilder("select loc.localidade_id as localidadeId,loc.codigo,loc.cidade,loc.estado,loc.pais, loc.ativa ");
		sb.append(" from localidade loc ");
		sb.append(" where loc.localidade_id = " + id);
		sb.append(" and loc.ativa = 1 ");
		sb.append(" group by loc.localidade_id ");
		
		query = this.getSession().createSQLQuery(sb.toString());
		query.setResultTransformer(new AliasToBeanResultTransformer(Localidade.class));
		return (Localidade) query.uniqueResult();
	}

	/**
	 * Exact cidade match with no ordering. With two or more matches, the first row of an unordered
	 * list is returned; otherwise uniqueResult gives the single row or null. The Criteria runs up
	 * to three times, once for each list() or uniqueResult() call.
	 */
	@Override
	public Localidade buscaPorNomeIgual(String nome) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("cidade", nome));
		if(c.list().size() > 1){
			return (Localidade) c.list().get(0);
		}
		return (Localidade) c.uniqueResult();
	}
	
	/**
	 * Same as buscaPorNomeIgual but restricted to active rows, so an inactive city with that exact
	 * name yields null.
	 */
	@Override
	public Localidade buscarLocalidadeAtivaPorNomeIgual(String nome) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("cidade", nome));
		c.add(Restrictions.eq("ativa", true));
		if(c.list().size() > 1){
			return (Localidade) c.list().get(0);
		}
		return (Localidade) c.uniqueResult();
	}

	/**
	 * Every locality, active or not, sorted by cidade.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Localidade> buscarTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.addOrder(Order.asc("cidade"));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Localidade> buscarTodasAtivas() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("ativa",true));
		c.addOrder(Order.asc("cidade"));
		return c.list();
	}

	/**
	 * codigo is compared with cod_cidade_empresa_origem of origem_destino, not with
	 * localidade.codigo, and grupo narrows the route rows only when it is not null. limit 1 keeps
	 * uniqueResult from seeing several localities that share the code; which one comes back is
	 * left to the database, since there is no order by.
	 */
	@Override
	public Localidade buscarLocalidadePorCodigo(String codigo,String grupo) {
		SQLQuery query = null;
		StringBuilder sb = new StringBuilder("select loc.localidade_id as localidadeId,loc.codigo,loc.cidade,loc.estado,loc.pais, loc.ativa ");
		sb.append(" from localidade loc");
		sb.append(" join origem_destino on (cod_localidade_origem = loc.localidade_id)");
		sb.append(" where cod_cidade_empresa_origem = :codigo");
		// This condition must stay in step with the one guarding setParameter below: Hibernate
		// throws if :grupo appears without a binding or is bound without appearing.
		if(grupo!=null)
			sb.append(" and grupo = :grupo");
		sb.append(" group by localidade_id limit 1");
		
		
		query = this.getSession().createSQLQuery(sb.toString());
		query.setParameter("codigo", codigo);
		if(grupo!=null)
			query.setParameter("grupo", grupo);
		query.setResultTransformer(new AliasToBeanResultTransformer(Localidade.class));
		return (Localidade) query.uniqueResult();
	}

	/**
	 * Origin-code lookup like buscarLocalidadePorCodigo, with ativa = 1 added after the optional
	 * grupo filter, so only active localities can be returned.
	 */
	@Override
	public Localidade buscarLocalidadeAtivaPorCodigo(String codigo,String grupo) {
		SQLQuery query = null;
		StringBuilder sb = new StringBuilder("select loc.localidade_id as localidadeId,loc.codigo,loc.cidade,loc.estado,loc.pais, loc.ativa ");
		sb.append(" from localidade loc");
		sb.append(" join origem_destino on (cod_localidade_origem = loc.localidade_id)");
		sb.append(" where cod_cidade_empresa_origem = :codigo");
		if(grupo!=null)
			sb.append(" and grupo = :grupo");
		sb.append(" and loc.ativa = 1");
		sb.append(" group by localidade_id limit 1");
		
		query = this.getSession().createSQLQuery(sb.toString());
		query.setParameter("codigo", codigo);
		if(grupo!=null)
			query.setParameter("grupo", grupo);
		query.setResultTransformer(new AliasToBeanResultTransformer(Localidade.class));
		return (Localidade) query.uniqueResult();
	}

	/**
	 * Matches localidade.codigo itself against the Integer appended into the SQL, taking at most
	 * one row.
	 */
	@Override
	public Localidade buscarLocCodigo(Integer codigo) {
		SQLQuery query = null;
		StringBuilder sb = new StringBuilder("select loc.localidade_id as localidadeId,loc.codigo,loc.cidade,loc.estado,loc.pais, loc.ativa ");
		sb.append(" from localidade loc");
		sb.append(" where codigo = ").append(codigo);
		sb.append(" group by localidade_id limit 1");
		query = this.getSession().createSQLQuery(sb.toString());
		query.setResultTransformer(new AliasToBeanResultTransformer(Localidade.class));
		return (Localidade) query.uniqueResult();
	}
	
	/**
	 * Destination-side counterpart of buscarLocalidadePorCodigo, joining on cod_localidade_destino
	 * and cod_cidade_empresa_destino. There is no limit 1, so if the code maps to two different
	 * localidade_id values, uniqueResult throws instead of picking one.
	 */
	@Override
	public Localidade buscarLocalidadePorCodigoDestino(String codigo,String grupo) {
		SQLQuery query = null;
		StringBuilder sb = new StringBuilder("select loc.localidade_id as localidadeId,loc.codigo,loc.cidade,loc.estado,loc.pais, loc.ativa ");
		sb.append(" from localidade loc");
		sb.append(" join origem_destino on cod_localidade_destino = loc.localidade_id ");
		sb.append(" where cod_cidade_empresa_destino = :codigo");
		if(grupo!=null)
			sb.append(" and grupo = :grupo");
		sb.append(" group by localidade_id ");
		
		query = this.getSession().createSQLQuery(sb.toString());
		query.setParameter("codigo", codigo);
		if(grupo!=null)
			query.setParameter("grupo", grupo);
		query.setResultTransformer(new AliasToBeanResultTransformer(Localidade.class));
		return (Localidade) query.uniqueResult();
	}
	
	/**
	 * Criteria lookup on localidade.codigo as a String; several matches return the first of an
	 * unordered list, and none returns null.
	 */
	@Override
	public Localidade buscarLocalidadePorCodigoDeshas(String codigo) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("codigo",codigo));
		if (c.list().size()>1){
			return (Localidade) c.list().get(0);
		}
		return (Localidade) c.uniqueResult();
	}

	/**
	 * Lists destinations reachable from origem. A route row counts when origem is either its
	 * cod_localidade_origem or its cod_localidade_origem_todas, and its destination may sit in
	 * cod_localidade_destino or cod_localidade_destino_todas. Only rows with status = 1 are used,
	 * and group by des.cidade returns each city name once even if several localities share it.
	 * ativa is not selected, so it stays unset on the results.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Localidade> buscarDestinoDeshas(Localidade origem) {
		SQLQuery query = null;
		if(origem!=null) {
			StringBuilder sb = new StringBuilder("select des.localidade_id as localidadeId,des.codigo,des.cidade,des.estado,des.pais from origem_destino ");
			sb.append(" join localidade as des on (des.localidade_id = cod_localidade_destino or des.localidade_id = cod_localidade_destino_todas) ");
			sb.append(" where (cod_localidade_origem = ").append(origem.getLocalidadeId()).append(" or cod_localidade_origem_todas = ").append(origem.getLocalidadeId()).append(")");
			sb.append(" and status = 1 ");
			sb.append(" group by des.cidade ");
			sb.append(" order by des.cidade ");
			query = this.getSession().createSQLQuery(sb.toString());
			query.setResultTransformer(new AliasToBeanResultTransformer(Localidade.class));
		}else {
			// Without an origin, fall back to a query that is not expected to match any locality
			StringBuilder sb = new StringBuilder("select codigo from localidade where codigo = 'a1' limit 1");
			query = this.getSession().createSQLQuery(sb.toString());
			query.setResultTransformer(new AliasToBeanResultTransformer(Localidade.class));
		}
		
		return query.list();
	}

	/**
	 * Like the one-argument buscarDestinoDeshas, but it excludes origem itself and keeps only
	 * active destinations. When destino is not blank, it also filters to cities containing it; for
	 * example, "cam" binds "%cam%". origem must not be null, since its id is read without a check.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Localidade> buscarDestinoDeshas(Localidade origem,String destino) {
		StringBuilder sb = new StringBuilder("SELECT des.localidade_id AS localidadeId,des.codigo,des.cidade,des.estado,des.pais, des.ativa FROM origem_destino ");
		sb.append(" JOIN localidade AS des ON (des.localidade_id = cod_localidade_destino or des.localidade_id = cod_localidade_destino_todas) ");
		sb.append(" WHERE (cod_localidade_origem = ").append(origem.getLocalidadeId());
		sb.append(" or cod_localidade_origem_todas = ").append(origem.getLocalidadeId()).append(")");
		sb.append(" and des.localidade_id <> ").append(origem.getLocalidadeId());
		// This isNotBlank check must match the one before setParameter below, so :destino is bound
		// exactly when it appears in the SQL.
		if(StringUtils.isNotBlank(destino)) {
			sb.append(" and des.cidade like :destino ");
		}
		sb.append(" and des.ativa = true ");
		sb.append(" and status = 1 ");
		sb.append(" group by des.cidade ");
		sb.append(" order by des.cidade like '%TODOS%' desc");
		
		SQLQuery query = this.getSession().createSQLQuery(sb.toString());
		if(StringUtils.isNotBlank(destino)) {
			query.setParameter("destino", "%" + destino + "%");
		}
		query.setResultTransformer(new AliasToBeanResultTransformer(Localidade.class));
		return query.list();
	}
	
	/**
	 * Buscar destino deshas nova (baseada no xml tabela xml_deshas)
	 * O Usuário não vê mais todos os destinos, ele deve selecionar primeiro um posto (localidade)
	 * para ver todos os destinos que poderia alcançar
	 */
	@Deprecated
	@SuppressWarnings("unchecked")
	public List<Localidade> buscarDestinoDeshas2(Localidade origem, String destino) {
		// Codes in desde come from every origem_destino row whose origin is origem, and each hasta
		// code is joined to localidade.codigo. Grouping by desde, hasta can list the same city
		// twice when it is reached from two desde codes. destino is always wrapped in %, so an
		// empty destino matches every city.
		StringBuilder sb = new StringBuilder("select des.localidade_id as localidadeId,des.codigo,des.cidade,des.estado,des.pais from xml_deshas ");
		sb.append(" join localidade as des on (des.codigo = hasta) ");
		sb.append(" where desde " + " IN (SELECT DISTINCT cod_cidade_empresa_origem FROM origem_destino WHERE cod_localidade_origem=").append(origem.getLocalidadeId()).append(")");
		sb.append(" and des.cidade like :destino ");
		sb.append(" group by desde,hasta ");
		sb.append(" order by des.cidade ");
		SQLQuery query = this.getSession().createSQLQuery(sb.toString());
		query.setParameter("destino", "%" + destino + "%");
		query.setResultTransformer(new AliasToBeanResultTransformer(Localidade.class));
		return query.list();
	}

	/**
	 * Every locality whose cidade equals the argument exactly, in no set order, or an empty list
	 * when none does.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Localidade> buscarPorNomeIguais(String localidade) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("cidade", localidade));
		return c.list();
	}

	/**
	 * Finds two-leg connections: rows where origem goes to some B that itself has a route to
	 * destino. The join is on cod_localidade_origem, so each returned bean is origem itself, once
	 * per qualifying origem→B row. With A→B, A→D, B→C and D→C, and destino C, the list holds A
	 * twice. An empty list means no such connection exists.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Localidade> buscarConexaoCruzeiroDoSul(Localidade origem, Localidade destino) {
		StringBuilder sb = new StringBuilder("select des.localidade_id as localidadeId,des.codigo,des.cidade,des.estado,des.pais from origem_destino ");
		sb.append(" inner join localidade des on localidade_id=cod_localidade_origem ");
		sb.append(" where cod_localidade_origem=").append(origem.getLocalidadeId());
		sb.append(" and cod_localidade_destino ");
		sb.append(" in (select cod_localidade_origem from origem_destino where cod_localidade_destino=");
		sb.append(destino.getLocalidadeId());
		sb.append(" )");
		SQLQuery query = this.getSession().createSQLQuery(sb.toString());
		query.setResultTransformer(new AliasToBeanResultTransformer(Localidade.class));
		return query.list();
	}

	/**
	 * Same connection search as buscarConexaoCruzeiroDoSul, but joined on cod_localidade_destino,
	 * so it returns the intermediate B localities. For A→B and B→C, with origem A and destino C,
	 * the result is [B]. There is no group by, so a B appears once per A→B row.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Localidade> buscarConexaoCruzeiroDoSulPorDestino(Localidade origem,Localidade destino) {
		StringBuilder sb = new StringBuilder("select des.localidade_id as localidadeId,des.codigo,des.cidade,des.estado,des.pais from origem_destino ");
		sb.append(" inner join localidade des on localidade_id=cod_localidade_destino ");
		sb.append(" where cod_localidade_origem=").append(origem.getLocalidadeId());
		sb.append(" and cod_localidade_destino ");
		sb.append(" in (select cod_localidade_origem from origem_destino where cod_localidade_destino=");
		sb.append(destino.getLocalidadeId());
		sb.append(" )");
		SQLQuery query = this.getSession().createSQLQuery(sb.toString());
		query.setResultTransformer(new AliasToBeanResultTransformer(Localidade.class));
		return query.list();
	}

	/**
	 * Returns the company origin code that origem_destino holds for this locality within grupo, or
	 * null when no row matches. String.valueOf turns a null grupo into the text "null", so that
	 * case searches for a group literally named null.
	 */
	@Override
	public String buscarCodigoPorLocalidadeId(Integer localidadeId,String grupo) {
		SQLQuery query = null;
		StringBuilder sb = new StringBuilder("select od.cod_cidade_empresa_origem  ");
		sb.append(" from localidade loc");
		sb.append(" join origem_destino od on od.cod_localidade_origem = loc.localidade_id  ");
		sb.append(" where loc.localidade_id = ").append(localidadeId);
		sb.append(" and od.grupo = :grupo");
		sb.append(" group by localidade_id ");
		query = this.getSession().createSQLQuery(sb.toString());
		query.setParameter("grupo", String.valueOf(grupo));
		return (String) query.uniqueResult();
	}

	/**
	 * Reads destinations from the conexao table rather than origem_destino: active rows (ativo =
	 * 1) whose origin is the given Localidade, one per destination id, sorted by city. The
	 * argument is a whole Localidade; its id is read directly, so it must not be null.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Localidade> buscarDestinosConexaoDinamica(Localidade localidadeId) {
		SQLQuery query = null;
		StringBuilder sb = new StringBuilder("select loc.localidade_id as localidadeId,loc.codigo,loc.cidade,loc.estado,loc.pais ");
		sb.append(" from conexao join localidade loc on loc.localidade_id = cod_localidade_destino");
		sb.append(" where cod_localidade_origem = ").append(localidadeId.getLocalidadeId()).append(" and ativo = 1 ");
		sb.append(" group by localidade_id ");
		sb.append(" order by loc.cidade ");
		query = this.getSession().createSQLQuery(sb.toString());
		query.setResultTransformer(new AliasToBeanResultTransformer(Localidade.class));
		return query.list();
	}

}
