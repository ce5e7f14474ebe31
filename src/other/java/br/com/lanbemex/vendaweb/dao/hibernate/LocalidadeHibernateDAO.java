/*
 * Queries locations (Localidade) for searching and routing, mostly through native SQL over
 * localidade and origem_destino, plus a few Criteria queries on the mapped entity. Most native
 * queries alias their columns to Localidade properties and map the rows with
 * AliasToBeanResultTransformer. The two Resgate methods instead read raw rows and build each
 * Localidade by hand. Name filters are bound as named parameters with LIKE wildcards, while
 * location codes taken from Localidade arguments are appended into the SQL text. Every query runs
 * on the session from GenericHibernateDAO, which the SessionFactory constructor sets.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.LocalidadeDAO;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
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

/**
 * classe que acessa operações da tabela de localidades.
 *
 */

@Repository("localidadeDAO")
public class LocalidadeHibernateDAO extends GenericHibernateDAO<Localidade, Integer> implements LocalidadeDAO {

    /**
     * Servico de parametros (opcional).
     */
    @Autowired(required = false)
    private ParametrosService parametrosService;

    /**
     * Metodo construtor; obtem o servico de parametros pelo contexto da aplicacao.
     */

    public LocalidadeHibernateDAO() {
        // This constructor takes ParametrosService from the context held by
        // ApplicationContextHolder, so that context must already exist when the object is built;
        // it sets no session factory.
        ParametrosService parametroService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
        parametrosService = parametroService;
    }

    /**
     * Metodo construtor.
     * 
     * @param factory
     */
    @Autowired
    public LocalidadeHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
        super();
        setSessionFactory(factory);
    }

    /**
     * Metodo que busca localidades persistidas pelo nome.
     * 
     * @param nome
     *            - seta por String
     * @return
     */
    @Override
    public List<Localidade> buscaPorNome(String nome) {
        StringBuilder sb = new StringBuilder(" SELECT lo.localidade_id AS localidadeId, lo.codigo, lo.cidade, lo.estado, lo.pais ");
        sb.append(" FROM localidade lo ");
        // nome is wrapped in % on both sides (see the binding below), so "SAO" matches any city
        // that contains SAO anywhere in its name.
        sb.append(" WHERE lo.cidade LIKE :nome");
        sb.append(" ORDER BY lo.cidade LIKE '%TODOS%' DESC limit 20 ");

        SQLQuery query = getSession().createSQLQuery(sb.toString());
        query.setString("nome", "%" + nome + "%");
        query.setResultTransformer(new AliasToBeanResultTransformer(Localidade.class));

        return query.list();
    }

    @Override
    public List<Localidade> buscaPorNomeOrigem(String nome) {

        SQLQuery query = null;
        StringBuilder sb = new StringBuilder("select loc.localidade_id as localidadeId,loc.codigo,loc.cidade,loc.estado,loc.pais ");
        sb.append(" from localidade loc");
        // The join keeps only locations that appear as an origin in origem_destino, and grouping
        // by localidade_id collapses the repeated rows to one per location.
        sb.append(" join origem_destino on cod_localidade_origem = loc.localidade_id ");
        sb.append(" where loc.cidade like :nome");
        sb.append(" group by localidade_id ");

        query = getSession().createSQLQuery(sb.toString());
        // The name is trimmed and gets only a trailing %, so this is a prefix match: " Rio "
        // matches "Rio Branco" but not "Alto Rio".
        query.setString("nome", nome.trim() + "%");
        query.setResultTransformer(new AliasToBeanResultTransformer(Localidade.class));

        return query.list();
    }

    @Override
    public Localidade buscaLocalidadePorId(String id) {

        SQLQuery query = null;
        StringBuilder sb = new StringBuilder("select loc.localidade_id as localidadeId,loc.codigo,loc.cidade,loc.estado,loc.pais ");
        sb.append(" from localidade loc ");
        sb.append(" join origem_destino on cod_localidade_origem = loc.localidade_id ");
        // The location is returned only if it appears as an origin in origem_destino; the grouping
        // yields a single row, and uniqueResult gives null when there is none.
        sb.append(" where loc.localidade_id = :id");
        sb.append(" group by localidade_id ");

        query = getSession().createSQLQuery(sb.toString());
        query.setString("id", id);
        query.setResultTransformer(new AliasToBeanResultTransformer(Localidade.class));

        return (Localidade) query.uniqueResult();
    }

    /**
     * Metodo que busca localidades persistidas por nome igual.
     * 
     * @param nome
     *            - seta por String
     * @return
     */
    @Override
    public Localidade buscaPorNomeIgual(String nome) {
        Criteria c = getSession().createCriteria(getPersistentClass());
        c.add(Restrictions.eq("cidade", nome));

        // When several cities share the exact name, the first one listed is returned; otherwise
        // uniqueResult gives the single match or null.
        if (c.list().size() > 1) {
            return (Localidade) c.list().get(0);
        } else {
            return (Localidade) c.uniqueResult();
        }

    }

    @Override
    public List<Localidade> buscarTodos() {
        Criteria c = getSession().createCriteria(getPersistentClass());
        // All locations are returned, sorted by city name in ascending order.
        c.addOrder(Order.asc("cidade"));
        return c.list();
    }

    @Override
    public Localidade buscarLocalidadePorCodigo(String codigo, String grupo) {

        SQLQuery query = null;
        StringBuilder sb = new StringBuilder("select loc.codigo_localidade, loc.cidade, loc.estado, loc.pais ");
        sb.append(" from fd_localidade loc");
        sb.append(" join fd_origem_destino on (cod_localidade_origem = loc.codigo_localidade)");
        sb.append(" where cod_cidade_empresa_origem = :codigo");
        // The grupo condition and its binding below are both added only when grupo is non-null, so
        // the placeholder and the parameter stay in step.
        if (grupo != null) {
            sb.append(" and grupo = :grupo");
        }

        // limit 1 means uniqueResult never sees more than one row, even when the company origin
        // code maps to several locations.
        sb.append(" group by codigo_localidade limit 1");

        query = getSession().createSQLQuery(sb.toString());
        query.setString("codigo", codigo);
        if (grupo != null) {
            query.setString("grupo", grupo);
        }
        query.setResultTransformer(new AliasToBeanResultTransformer(Localidade.class));

        return (Localidade) query.uniqueResult();
    }

    @Override
    public Localidade buscarLocalidadePorCodigoDestino(String codigo, String grupo) {
        SQLQuery query = null;
        StringBuilder sb = new StringBuilder("select loc.localidade_id as localidadeId,loc.codigo,loc.cidade,loc.estado,loc.pais ");
        sb.append(" from localidade loc");
        sb.append(" join origem_destino on cod_localidade_destino = loc.localidade_id ");
        // This is the destination counterpart: it joins on cod_localidade_destino and filters on
        // cod_cidade_empresa_destino. There is no limit, so uniqueResult throws if the code maps
        // to more than one location.
        sb.append(" where cod_cidade_empresa_destino = :codigo");
        if (grupo != null) {
            sb.append(" and grupo = :grupo");
        }

        sb.append(" group by localidade_id ");

        query = getSession().createSQLQuery(sb.toString());
        query.setString("codigo", codigo);
        if (grupo != null) {
            query.setString("grupo", grupo);
        }
        query.setResultTransformer(new AliasToBeanResultTransformer(Localidade.class));

        return (Localidade) query.uniqueResult();
    }

    @Override
    public Localidade buscarLocalidadePorCodigoDeshas(String codigo) {
        Criteria c = getSession().createCriteria(getPersistentClass());
        // codigo must be numeric text: "123" is compared as 123, and text that is not a number
        // makes Integer.parseInt throw NumberFormatException.
        c.add(Restrictions.eq("codigoLocalidade", Integer.parseInt(codigo)));

        if (c.list().size() > 1) {
            return (Localidade) c.list().get(0);
        } else {
            return (Localidade) c.uniqueResult();
        }

    }

    @Override
    public List<Localidade> buscarDestinoDeshas(Localidade origem) {
        SQLQuery query = null;
        // With an origin, the query lists the destination cities reachable from it with status =
        // 1. Destinations are matched by localidade.codigo against the company destination code,
        // and grouping by city gives one row per name.
        if (origem != null) {
            StringBuilder sb = new StringBuilder("select des.localidade_id as localidadeId,des.codigo,des.cidade,des.estado,des.pais from origem_destino ");
            sb.append(" join localidade as des on (des.codigo = cod_cidade_empresa_destino) ");
            sb.append(" where cod_localidade_origem = ").append(origem.getCodigoLocalidade()).append("  and status = 1  ");
            sb.append(" group by des.cidade ");
            sb.append(" order by des.cidade ");

            query = getSession().createSQLQuery(sb.toString());
            query.setResultTransformer(new AliasToBeanResultTransformer(Localidade.class));
        } else {
            // With a null origem, a fixed query limited to one row is run that selects only
            // codigo, so the list holds at most one Localidade with only that property set.
            StringBuilder sb = new StringBuilder("select codigo from localidade where codigo = 'a1' limit 1");
            query = getSession().createSQLQuery(sb.toString());
            query.setResultTransformer(new AliasToBeanResultTransformer(Localidade.class));
        }

        return query.list();
    }

    @Override
    public List<Localidade> buscarDestinoDeshas(Localidade origem, String destino) {
        StringBuilder sb = new StringBuilder("SELECT des.localidade_id AS localidadeId,des.codigo,des.cidade,des.estado,des.pais FROM origem_destino ");
        // A destination counts whether it sits in the specific column or in
        // cod_localidade_destino_todas. Likewise, the origin may appear in either
        // cod_localidade_origem or cod_localidade_origem_todas.
        sb.append(" JOIN localidade AS des ON (des.localidade_id = cod_localidade_destino or des.localidade_id = cod_localidade_destino_todas) ");
        sb.append(" WHERE (cod_localidade_origem =").append(origem.getCodigoLocalidade()).append(" or cod_localidade_origem_todas =");
        sb.append(origem.getCodigoLocalidade()).append(")");
        sb.append(" and des.cidade like :destino ");
        sb.append(" and status = 1 ");
        sb.append(" group by des.cidade ");
        sb.append(" order by des.cidade like '%TODOS%' desc");

        SQLQuery query = getSession().createSQLQuery(sb.toString());
        query.setString("destino", "%" + destino + "%");
        query.setResultTransformer(new AliasToBeanResultTransformer(Localidade.class));

        return query.list();
    }

    @Deprecated
    public List<Localidade> buscarDestinoDeshas2(Localidade origem, String destino) {
        // Destinations come from xml_deshas pairs: a hasta code is listed when its desde is one of
        // this location's company origin codes in origem_destino. Grouping by the desde/hasta pair
        // means a city can appear once for each matching origin code.
        StringBuilder sb = new StringBuilder("select des.localidade_id as localidadeId,des.codigo,des.cidade,des.estado,des.pais from xml_deshas ");
        sb.append(" join localidade as des on (des.codigo = hasta) ");
        sb.append(" where desde  IN (SELECT DISTINCT cod_cidade_empresa_origem FROM origem_destino WHERE cod_localidade_origem=").append(
                origem.getCodigoLocalidade()).append(")");
        sb.append(" and des.cidade like :destino ");
        sb.append(" group by desde,hasta ");
        sb.append(" order by des.cidade ");

        SQLQuery query = getSession().createSQLQuery(sb.toString());
        query.setString("destino", "%" + destino + "%");
        query.setResultTransformer(new AliasToBeanResultTransformer(Localidade.class));

        return query.list();
    }

    @Override
    public List<Localidade> buscarPorNomeIguais(String localidade) {
        Criteria c = getSession().createCriteria(getPersistentClass());
        // The exact match on cidade returns every location with that name, or an empty list.
        c.add(Restrictions.eq("cidade", localidade));

        return c.list();
    }

    @Override
    public List<Localidade> buscarConexaoCruzeiroDoSul(Localidade origem, Localidade destino) {
        StringBuilder sb = new StringBuilder(
                "select des.localidade_id as localidadeId,des.codigo,des.cidade,des.estado,des.pais from origem_destino ");
        // Joining on cod_localidade_origem makes each row the origin location itself, once for
        // each stop X where origin→X and X→destino both exist. With routes A→B and B→C, asking for
        // A to C returns A once, and an empty list means there is no one-stop connection.
        sb.append(" inner join localidade des on localidade_id=cod_localidade_origem ");
        sb.append(" where cod_localidade_origem=").append(origem.getCodigoLocalidade());
        sb.append(" and cod_localidade_destino ");
        sb.append(" in (select cod_localidade_origem from origem_destino where cod_localidade_destino=");
        sb.append(destino.getCodigoLocalidade()).append(" )");

        SQLQuery query = getSession().createSQLQuery(sb.toString());
        query.setResultTransformer(new AliasToBeanResultTransformer(Localidade.class));
        return query.list();
    }

    @Override
    public List<Localidade> buscarConexaoCruzeiroDoSulPorDestino(Localidade origem, Localidade destino) {
        StringBuilder sb = new StringBuilder(
                "select des.localidade_id as localidadeId,des.codigo,des.cidade,des.estado,des.pais from origem_destino ");
        // Joining on cod_localidade_destino makes each row the intermediate stop instead; with
        // routes A→B and B→C, asking for A to C returns B.
        sb.append(" inner join localidade des on localidade_id=cod_localidade_destino ");
        sb.append(" where cod_localidade_origem=").append(origem.getCodigoLocalidade());
        sb.append(" and cod_localidade_destino ");
        sb.append(" in (select cod_localidade_origem from origem_destino where cod_localidade_destino=");
        sb.append(destino.getCodigoLocalidade()).append(" )");

        SQLQuery query = getSession().createSQLQuery(sb.toString());
        query.setResultTransformer(new AliasToBeanResultTransformer(Localidade.class));
        return query.list();
    }

    @Override
    public String buscarCodigoPorLocalidadeId(Integer localidadeId, String grupo) {
        SQLQuery query = null;
        // The query returns the company origin code that origem_destino records for this location
        // within the given grupo. The result is cast to String, and it is null when no row
        // matches.
        StringBuilder sb = new StringBuilder("select od.cod_cidade_empresa_origem  ");
        sb.append(" from localidade loc");
        sb.append(" join origem_destino od on od.cod_localidade_origem = loc.localidade_id  ");
        sb.append(" where loc.localidade_id = ").append(localidadeId);
        sb.append(" and od.grupo = :grupo");
        sb.append(" group by localidade_id ");

        query = getSession().createSQLQuery(sb.toString());
        query.setString("grupo", grupo);

        return (String) query.uniqueResult();
    }

    @Override
    public List<Localidade> buscarOrigemDisponivelResgateMais(String parteNome) {

        // The partial name is upper-cased and matched as a prefix; for example, "cur" becomes
        // "CUR%".
        String localidadeConsulta = parteNome.toUpperCase();

        Calendar cal = new GregorianCalendar();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat.setTimeZone(cal.getTimeZone());
        dateFormat.format(cal.getTime());

        StringBuilder sb = new StringBuilder(" SELECT DISTINCT codigo_localidade , cidade, estado ");
        sb.append(" FROM fd_localidade l ");
        // Only cities that are the origin of a trecho belonging to an active grupo_trecho are
        // returned, and DISTINCT removes the repeats caused by several trechos or groups.
        sb.append(" INNER JOIN fd_trecho t ON l.codigo_localidade = t.origem_codigo_localidade ");
        sb.append(" INNER JOIN fd_grupo_trecho_has_trecho gtht ON t.trecho_id = gtht.trecho_id ");
        sb.append(" INNER JOIN fd_grupo_trecho gt ON gtht.grupo_trecho_id = gt.grupo_trecho_id ");
        sb.append(" WHERE gt.ativo = 1 AND cidade LIKE :localidade ");
        sb.append(" ORDER BY cidade ");

        SQLQuery query = getSession().createSQLQuery(sb.toString());
        query.setString("localidade", localidadeConsulta + "%");

        // No result transformer is set, so each row is an Object[] in select order:
        // codigo_localidade, cidade, estado.
        List<Object[]> list = query.list();

        List<Localidade> lsLocalidades = new ArrayList<Localidade>();
        for (Object[] object : list) {
            Localidade localidade = new Localidade();
            // The code column is turned into text and parsed as an int; a value that is not
            // numeric makes parseInt throw NumberFormatException.
            localidade.setCodigoLocalidade(Integer.parseInt(object[0] == null ? null : object[0].toString()));
            localidade.setCidade(object[1] == null ? null : object[1].toString());
            localidade.setEstado(object[2] == null ? null : object[2].toString());
            lsLocalidades.add(localidade);
        }

        return lsLocalidades;

    }

    @Override
    public List<Localidade> buscarDestinoDisponivelResgateMais(String parteNome) {
        String localidadeConsulta = parteNome.toUpperCase();
        Calendar cal = new GregorianCalendar();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat.setTimeZone(cal.getTimeZone());
        dateFormat.format(cal.getTime());

        StringBuilder sb = new StringBuilder(" SELECT DISTINCT codigo_localidade , cidade, estado ");
        sb.append(" FROM fd_localidade l ");
        // This mirrors the origin search but joins on destino_codigo_localidade, so it lists the
        // destination cities of trechos in active groups.
        sb.append(" INNER JOIN fd_trecho t ON l.codigo_localidade = t.destino_codigo_localidade ");
        sb.append(" INNER JOIN fd_grupo_trecho_has_trecho gtht ON t.trecho_id = gtht.trecho_id ");
        sb.append(" INNER JOIN fd_grupo_trecho gt ON gtht.grupo_trecho_id = gt.grupo_trecho_id ");
        sb.append(" WHERE gt.ativo = 1 AND cidade LIKE :localidade ");
        sb.append(" ORDER BY cidade ");

        SQLQuery query = getSession().createSQLQuery(sb.toString());
        query.setString("localidade", localidadeConsulta + "%");

        List<Object[]> list = query.list();

        List<Localidade> lsLocalidades = new ArrayList<Localidade>();
        for (Object[] object : list) {
            Localidade localidade = new Localidade();
            // The row is read as in the origin search: code parsed from text, then city and state
            // copied; estado is left null when the column is null.
            localidade.setCodigoLocalidade(Integer.parseInt(object[0] == null ? null : object[0].toString()));
            localidade.setCidade(object[1] == null ? null : object[1].toString());
            localidade.setEstado(object[2] == null ? null : object[2].toString());
            lsLocalidades.add(localidade);
        }

        return lsLocalidades;
    }

}
