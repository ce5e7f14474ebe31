/*
 * Looks up and updates Cliente rows through the Hibernate session provided by GenericHibernateDAO,
 * mostly with a Criteria query built fresh in each method on one or two properties such as
 * documento, email, login, status or a social-network id. Many single-result lookups first list
 * the matches and return the first one when there are several, and use uniqueResult otherwise, so
 * duplicate rows give a client instead of an exception and no match gives null. A few methods run
 * native SQL updates against the cliente table. Others run HQL joins with Carrinho over carts
 * whose status is CONFIRMADA.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.ClienteDAO;
import br.com.lanbemex.vendaweb.entidades.Cliente;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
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
 * Registered under the bean name clienteDAO; each Criteria is created for the class returned by
 * getPersistentClass.
 */
@Repository("clienteDAO")
public class ClienteHibernateDAO extends GenericHibernateDAO<Cliente, Integer> implements ClienteDAO {

    /**
     * Constructor injection of the bean named sessionFactory, handed to the base class before any
     * query method can be called.
     */
    @Autowired
    public ClienteHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
        setSessionFactory(sessionFactory);
    }

    @Override
    public Cliente existeDocumentoOuEmail(String documento, String email) {

        Criteria c = super.getSession().createCriteria(this.getPersistentClass());
        // Matches a row when either documento or email equals its argument, so two different
        // clients can both match.
        c.add(Restrictions.or(Restrictions.eq("documento", documento), Restrictions.eq("email", email)));
        // With more than one row the first in list order is returned, because uniqueResult would
        // throw NonUniqueResultException; with zero or one row uniqueResult gives null or that
        // row.
        if(c.list().size() > 1) {
            return  (Cliente) c.list().get(0);
        }
        else {
            return (Cliente) c.uniqueResult();
        }
    }

    @Override
    public Cliente buscarPorDocumentoEemail(String documento, String email) {
        Criteria c = super.getSession().createCriteria(this.getPersistentClass());
        // Both conditions are ANDed, so a row must carry this documento and this email together.
        c.add(Restrictions.eq("documento", documento));
        c.add(Restrictions.eq("email", email));
        if(c.list().size() > 1) {
            return (Cliente) c.list().get(0);
        }
        else {
            return (Cliente) c.uniqueResult();
        }
    }

    @Override
    public Cliente buscarPorDocumentoOuEmail(String documento, String email) {

        Criteria c = super.getSession().createCriteria(this.getPersistentClass());
        c.add(Restrictions.or(Restrictions.eq("documento", documento), Restrictions.eq("email", email)));
        // Besides the OR on documento and email, only rows whose status equals the string "1" are
        // accepted.
        c.add(Restrictions.eq("status", "1"));
        if(c.list().size() > 1) {
        	return (Cliente) c.list().get(0);
        }
        else {
        	return (Cliente) c.uniqueResult();
        }
    }

    @Override
    public boolean isExisteEmailCliente(String email) {
        Criteria c = super.getSession().createCriteria(this.getPersistentClass());
        c.add(Restrictions.eq("email", email));
        // True as soon as at least one row has this email; duplicates do not change the result.
        return !c.list().isEmpty();
    }

    @Override
    public List<Cliente> buscarPorLogin(String login) {
        Criteria c = super.getSession().createCriteria(this.getPersistentClass());
        // The login argument is compared with the email column, and every matching row is
        // returned.
        c.add(Restrictions.eq("email", login));
        return c.list();
    }
    
	@Override
    public Cliente buscarPeloNomeSenha(String login, String senha) {
        Criteria c = super.getSession().createCriteria(this.getPersistentClass());
        // Filters on the login property, not on email.
        c.add(Restrictions.eq("login", login));
        
        // login duplicado nao autentica
        if(c.list().size() > 1) {
        	return null;
        }
        
        // After the duplicate check at most one row can match, so uniqueResult returns that client
        // or null without throwing.
        Cliente cli = (Cliente)c.uniqueResult();
        if(cli!= null) {
			// The client is returned only when the given password equals the stored senha; the
			// query is run again to produce the return value.
			if(senhaConfere(senha, cli.getSenha())) {
				return (Cliente)c.uniqueResult();
			}
		}
        return null;
    }

    /**
     * Compares the UTF-8 bytes of both strings with MessageDigest.isEqual, which does not stop at
     * the first differing byte; a null stored password never matches.
     */
    private static boolean senhaConfere(String informada, String armazenada) {
        if (armazenada == null) {
            return false;
        }
        return MessageDigest.isEqual(informada.getBytes(StandardCharsets.UTF_8),
                armazenada.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Cliente buscarPorEmail(String email) {
        Criteria c = super.getSession().createCriteria(this.getPersistentClass());
        c.add(Restrictions.eq("email", email));

        if(c.list().size() > 1) {
            return (Cliente) c.list().get(0);
        }
        else {
            return (Cliente) c.uniqueResult();
        }
    }

    @Override
    public Cliente existeLoginAtivo(String login) {
        Criteria c = super.getSession().createCriteria(this.getPersistentClass());
        // Filters only on login, with no status condition, and uses the same first-row fallback on
        // duplicates.
        c.add(Restrictions.eq("login", login));
        if(c.list().size() > 1) {
            return  (Cliente) c.list().get(0);
        }
        else {
            return (Cliente) c.uniqueResult();
        }
    }

    @Override
    public Cliente buscarPorDocumento(String documento) {
        Criteria c = super.getSession().createCriteria(this.getPersistentClass());
        c.add(Restrictions.eq("documento", documento));

        if(c.list().size() > 1) {
            return (Cliente) c.list().get(0);
        }
        else {
            return (Cliente) c.uniqueResult();
        }
    }

    @Override
    public List<Cliente> buscarClientePendente() {
        Criteria c = super.getSession().createCriteria(this.getPersistentClass());
        // Lists every client whose pendente flag is true.
        c.add(Restrictions.eq("pendente", true));
        return c.list();
    }

    @Override
    public List<Cliente> buscarClientesPorDocumento(String documento) {
        Criteria c = super.getSession().createCriteria(this.getPersistentClass());
        c.add(Restrictions.eq("documento", documento));
        return c.list();
    }

    @Override
    public void atualizarTokenCliente(Integer clienteId) {

        // Native SQL, so cliente and cliente_id are table and column names rather than entity
        // properties; the token column is set to 1 for the given id.
        StringBuilder sql = new StringBuilder("update cliente c ");
        sql.append("set c.token=:tokenCliente ");
        sql.append("where c.cliente_id=:clienteid ");

        Query query = getSession().createSQLQuery(sql.toString());
        query.setParameter("tokenCliente", 1);
        query.setParameter("clienteid", clienteId);
        query.executeUpdate();
    }

    @Override
    public void atualizarPendente(Integer clienteId) {
        StringBuilder sql = new StringBuilder("update cliente c ");
        sql.append("set c.pendente=:pendente ");
        sql.append("where c.cliente_id=:clienteid ");

        Query query = getSession().createSQLQuery(sql.toString());
        // Writes 0 to the pendente column of the given client.
        query.setParameter("pendente", 0);
        query.setParameter("clienteid", clienteId);
        query.executeUpdate();
    }

    @Override
    public void atualizarWelvaLorCliente(Integer clienteId, String profileWelvaLor) {
        // Stores the given profile string in loginWelvaLor for one client id.
        StringBuilder sql = new StringBuilder("update cliente ");
        sql.append("set loginWelvaLor=:profile ");
        sql.append("where cliente_id=:clienteid ");

        Query query = getSession().createSQLQuery(sql.toString());
        query.setParameter("profile", profileWelvaLor);
        query.setParameter("clienteid", clienteId);
        query.executeUpdate();
    }

    @Override
    public Integer buscarQtdDeComprasPorDia(Integer clienteId) {

        // c1 and c2 bound today in the default time zone, with milliseconds left over from now; at
        // 14:35:10.250, c1 becomes 00:00:00.250 and c2 23:59:59.250.
        Calendar c1 = Calendar.getInstance();
        c1.setTime(new Date());
        c1.set(Calendar.HOUR_OF_DAY, 0);
        c1.set(Calendar.MINUTE, 0);
        c1.set(Calendar.SECOND,0);


        Calendar c2 = Calendar.getInstance();
        c2.setTime(new Date());
        c2.set(Calendar.HOUR_OF_DAY, 23);
        c2.set(Calendar.MINUTE, 59);
        c2.set(Calendar.SECOND,59);


        StringBuilder hql = new StringBuilder("SELECT carrinho from Cliente cliente, Carrinho carrinho ");
        hql.append("WHERE cliente.clienteId = carrinho.cliente.clienteId  ");
        hql.append("and carrinho.status = 'CONFIRMADA' and cliente.clienteId = :cliente_id ");
        // BETWEEN includes both ends, so only confirmed carts with dataVenda inside today's window
        // are counted.
        hql.append("and carrinho.dataVenda between :data_ini and :data_fim");

        Query query = getSession().createQuery(hql.toString());
        query.setParameter("cliente_id", clienteId);
        query.setCalendar("data_ini", c1);
        query.setCalendar("data_fim", c2);

        List results = query.list();

        // The count comes from loading every matching cart and taking the list size.
        return results.size();
    }

    @Override
    public boolean buscarExisteCompraConfirmada(Integer clienteId) {
        // Same join of Cliente and Carrinho as above on confirmed carts for one client, without
        // the date window.
        StringBuilder hql = new StringBuilder("SELECT carrinho from Cliente cliente, Carrinho carrinho ");
        hql.append("WHERE cliente.clienteId = carrinho.cliente.clienteId  ");
        hql.append("and carrinho.status = 'CONFIRMADA' and cliente.clienteId = :cliente_id ");

        Query query = getSession().createQuery(hql.toString());
        query.setParameter("cliente_id", clienteId);

        List results = query.list();

        return results.isEmpty();
    }

    @Override
    public Cliente loginAppApple(String userIdApple) {
        Criteria c = super.getSession().createCriteria(this.getPersistentClass());
        c.add(Restrictions.eq("userIdApple", userIdApple));
        // uniqueResult throws NonUniqueResultException if two clients share the same userIdApple.
        return (Cliente) c.uniqueResult();
    }

    @Override
    public Cliente loginAppRedeSocial(String login, String senha, Boolean isPodeNull) {

        Criteria c = super.getSession().createCriteria(this.getPersistentClass());
        // An empty login adds no login filter; otherwise login may match either the login or the
        // email column.
        if(!login.isEmpty())
            c.add(Restrictions.or(Restrictions.eq("login", login), Restrictions.eq("email", login)));
        // With isPodeNull true, a row with a null senhaApp passes whatever password is given; with
        // false, senhaApp must equal it.
        if(isPodeNull)
            c.add(Restrictions.or(Restrictions.eq("senhaApp", senha), Restrictions.isNull("senhaApp")));
        else
            c.add(Restrictions.eq("senhaApp", senha));

        // Only status "1" or "2" qualifies; uniqueResult then throws if more than one client
        // remains.
        c.add(Restrictions.in("status", new String[]{"1","2"}));

        return (Cliente) c.uniqueResult();
    }

    @Override
    public List<Cliente> buscarPorNovosCadastros(Date data, String status) {
        Criteria c = super.getSession().createCriteria(this.getPersistentClass());
        c.add(Restrictions.eq("status", status));
        // dataCadastro must be strictly earlier than data, together with an exact status match.
        c.add(Restrictions.lt("dataCadastro", data));
        return c.list();
    }

    @Override
    public List<Cliente> buscarAniversariantesAtivo() {
        StringBuilder hql = new StringBuilder("SELECT cliente from Cliente cliente, Carrinho carrinho ");
        hql.append(" WHERE cliente.clienteId = carrinho.cliente.clienteId  ");
        // Month-day comparison through DATE_FORMAT and NOW, so the birth year is ignored.
        hql.append(" AND DATE_FORMAT(cliente.nascimento,'%m-%d') = DATE_FORMAT(NOW(),'%m-%d') ");
        hql.append(" AND carrinho.status = 'CONFIRMADA' and cliente.status = 1 ");
        // The join yields one row per confirmed cart; grouping by clienteId collapses them, so a
        // client with three confirmed carts appears once.
        hql.append(" GROUP BY cliente.clienteId");

        Query query = getSession().createQuery(hql.toString());
        return query.list();
    }

    @Override
    public Cliente buscarPorHashAtivacao(String hash) {
        Criteria c = super.getSession().createCriteria(this.getPersistentClass());
        c.add(Restrictions.eq("hashAtivacao", hash));
        // The hash matches only while the stored dataEnvioSMS is now or later.
        c.add(Restrictions.ge("dataEnvioSMS", new Date()));
        return (Cliente) c.uniqueResult();
    }

	@Override
	public Cliente buscarPorIdFacebookOuEmail(String senhaApp, String email) {
		 Criteria c = super.getSession().createCriteria(this.getPersistentClass());
	        // Matches on email OR senhaApp; if each condition hits a different client,
	        // uniqueResult throws.
	        c.add(Restrictions.or(Restrictions.eq("email", email), Restrictions.eq("senhaApp", senhaApp)));
	        return (Cliente) c.uniqueResult();
	}

	@Override
	public Cliente buscarPorUserIdOuEmailFacebook(String userIdFacebook, String emailFacebook) {
		Criteria c = super.getSession().createCriteria(this.getPersistentClass());
        // Either the email or the Facebook user id may match; two distinct matching clients make
        // uniqueResult throw.
        c.add(Restrictions.or(Restrictions.eq("email", emailFacebook), Restrictions.eq("userIdFacebook", userIdFacebook)));
        return (Cliente) c.uniqueResult();
	}

	@Override
	public Cliente buscarPorUserIdOuEmailGoogle(String userIdGoogle, String emailGoogle) {
		Criteria c = super.getSession().createCriteria(this.getPersistentClass());
        // Same rule as the Facebook lookup, with the Google user id.
        c.add(Restrictions.or(Restrictions.eq("email", emailGoogle), Restrictions.eq("userIdGoogle", userIdGoogle)));
        return (Cliente) c.uniqueResult();
	}
	
	@Override
	public boolean isExisteUsuarioCadastradoMigracaoBr5Documento(String documento) {
		Criteria c = super.getSession().createCriteria(this.getPersistentClass());
        c.add(Restrictions.eq("documento", documento));
        // True when at least one client has this documento.
        return !c.list().isEmpty();
	}

	@Override
	public boolean isExisteUsuarioCadastradoMigracaoBr5Email(String email) {
		Criteria c = super.getSession().createCriteria(this.getPersistentClass());
        c.add(Restrictions.eq("email", email));
        return !c.list().isEmpty();
	}

	@Override
	public boolean isCelularCadastrado(String celular) {
		Criteria c = super.getSession().createCriteria(this.getPersistentClass());
        c.add(Restrictions.eq("celular", celular));
        // True when at least one client has this celular value.
        return !c.list().isEmpty();
	}

	@Override
	public List<Cliente> buscarClientesEnvioNotificacaoApp() {
		Criteria c = super.getSession().createCriteria(this.getPersistentClass());
		// Keeps clients with a non-null, non-empty iOS token or Android token, and status "1".
		c.add(Restrictions.or(Restrictions.and(Restrictions.isNotNull("tokenIos"), Restrictions.ne("tokenIos", "")),
				Restrictions.and(Restrictions.isNotNull("tokenAndroid"), Restrictions.ne("tokenAndroid", ""))));
		c.add(Restrictions.eq("status", "1"));
		return c.list();
	}

	@Override
	public List<Cliente> buscarClientesOrdenadosComLimit(Integer idUltimoClienteMigrado, Integer limit) {
		StringBuilder sql = new StringBuilder();
		sql.append("select cliente from Cliente cliente ");
		// Pages by id: with idUltimoClienteMigrado 500 and limit 100, it returns up to 100 clients
		// with ids from 501 upward, in ascending id order.
		sql.append("where clienteId > " + idUltimoClienteMigrado);
		sql.append(" and email is not null "
				+ " and documento is not null");
		sql.append(" order by clienteId ");

		Query query = getSession().createQuery(sql.toString());
		query.setMaxResults(limit);
		return query.list();
	}

	@Override
	public List<Cliente> buscarClientesPeloId(List<Integer> clienteMigrado, Integer limit) {
		StringBuilder sql = new StringBuilder();
		sql.append("select cliente from Cliente cliente ");
		// The id list is bound as a collection parameter; results are ordered by id and capped at
		// limit.
		sql.append("where clienteId in :clienteId");
		sql.append(" and email is not null "
				+ " and documento is not null");
		sql.append(" order by clienteId ");

		Query query = getSession().createQuery(sql.toString()).setParameterList("clienteId", clienteMigrado);
		query.setMaxResults(limit);
		return query.list();
	}
}
