/*
 * Reads and updates risk-analysis results linked to payments. A result can be found by its
 * transaction id. Native SQL lists the transaction ids of carts still in review before a cut-off
 * date, and changes a cart's status by following cart to payment to risk result on pagamento_id.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.RetornoAnaliseRiscoDAO;
import br.com.lanbemex.vendaweb.entidades.RetornoAnaliseRisco;

import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("retornoAnaliseRiscoDAO")
public class RetornoAnaliseRiscoHibernateDAO extends GenericHibernateDAO<RetornoAnaliseRisco, Integer>
		implements RetornoAnaliseRiscoDAO {
	private static final int List = 0;
	private static final int Object = 0;

	@Autowired
	public RetornoAnaliseRiscoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * Uses the mapped property name transationId as it stands; no match gives null.
	 */
	@Override
	public RetornoAnaliseRisco buscaPorTransactionId(String transactionId) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("transationId", transactionId));
		return (RetornoAnaliseRisco) c.uniqueResult();
	}

	/**
	 * Returns one scalar per row, the transaction_id, not entities. Carts must have status exactly
	 * "Review" and a data_venda strictly before data.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Object> buscaPorStatusData(Date data) {
		
		StringBuilder sql = new StringBuilder("select retorno_analise_risco.transaction_id from carrinho as c ");
		sql.append("inner join pagamento p on p.pagamento_id=c.pagamento_id ");
		sql.append("inner join retorno_analise_risco  on retorno_analise_risco.pagamento_id=p.pagamento_id ");
		sql.append("where c.status=:status and ");
		sql.append("data_venda<:data_venda ");
		
		Query query = getSession().createSQLQuery(sql.toString());
		query.setParameter("status", "Review");
		query.setParameter("data_venda", data);
		return query.list();
	}

	/**
	 * Builds a multi-table UPDATE that joins cart, payment and risk result. For "RISCO NEGADO" in
	 * any letter case, the SET also stamps data_devolucao with the current time. The same test
	 * guards the binding, because binding a parameter the SQL lacks, or leaving one unbound,
	 * fails. A null status throws on equalsIgnoreCase.
	 */
	public void atualizarStatusCarrinho(String transactionId, String status) {

		StringBuilder sql = new StringBuilder("update carrinho c ");
		sql.append("inner join pagamento p on c.pagamento_id=p.pagamento_id ");
		sql.append("inner join retorno_analise_risco r on r.pagamento_id=p.pagamento_id ");
		sql.append("set c.status=:status");
		if (status.equalsIgnoreCase("RISCO NEGADO")) {
			sql.append(", c.data_devolucao=:dataDevolucao");
		}
		sql.append(" where r.transaction_id=:transactionId ");
		
		Query query = getSession().createSQLQuery(sql.toString());

		
		query.setParameter("status", status);
		if (status.equalsIgnoreCase("RISCO NEGADO")) {
			query.setParameter("dataDevolucao", new Date());
		}
		query.setParameter("transactionId", transactionId);
		query.executeUpdate();
	}

}
