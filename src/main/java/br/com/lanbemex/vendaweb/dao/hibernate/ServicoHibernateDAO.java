/*
 * Queries and purges services (servico rows) by route and departure time. A criteria search
 * filters a route over a departure range. A native SQL variant also keeps only the lines
 * configured for a routing parameter set and maps its columns straight onto Servico beans. A
 * delete removes services that have already departed.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.ServicoDAO;
import br.com.lanbemex.vendaweb.entidades.Servico;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("servicoDAO")
public class ServicoHibernateDAO extends GenericHibernateDAO<Servico, Integer> implements ServicoDAO {

	private static Logger log = Logger.getLogger(ServicoHibernateDAO.class);
	
	@Autowired
	public ServicoHibernateDAO(@Qualifier("sessionFactory")SessionFactory factory){
		setSessionFactory(factory);
	}	

	/**
	 * Restrictions.between is inclusive, so services departing exactly at dataInicial or dataFinal
	 * are included.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Servico> buscarServicoPorOrigemDestino(Integer idOrigemDestino, Date dataInicial, Date dataFinal) {
		Criteria c = getSession().createCriteria(getPersistentClass());		
		c.add(Restrictions.between("dataPartida", dataInicial, dataFinal));
		c.add(Restrictions.eq("origemDestino.origemDestinoId", idOrigemDestino));
		return c.list();
	}
	
	
	
	/**
	 * Keeps only services whose linha appears in roteirizacao_linhas for the given routing
	 * parameters. Each column alias must equal a Servico property for aliasToBean to fill it, so a
	 * new column needs a matching alias. Dates are written as text with the pattern
	 * yyyy.MM.dd.HH.mm.ss, which differs from the pattern deletarServicoPassado uses.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Servico> buscarServicoPorOrigemDestinoLinha(Integer idOrigemDestino, Date dataInicial, Date dataFinal,
			Integer roteirizacaoParametrosId) {
		List<Servico> listaServico = new ArrayList<>();
		
		StringBuilder sql = new StringBuilder(" ");
		sql.append(" SELECT s.servico_id as servicoID,s.cod_servico as codServico,s.data_chegada as dataChegada,s.data_partida as dataPartida,s.hora_chegada as horaChegada,s.hora_partida as horaPartida,s.preco as preco,s.empresa as empresa ,s.classe as classe, s.mensagem_servico as mensagemServico,s.linha as linha,s.grupo as grupo ,s.dia as dia, s.origem_destino_id as origemDestinoId, s.poltronas_livre as poltronasLivre from servico as s ");
		sql.append(" INNER JOIN roteirizacao_linhas as r  ");
		sql.append(" ON (r.linha_id=s.linha AND r.roteirizacao_parametros_id="+roteirizacaoParametrosId+") ");
		sql.append(" WHERE origem_destino_id="+idOrigemDestino+" and  ");
		sql.append(" s.data_partida BETWEEN '"+(new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss").format(dataInicial))+"' AND '"+(new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss").format(dataFinal))+"'");
		Query query = getSession().createSQLQuery(sql.toString()).setResultTransformer(Transformers.aliasToBean(Servico.class));
		
		listaServico = query.list();
		
		
		
		return listaServico;
	}



	/**
	 * Matches exactly on departure instant, route and service code; two services matching all
	 * three make uniqueResult throw.
	 */
	@Override
	public Servico buscarServicoPorOrigemDestinoData(Integer idOrigemDestino, Date dataInicial, String codServico) {
		Criteria c = getSession().createCriteria(getPersistentClass());		
		c.add(Restrictions.eq("dataPartida", dataInicial));
		c.add(Restrictions.eq("origemDestino.origemDestinoId", idOrigemDestino));
		c.add(Restrictions.eq("codServico", codServico));
		return (Servico) c.uniqueResult();
	}


	/**
	 * Deletes every service departing strictly before data, which is written into the SQL as
	 * yyyy-MM-dd HH:mm:ss text. The full statement is logged before it runs.
	 */
	@Override
	public void deletarServicoPassado(Date data) {
		StringBuilder sql = new StringBuilder("delete from servico ");
		sql.append(" where data_partida < '"+(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(data))+"'");
		log.info(" >>> JOB ");
		log.info(" >>> JOB "+sql.toString());
		log.info(" >>> JOB "+sql.toString());
		log.info(" >>> JOB ");
		Query query = getSession().createSQLQuery(sql.toString());
		query.executeUpdate();
	}



}
