/*
 * Looks up the NumeroSorte rows stored for shopping carts, using the inherited Hibernate session.
 * One method fetches the single number tied to a given cart through Criteria. The other runs
 * native SQL that joins numero_sorte to carrinho and returns only the number column for all carts
 * belonging to a client id.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.NumeroDaSorteDao;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.NumeroSorte;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SQLQuery;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Implementação dos metodos de NumeroSorte DAO utilizando hibernate
 * 
 */
@Repository("NumeroDaSorteDao")
public class NumeroSorteHibernateDAO extends GenericHibernateDAO<NumeroSorte, Integer> implements NumeroDaSorteDao {

	/**
	 * Construtor padrão da classe.
	 * 
	 * @param factory
	 *            Sessão para conexão com a persistência.
	 */
	@Autowired
	public NumeroSorteHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	/**
	 * Returns the NumeroSorte whose carrinho association equals the given cart, or null when there
	 * is none; uniqueResult expects at most one match per cart.
	 */
	@Override
	public NumeroSorte buscarPorCarrinho(Carrinho carrinho) {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());

		c.add(Restrictions.eq("carrinho", carrinho));
		NumeroSorte num = (NumeroSorte) c.uniqueResult();

		return num;
	}
	
	/**
	 * Collects numero_da_sorte values from every cart of the client, with the id bound to the
	 * named parameter cliente; a client with no carts or no numbers yields an empty list.
	 */
	@Override
	public List<String> buscarListaDeNumeroSortePorClienteId(Integer clienteId) {
		SQLQuery query = null;

		StringBuilder sb = new StringBuilder("select\t ");

		sb.append(" ns.numero_da_sorte numeroDaSorte");
		sb.append("  from numero_sorte ns ");
		sb.append(" inner join carrinho c on ");
		sb.append(" c.carrinho_id = ns.carrinho_id ");
		sb.append("where c.cliente_id = :cliente ");

		query = this.getSession().createSQLQuery(sb.toString());
		query.setParameter("cliente", clienteId);

		List<String> codigos = query.list();

		return codigos;
	}

}
