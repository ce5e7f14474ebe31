/*
 * Finds Operador records by a single identifier (name, e-mail, cpf, service user) or by an
 * identifier and password pair. Each method builds a Hibernate Criteria of equality restrictions
 * and reads one result. Some lookups add operadorAtivo = true, so inactive operators are invisible
 * to them, while others match regardless of status. The pair lookups first list every match and
 * return null when more than one row fits, so callers get null both for no match and for an
 * ambiguous match.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.OperadorDAO;
import br.com.lanbemex.vendaweb.entidades.Operador;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Implementação dos metodos de Operador DAO utilizando hibernate
 * 
 */
@Repository("operadorDAO")
public class OperadorHibernateDAO extends GenericHibernateDAO<Operador, Integer> implements OperadorDAO {

	/**
	 * Construtor padrão da classe.
	 * 
	 * @param factory
	 *            Sessão para conexão com a persistência.
	 */
	@Autowired
	public OperadorHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	/**
	 * Only active operators match; uniqueResult gives null when no active operator has this nome.
	 */
	@Override
	public Operador buscarPorNome(String nome) {

		Criteria c = this.getSession().createCriteria(this.getPersistentClass());

		c.add(Restrictions.eq("nome", nome));
		c.add(Restrictions.eq("operadorAtivo", Boolean.TRUE));

		return (Operador) c.uniqueResult();
	}

	/**
	 * Matches on email alone, whether the operator is active or not.
	 */
	@Override
	public Operador buscarPorLogin(String email) {

		Criteria c = this.getSession().createCriteria(this.getPersistentClass());

		c.add(Restrictions.eq("email", email));

		return (Operador) c.uniqueResult();
	}

	@Override
	public Operador buscarPorUsuarioOperador(String usuarioOperador) {

		Criteria c = this.getSession().createCriteria(this.getPersistentClass());

		c.add(Restrictions.eq("operadorSrvpUsuario", usuarioOperador));

		return (Operador) c.uniqueResult();
	}

	@Override
	public Operador buscarPorCpf(String cpf) {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());

		c.add(Restrictions.eq("cpf", cpf));
		c.add(Restrictions.eq("operadorAtivo", Boolean.TRUE));

		return (Operador) c.uniqueResult();
	}

	/**
	 * Credential check limited to active operators. When two or more rows match email and senha,
	 * it returns null instead of reaching uniqueResult, which would otherwise fail on several
	 * rows; with zero rows, uniqueResult also gives null. When exactly one row matches, the query
	 * runs twice.
	 */
	@Override
	public Operador buscarPeloNomeSenha(String email, String senha) {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());

		c.add(Restrictions.eq("email", email));
		c.add(Restrictions.eq("senha", senha));
		c.add(Restrictions.eq("operadorAtivo", Boolean.TRUE));

		if (c.list().size() > 1) {
			return null;
		}

		return (Operador) c.uniqueResult();
	}

	/**
	 * Same duplicate guard as buscarPeloNomeSenha, keyed by cpf and with no active filter.
	 */
	@Override
	public Operador buscarPorCpfSenha(String cpf, String senha) {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());

		c.add(Restrictions.eq("cpf", cpf));
		c.add(Restrictions.eq("senha", senha));

		if (c.list().size() > 1) {
			return null;
		}

		return (Operador) c.uniqueResult();
	}

	/**
	 * The cpf argument is matched against operadorSrvpUsuario and senha against operadorSrvpSenha;
	 * more than one match gives null.
	 */
	@Override
	public Operador buscarPorLoginSenhaSrvp(String cpf, String senha) {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());

		c.add(Restrictions.eq("operadorSrvpUsuario", cpf));
		c.add(Restrictions.eq("operadorSrvpSenha", senha));

		if (c.list().size() > 1) {
			return null;
		}

		return (Operador) c.uniqueResult();
	}

	/**
	 * Pairs the service user column operadorSrvpUsuario with the regular senha field, not
	 * operadorSrvpSenha; more than one match gives null.
	 */
	@Override
	public Operador buscarPorLoginSRVPSenhaPadrao(String cpf, String senha) {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());

		c.add(Restrictions.eq("operadorSrvpUsuario", cpf));
		c.add(Restrictions.eq("senha", senha));

		if (c.list().size() > 1) {
			return null;
		}

		return (Operador) c.uniqueResult();
	}

	/**
	 * True when at least one operator of any status has this celular; the list size makes
	 * duplicates irrelevant.
	 */
	@Override
	public boolean isCelularCadastrado(String celular) {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("celular", celular));

		return !c.list().isEmpty();
	}

	/**
	 * When several operators share the cpf, returns the first row of the list in the order the
	 * database returns them; otherwise returns the single match or null.
	 */
	@Override
	public Operador buscarPeloCPF(String cpf) {
		Criteria c = this.getSession().createCriteria(getPersistentClass());

		c.add(Restrictions.eq("cpf", cpf));

		if (c.list().size() > 1)
			return (Operador) c.list().get(0);

		return (Operador) c.uniqueResult();
	}
}
