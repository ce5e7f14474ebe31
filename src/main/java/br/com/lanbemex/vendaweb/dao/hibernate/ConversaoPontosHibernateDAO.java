/*
 * Finds the points multiplier for a route between two locations and removes redemption-blocked
 * services from a list of ResumoViagem, using native SQL on the inherited Hibernate session.
 * buscarMultiplicador(origem, destino) first checks for an active redemption block on the route
 * and returns null if there is one; otherwise it queries four rule sources in a fixed order and
 * returns the first factor found, wrapped in a new ConversaoPontos. The location codes it saves in
 * thread-local fields are what retirarServicos later filters by, so on each thread that call must
 * come second.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.vendaweb.dao.ConversaoPontosDAO;
import br.com.lanbemex.vendaweb.entidades.ConversaoPontos;
import br.com.lanbemex.vendaweb.entidades.Localidade;

import java.util.ArrayList;
import java.util.Iterator;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.SessionFactory;
import org.hibernate.transform.Transformers;
import org.hibernate.type.StringType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Classe de implementação dos métodos de persistência
 * 
 */
@Repository("conversaoPontosDAO")
public class ConversaoPontosHibernateDAO extends
		GenericHibernateDAO<ConversaoPontos, Integer> implements ConversaoPontosDAO {

	/**
	 * This DAO is a Spring singleton, so the origin and destination are kept per thread: each
	 * request's queries use its own route, and retirarServicos reads the one left by the last
	 * buscarMultiplicador call of the same thread.
	 */
	double valor = 0;
	private final ThreadLocal<String> codigoOrigem = new ThreadLocal<String>();
	private final ThreadLocal<String> codigoDestino = new ThreadLocal<String>();

	/**
	 * Receives the sessionFactory bean and passes it to the inherited setter.
	 */
	@Autowired
	public ConversaoPontosHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * @see br.com.lanbemex.vendaweb.dao.ConversaoPontosDAO#buscarMultiplicador()
	 */
	@Override
	public ConversaoPontos buscarMultiplicador() {
		// Loads ConversaoPontos with no filter: an empty table gives null, and more than one row
		// makes uniqueResult throw NonUniqueResultException.
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		return (ConversaoPontos) c.uniqueResult();
	}
	
	
	/**
	 * @see br.com.lanbemex.vendaweb.dao.ConversaoPontosDAO#buscarMultiplicador(Localidade, Localidade)
	 */
	@Override
	public ConversaoPontos buscarMultiplicador(Localidade codigoOrigem, Localidade codigoDestino) {
		
		// A missing location gives null, the same value returned for a blocked route or one with
		// no factor.
		if(codigoOrigem == null){
			return null;
		}
		
		if(codigoDestino == null){
			return null;
		}
		
		ConversaoPontos conversao = new ConversaoPontos();
		// getCodigoLocalidade must not be null; its toString text is pasted unquoted into every
		// query below.
		this.codigoOrigem.set(codigoOrigem.getCodigoLocalidade().toString());
		this.codigoDestino.set(codigoDestino.getCodigoLocalidade().toString());
		boolean resultado;
		// Block check: an active trecho_servico_inativo_resgate rule whose date window contains
		// today and whose route matches in either direction stops the search, and the method
		// returns null without looking for a factor.
		StringBuilder sb = new StringBuilder("SELECT tsir.trecho_servico_inativo_resgate_id ");
		sb.append("FROM   trecho_servico_inativo_resgate AS tsir ");
		sb.append("       INNER JOIN trecho_servico_inativo_resgate_has_trecho AS tsirht ");
		sb.append("               ON tsir.trecho_servico_inativo_resgate_id = ");
		sb.append("                  tsirht.trecho_servico_inativo_resgate_id ");
		sb.append("       INNER JOIN trecho_servico AS ts ");
		sb.append("               ON ts.trecho_servico_id = tsirht.trecho_servico_id ");
		sb.append("       INNER JOIN trecho t ");
		sb.append("               ON t.trecho_id = ts.trecho_id ");
		sb.append("WHERE  1 = 1 ");
		sb.append("       AND tsir.ativo = 1 ");
		sb.append("       AND tsirht.todos_trechos = " + this.codigoOrigem.get() + " ");
		// AND binds tighter than OR, so the parenthesised group reads (origin = A and destination
		// = B) or (destination = A and origin = B).
		sb.append("       AND ( t.origem_codigo_localidade = " + this.codigoOrigem.get() + " ");
		sb.append("             AND t.destino_codigo_localidade = " + this.codigoDestino.get() + " ");
		sb.append("              OR t.destino_codigo_localidade = " + this.codigoOrigem.get() + " ");
		sb.append("                 AND t.origem_codigo_localidade = " + this.codigoDestino.get() + " ) ");
		// CONVERT(DATE, GETDATE()) drops the time of day, so a rule whose window ends today still
		// applies for all of today.
		sb.append("       AND CONVERT (DATE, Getdate()) BETWEEN data_inicio AND data_fim ");
		
		SQLQuery query = this.getSession().createSQLQuery(sb.toString());
		resultado = !query.list().isEmpty();
		if (resultado){
			return null;
		}

		// First factor source: active route exceptions valid today; DISTINCT collapses several
		// matching groups giving the same factor into one row.
		sb = new StringBuilder("SELECT DISTINCT rte.fator  ");
		sb.append("   FROM   resgate_trecho_excecao rte  ");
		sb.append("       INNER JOIN resgate_trecho AS rt ");
		sb.append("               ON rt.resgate_id = rte.resgate_id ");
		sb.append("       INNER JOIN grupo_trecho AS gt ");
		sb.append("               ON rt.grupo_trecho_id = gt.grupo_trecho_id ");
		sb.append("       INNER JOIN grupo_trecho_has_trecho AS gtht ");
		sb.append("               ON gt.grupo_trecho_id = gtht.grupo_trecho_id ");
		sb.append("       INNER JOIN trecho AS t ");
		sb.append("               ON gtht.trecho_id = t.trecho_id ");
		sb.append("    WHERE  rte.ativo = 1 ");
		sb.append("       AND CONVERT ( date, getdate())  BETWEEN rte.data_inicio AND rte.data_fim ");
		sb.append("       AND ( t.origem_codigo_localidade = " + this.codigoOrigem.get() + " ");
		sb.append("       AND t.destino_codigo_localidade = " + this.codigoDestino.get() + " ");
		sb.append("       OR t.destino_codigo_localidade = " + this.codigoOrigem.get() + " ");
		sb.append("       AND t.origem_codigo_localidade = " + this.codigoDestino.get() + " ) ");
		
		
		query = this.getSession().createSQLQuery(sb.toString());
		resultado = !query.list().isEmpty();
		// list() and uniqueResult() each run the query; uniqueResult returns null when no row
		// matches and throws NonUniqueResultException when more than one distinct factor does.
		Object result = query.uniqueResult();
		// The factor is read through toString and parsed, so any numeric type the driver returns
		// works; for example 1.5 becomes Double 1.5.
		conversao.setMultiplicador(result == null ? null : Double.valueOf(Double.parseDouble(result.toString())));
		// A found factor ends the search; otherwise the multiplier stays null and the next source
		// is tried.
		if(result != null) return conversao;

		// Second source: route group factors by sentido, where 'I' needs the stored origin and
		// destination as given, 'V' needs them reversed and 'A' accepts either. UNION ALL keeps
		// rows from all three and the outer DISTINCT merges equal factors, so 2.0 from 'I' and 2.0
		// from 'A' give one row, while 2.0 and 3.0 give two and make uniqueResult throw.
		sb = new StringBuilder(" select distinct a.fator from( ");
		sb.append(" select distinct rt.fator from resgate_trecho as rt ");
		sb.append(" inner join grupo_trecho as gt  ");
		sb.append(" on rt.grupo_trecho_id = gt.grupo_trecho_id ");
		sb.append(" inner join grupo_trecho_has_trecho as gtht ");
		sb.append(" on gt.grupo_trecho_id = gtht.grupo_trecho_id ");
		sb.append(" inner join trecho as t ");
		sb.append(" on gtht.trecho_id = t.trecho_id ");
		sb.append(" where rt.ativo=1 and CONVERT ( date, getdate())  between rt.data_inicio and rt.data_fim  ");
		sb.append(" and t.origem_codigo_localidade = " + this.codigoOrigem.get() + "  and t.destino_codigo_localidade = " + this.codigoDestino.get() + " ");
		sb.append(" and sentido = 'I' ");
		sb.append(" union all ");
		sb.append(" select distinct rt.fator from resgate_trecho as rt ");
		sb.append(" inner join grupo_trecho as gt on rt.grupo_trecho_id = gt.grupo_trecho_id ");
		sb.append(" inner join grupo_trecho_has_trecho as gtht on gt.grupo_trecho_id = gtht.grupo_trecho_id ");
		sb.append(" inner join trecho as t on gtht.trecho_id = t.trecho_id ");
		sb.append(" where rt.ativo=1 and CONVERT ( date, getdate())  between rt.data_inicio and rt.data_fim ");
		sb.append(" and t.destino_codigo_localidade = " + this.codigoOrigem.get() + " and t.origem_codigo_localidade = " + this.codigoDestino.get() + " ");
		sb.append(" and sentido = 'V' ");
		sb.append(" union all ");
		sb.append(" select distinct rt.fator from resgate_trecho as rt ");
		sb.append(" inner join grupo_trecho as gt on rt.grupo_trecho_id = gt.grupo_trecho_id  ");
		sb.append(" inner join grupo_trecho_has_trecho as gtht on gt.grupo_trecho_id = gtht.grupo_trecho_id ");
		sb.append(" inner join trecho as t on gtht.trecho_id = t.trecho_id  ");
		sb.append(" where rt.ativo=1 and CONVERT ( date, getdate())  between rt.data_inicio and rt.data_fim  ");
		sb.append(" and (t.origem_codigo_localidade = " + this.codigoOrigem.get() + " and t.destino_codigo_localidade = " + this.codigoDestino.get() + " ");
		sb.append(" or t.destino_codigo_localidade = " + this.codigoOrigem.get() + " and t.origem_codigo_localidade =  " + this.codigoDestino.get() + ") ");
		sb.append(" and sentido = 'A')a ");
		
		
		query = this.getSession().createSQLQuery(sb.toString());
		resultado = !query.list().isEmpty();
		result = query.uniqueResult();
		conversao.setMultiplicador(result == null ? null : Double.valueOf(Double.parseDouble(result.toString())));
		if(result != null) return conversao;

		// Third source: exceptions of nucleo operacional rules, reaching the trecho through the
		// lines linked to the nucleo; rne.ativo is checked but the date window is taken from the
		// parent resgate_nop.
		sb = new StringBuilder(" select distinct rne.fator  ");
		sb.append(" from resgate_nop_excecao as rne ");
		sb.append(" inner join resgate_nop as rn on rne.resgate_id = rn.resgate_id ");
		sb.append(" inner join nucleo_operacional as nop on rn.nucleo_operacional_id = nop.nucleo_operacional_id ");
		sb.append(" inner join nucleo_operacional_has_linha as nohl on nop.nucleo_operacional_id = nohl.nucleo_operacional_nucleo_operacional_id ");
		sb.append(" inner join trecho as t on t.codigo_linha = nohl.linha_codigo_linha ");
		sb.append(" where rne.ativo = 1 and CONVERT ( date, getdate())  between rn.data_inicio and rn.data_fim  ");
		sb.append(" and (t.origem_codigo_localidade = " + this.codigoOrigem.get() + " and t.destino_codigo_localidade = " + this.codigoDestino.get() + "  ");
		sb.append(" or t.origem_codigo_localidade = " + this.codigoDestino.get() + " and t.destino_codigo_localidade = " + this.codigoOrigem.get() + ") ");
		
		query = this.getSession().createSQLQuery(sb.toString());
		resultado = !query.list().isEmpty();
		result = query.uniqueResult();
		conversao.setMultiplicador(result == null ? null : Double.valueOf(Double.parseDouble(result.toString())));
		if(result != null) return conversao;

		// Fourth and last source: the nucleo operacional rule's own factor, matched through its
		// lines and valid today, in either direction.
		sb = new StringBuilder(" select distinct rn.fator  ");
		sb.append("  from  resgate_nop as rn ");
		sb.append("  inner join nucleo_operacional as nop on rn.nucleo_operacional_id = nop.nucleo_operacional_id ");
		sb.append("  inner join nucleo_operacional_has_linha as nohl on nop.nucleo_operacional_id = nohl.nucleo_operacional_nucleo_operacional_id ");
		sb.append("  inner join trecho as t on t.codigo_linha = nohl.linha_codigo_linha ");
		sb.append("  where rn.ativo = 1 and CONVERT ( date, getdate())  between rn.data_inicio and rn.data_fim  ");
		sb.append("  and (t.origem_codigo_localidade = " + this.codigoOrigem.get() + "  and t.destino_codigo_localidade = " + this.codigoDestino.get() + "  ");
		sb.append("   or t.origem_codigo_localidade = " + this.codigoDestino.get() + " ");
		sb.append("  and  t.destino_codigo_localidade =  " + this.codigoOrigem.get() + ") ");
		
		query = this.getSession().createSQLQuery(sb.toString());
		resultado = !query.list().isEmpty();
		result = query.uniqueResult();
		conversao.setMultiplicador(result == null ? null : Double.valueOf(Double.parseDouble(result.toString())));
		if(result != null) return conversao;
		

		// No source gave a factor; callers get the same null as for a block or a missing location.
		return null;
	}
	
		
	
	@Override
	@SuppressWarnings("unchecked")
	public ArrayList<ResumoViagem> retirarServicos(ArrayList<ResumoViagem> lsResumoViagens) {
		
		// Depends on codigoOrigem and codigoDestino set by an earlier buscarMultiplicador call of
		// this thread; before any such call they are null and go into the SQL as the text "null".
		StringBuilder sb = new StringBuilder("select ts. codigo_servico as servico  ");
		sb.append("from trecho_servico_inativo_resgate as tsir ");
		sb.append("  inner join trecho_servico_inativo_resgate_has_trecho as tsirht ");
		sb.append("        on tsir. trecho_servico_inativo_resgate_id = tsirht. trecho_servico_inativo_resgate_id ");
		sb.append("  inner join trecho_servico as ts ");
		sb.append("       on ts. trecho_servico_id = tsirht . trecho_servico_id ");
		sb.append("  inner join trecho t ");
		sb.append("       on t. trecho_id = ts . trecho_id  ");
		sb.append("        where tsir. ativo = 1 and CONVERT ( date, getdate()) between tsir . data_inicio and tsir. data_fim ");
		// Either direction of the route is matched.
		sb.append("          and( t. origem_codigo_localidade = " + codigoOrigem.get() + " and   t. destino_codigo_localidade = " + codigoDestino.get() + " ");
		sb.append("          or t. origem_codigo_localidade = " + codigoDestino.get() + " and t. destino_codigo_localidade = " + codigoOrigem.get() + " ) ");

		// addScalar types the servico column as a String so aliasToBean can fill ResumoViagem's
		// servico property.
		Query query = this.getSession().createSQLQuery(sb.toString()).addScalar("servico", StringType.INSTANCE);
		query.setResultTransformer(Transformers.aliasToBean(ResumoViagem.class));
		
		ArrayList<ResumoViagem> list = (ArrayList<ResumoViagem>) query.list();
		
		// For each blocked service, every entry in the caller's list with the same servico is
		// removed through the iterator, and that same list object is returned modified. Example:
		// blocked 1020 with input 1020, 1030, 1020 leaves only 1030. getServico of each input
		// entry must not be null, since equals is called on it.
		for (ResumoViagem servico : list) {
			Iterator<ResumoViagem> it = lsResumoViagens.iterator();
			while(it.hasNext()){
				if(it.next().getServico().equals(servico.getServico())){
					it.remove();
				}
			}
		}

		return lsResumoViagens;
	}
}
