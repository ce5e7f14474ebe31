/*
 * Reads and writes customer migration records through Hibernate, with Spring injecting the session
 * factory through the constructor. Lookups use criteria or HQL against MigracaoClienteTbus, while
 * inserts use native SQL against the migracao_cliente table. Methods that take a limit pass it to
 * setMaxResults to cap the rows returned.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.MigracaoDAO;
import br.com.lanbemex.vendaweb.entidades.MigracaoClienteTbus;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("migracaoDAO")
public class MigracaoHibernateDAO extends GenericHibernateDAO<MigracaoClienteTbus, Integer> implements MigracaoDAO {

	private static Logger log = Logger.getLogger(MigracaoHibernateDAO.class);
	
	@Autowired
	public MigracaoHibernateDAO(@Qualifier("sessionFactory")SessionFactory  factory){
		setSessionFactory(factory);
	}

	@Override
	public Integer buscarIdUltimoClienteMigrado() {
		// Stays zero when no row exists: uniqueResult then returns null, getClienteId throws, and
		// the catch returns this value.
		Integer ultimoClienteId = Integer.valueOf(0);
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Sorting descending and keeping one row yields the highest clienteId, e.g. rows 5, 9, 7
		// give 9.
		c.addOrder(Order.desc("clienteId"));
		
		c.setMaxResults(1);
		
		MigracaoClienteTbus migracaoCliente = null;
		try{
			migracaoCliente = (MigracaoClienteTbus)c.uniqueResult();
			ultimoClienteId = migracaoCliente.getClienteId();
		}catch(Exception e){
			return ultimoClienteId;
		}
		
		// A row whose clienteId is null also maps to 0.
		return ultimoClienteId == null? 0 : ultimoClienteId.intValue();
	}
	
	@Override
	public List<Integer> buscarClientesQueNaoForamMigrados(Integer limit){
		StringBuilder sql = new StringBuilder();
		// Picks ids of unmigrated rows whose message matches the already-registered text
		// case-insensitively, with % matching any characters.
		sql.append("select mc.clienteId from MigracaoClienteTbus mc ")
				.append("where mc.migrado = false and UPPER(mc.mensagem) like ")
				.append("UPPER('Esse cliente j% encontra-se registrado no sistema') ")
				.append("and mc.clienteId not in ");
		// Drops any id that has at least one migrated row, so a client that later succeeded is not
		// returned.
		sql.append("(select mc1.clienteId from MigracaoClienteTbus mc1 where mc1.migrado = true)");
		
		Query query = getSession().createQuery(sql.toString());
		query.setMaxResults(limit);
		return query.list();
	}

	@Override
	public MigracaoClienteTbus buscarPeloIdDoCliente(Integer idCliente) {
		List<MigracaoClienteTbus> lista = buscarPeloIdDoClienteList(idCliente);
		// Returns the first of possibly several rows for the client, in whatever order the query
		// yields them.
		return lista.isEmpty() ? null : lista.get(0);
	}

	@Override
	public List<MigracaoClienteTbus> buscarPeloIdDoClienteList(Integer idCliente) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("clienteId", idCliente));
		return c.list();
	}

	/**
	 * Ids dos clientes migrados que ainda nao foram atualizados pelo CPF.
	 */
	@Override
	public List<Integer> buscaClientesQueNaoForamAtualizadosPeloCpf(Integer limit) {
		// Distinct is needed because one client can have several rows; any id with a row carrying
		// the marker message is excluded.
		Query query = getSession().createQuery("select distinct mc.clienteId from MigracaoClienteTbus mc "
				+ "where mc.clienteId not in (select mc1.clienteId from MigracaoClienteTbus mc1 where mc1.mensagem = :mensagem)");
		query.setString("mensagem", "ATUALIZADO PELO CPF");
		query.setMaxResults(limit);
		return query.list();
	}

	/**
	 * Grava direto com SQL, pois o DAO e somente leitura por padrao.
	 */
	@Override
	public void inserirManual(MigracaoClienteTbus migracao) {
		getSession().createSQLQuery("insert into migracao_cliente (cliente_id, mensagem, migrado, data_migracao) "
				+ "values (:clienteId, :mensagem, :migrado, :dataMigracao)")
				.setParameter("clienteId", migracao.getClienteId())
				.setParameter("mensagem", migracao.getMensagem())
				.setBoolean("migrado", migracao.isMigrado())
				.setTimestamp("dataMigracao", new Date())
				.executeUpdate();
	}
}
