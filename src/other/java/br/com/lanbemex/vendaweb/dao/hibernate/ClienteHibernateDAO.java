/*
 * Reads and updates Cliente rows through Hibernate Criteria, HQL and native SQL on the inherited
 * session: lookups by document, email, login, activation hash or status, a password check, a token
 * update, and queries over CONFIRMADA carts. Most single-result lookups call list() first and
 * return its first element when several rows match, falling back to uniqueResult, which gives null
 * when nothing matches; each list() call runs the query again. No state is kept between calls.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.ClienteDAO;
import br.com.lanbemex.vendaweb.entidades.Cliente;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Classe de implementação dos métodos de persistência
 * 
 */
@Repository("clienteDAO")
public class ClienteHibernateDAO extends GenericHibernateDAO<Cliente, Integer>
		implements ClienteDAO {

	/**
	 * Receives the sessionFactory bean and passes it to the inherited setter.
	 */
	@Autowired
	public ClienteHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * @see br.com.lanbemex.vendaweb.dao.ClienteDAO#existeDocumentoOuEmail(java.lang.String, java.lang.String)
	 */
	@Override
	public Cliente existeDocumentoOuEmail(String documento, String email) {
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.or(
				Restrictions.eq("documento", documento),
				Restrictions.eq("email", email))
				);
		// When the document and the email match different clients, the first listed row is
		// returned, with no order clause to decide which; otherwise uniqueResult gives the single
		// match or null.
		if(c.list().size() > 1){
			return (Cliente) c.list().get(0);
		}
		return (Cliente) c.uniqueResult();	
	}
	
	/**
	 * @see br.com.lanbemex.vendaweb.dao.ClienteDAO#buscarPorDocumentoOuEmail(java.lang.String, java.lang.String)
	 */
	@Override
	public Cliente buscarPorDocumentoOuEmail(String documento, String email) {
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.or(Restrictions.eq("documento", documento),
				Restrictions.eq("email", email)));
		// Same rule as existeDocumentoOuEmail: the first of several matches, else the single match
		// or null.
		if(c.list().size() > 1){
			return (Cliente) c.list().get(0);
		}
		return (Cliente) c.uniqueResult();		
	}
	
	/**
	 * @see br.com.lanbemex.vendaweb.dao.ClienteDAO#buscarPorLogin(java.lang.String)
	 */
	@Override
	public List<Cliente> buscarPorLogin(String login) {
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		// The login is compared with the email property, and every match is returned, possibly as
		// an empty list.
		c.add(Restrictions.eq("email", login));
		return c.list();
	}
	
	/**
	 * @see br.com.lanbemex.vendaweb.dao.ClienteDAO#buscarPeloNomeSenha(java.lang.String, java.lang.String)
	 */
	@Override
	public Cliente buscarPeloNomeSenha(String login, String senha) {
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("login", login));

		// A login shared by several clients gives null instead of picking one whose password to
		// check.
		if (c.list().size() > 1) {
			return null;
		}
		Cliente cli = (Cliente) c.uniqueResult();
		if (cli != null) {
			// senha must not be null here, since equals is called on it; on a match the query runs
			// once more to return the client.
			if (senha.equals(cli.getSenha())) {
				return (Cliente) c.uniqueResult();
			} else {
				return null;
			}
		}
		return null;
	}
	
	/**
	 * @see br.com.lanbemex.vendaweb.dao.ClienteDAO#buscarPorEmail(java.lang.String)
	 */
	@Override
	public Cliente buscarPorEmail(String email) {
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		// ignoreCase makes the comparison case-insensitive, so upper and lower case spellings of
		// an email find the same row.
		c.add(Restrictions.eq("email", email).ignoreCase());
		if (c.list().size() > 1) {
			return (Cliente) c.list().get(0);
		}
		return (Cliente) c.uniqueResult();
	}
	/**
	 * @see br.com.lanbemex.vendaweb.dao.ClienteDAO#existeLoginAtivo(java.lang.String)
	 */
	@Override
	public Cliente existeLoginAtivo(String login) {
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("login", login));
		// Unlike buscarPeloNomeSenha, several clients with the same login yield the first one
		// instead of null, and no status column is filtered.
		if (c.list().size() > 1) {
			return (Cliente) c.list().get(0);
		}
		return (Cliente) c.uniqueResult();
	}
	
	/**
	 * @see br.com.lanbemex.vendaweb.dao.ClienteDAO#buscarPorDocumento(java.lang.String)
	 */
	@Override
	public Cliente buscarPorDocumento(String documento) {
		
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("documento", documento));
		
		// The first of several rows with this document, else the single match or null.
		if (c.list().size() > 1) {
			return (Cliente) c.list().get(0);
		}
		return (Cliente) c.uniqueResult();
	}
	
	/**
	 * @see br.com.lanbemex.vendaweb.dao.ClienteDAO#atualizarTokenCliente(java.lang.Integer)
	 */
	@Override
	public void atualizarTokenCliente(Integer clienteId) {
		StringBuilder sql = new StringBuilder("update cliente c ");
		sql.append("set c.token=:tokenCliente ");
		sql.append("where c.cliente_id=:clienteid ");
		
		Query query = getSession().createSQLQuery(sql.toString());
		// The token column is always set to 1 for the given client id.
		query.setParameter("tokenCliente", 1);
		query.setParameter("clienteid", clienteId);
		query.executeUpdate();
	}
	
	/**
	 * @see br.com.lanbemex.vendaweb.dao.ClienteDAO#buscarQtdDeComprasPorDia(java.lang.Integer)
	 */
	@Override
	public Integer buscarQtdDeComprasPorDia(Integer clienteId) {
				
		// c1 and c2 bound today from 00:00:00 to 23:59:59 in the JVM default time zone.
		Calendar c1 = Calendar.getInstance();
		c1.setTime(new Date());
		c1.set(Calendar.HOUR_OF_DAY, 0);
		c1.set(Calendar.MINUTE, 0);
		c1.set(Calendar.SECOND, 0); 
		
		Calendar c2 = Calendar.getInstance();
		c2.setTime(new Date());
		c2.set(Calendar.HOUR_OF_DAY, 23);
		c2.set(Calendar.MINUTE, 59);
		c2.set(Calendar.SECOND, 59);
			
		StringBuilder hql = new StringBuilder("SELECT carrinho from Cliente cliente, Carrinho carrinho ");
		hql.append("WHERE cliente.clienteId = carrinho.cliente.clienteId  ");
		hql.append("and carrinho.status = 'CONFIRMADA' and cliente.clienteId = :cliente_id ");
		hql.append("and carrinho.dataVenda between :data_ini and :data_fim");
		Query query = getSession().createQuery(hql.toString());
		query.setParameter("cliente_id", clienteId);
		query.setCalendar("data_ini", c1);
		query.setCalendar("data_fim",c2);
		List<?> results = query.list();
		
		// The count is of the client's CONFIRMADA carts whose dataVenda falls within today's
		// bounds, found by loading them all and taking the list size.
		return results.size();
	}
	
	/**
	 * @see br.com.lanbemex.vendaweb.dao.ClienteDAO#buscarExisteCompraConfirmada(java.lang.Integer)
	 */
	@Override
	public boolean buscarExisteCompraConfirmada(Integer clienteId) {
		StringBuilder hql = new StringBuilder("SELECT carrinho from Cliente cliente, Carrinho carrinho ");
		hql.append("WHERE cliente.clienteId = carrinho.cliente.clienteId  ");
		hql.append("and carrinho.status = 'CONFIRMADA' and cliente.clienteId = :cliente_id ");
		Query query = getSession().createQuery(hql.toString());
		query.setParameter("cliente_id", clienteId);
		List<?> results = query.list();
		// Returns true when the client has no CONFIRMADA cart and false when at least one exists.
		return results.isEmpty();
	}
	
	/** 
	 * @see br.com.lanbemex.vendaweb.dao.ClienteDAO#loginAppRedeSocial(String,String,Boolean)
	 */
	@Override
	public Cliente loginAppRedeSocial(String login, String senha, Boolean isPodeNull) {
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.or(
				Restrictions.eq("login", login), 
				Restrictions.eq("email", login)));
		// isPodeNull must not be null, since it is unboxed; when true, a client whose senhaApp is
		// null is accepted with any senha.
		if(isPodeNull){
			c.add(Restrictions.or(Restrictions.eq("senhaApp", senha), Restrictions.isNull("senhaApp")));
		} else {
			c.add(Restrictions.eq("senhaApp", senha));
		}
		// Only clients whose status equals the string 1 match; uniqueResult throws
		// NonUniqueResultException if the login or email fits several of them.
		c.add(Restrictions.eq("status","1"));
		return (Cliente) c.uniqueResult();
	}
	
	/**
	 * @see br.com.lanbemex.vendaweb.dao.ClienteDAO#buscarPorNovosCadastros(java.util.Date,java.lang.String)
	 */
	@Override
	public List<Cliente> buscarPorNovosCadastros(Date data,String status) { 
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("status", status)); 
		// lt keeps only registrations strictly before data, together with an exact status match.
		c.add(Restrictions.lt("dataCadastro", data));
		return c.list();
	}
	
	/**
	 * @see br.com.lanbemex.vendaweb.dao.ClienteDAO#buscarAniversariantesAtivo()
	 */
	@Override
	public List<Cliente> buscarAniversariantesAtivo() {
		StringBuilder hql = new StringBuilder("SELECT cliente from Cliente cliente, Carrinho carrinho ");
		hql.append(" WHERE cliente.clienteId = carrinho.cliente.clienteId  ");
		// Only month and day of the birth date are compared with today's, so the year of birth is
		// ignored.
		hql.append(" AND DATE_FORMAT(cliente.nascimento,'%m-%d') = DATE_FORMAT(NOW(),'%m-%d') ");
		hql.append(" AND carrinho.status = 'CONFIRMADA' and cliente.status = 1 ");
		// The join keeps only clients with at least one CONFIRMADA cart, and GROUP BY clientId
		// returns each such client once however many carts they have.
		hql.append(" GROUP BY cliente.clienteId");
		Query query = getSession().createQuery(hql.toString());
		return (List<Cliente>) query.list();
	}
	
	/**
	 * @see br.com.lanbemex.vendaweb.dao.ClienteDAO#buscarPorHashAtivacao(java.lang.String)
	 */
	@Override
	public Cliente buscarPorHashAtivacao(String hash) {
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("hashAtivacao", hash));
		// uniqueResult gives null for an unknown hash and throws if several clients share it.
		return (Cliente) c.uniqueResult();
	}

}
