/*
 * Looks up Usuario entities through Hibernate Criteria. It offers a partial match on name, an
 * exact match on username and password together, and an exact match on username alone. Each method
 * returns one entity or null.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.UsuarioDAO;
import br.com.lanbemex.vendaweb.entidades.Usuario;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("usuarioDAO")
public class UsuarioHibernateDAO extends GenericHibernateDAO<Usuario, Integer> implements UsuarioDAO {

	@Autowired
	public UsuarioHibernateDAO(@Qualifier("sessionFactory") SessionFactory f) {
		setSessionFactory(f);
	}

	@Override
	public Usuario buscaPorNome(String nome) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// The name is wrapped in % on both sides, so it can match anywhere in nome. The one-row
		// limit keeps uniqueResult from throwing when several names contain it.
		c.add(Restrictions.like("nome", "%" + nome + "%"));
		c.setMaxResults(1);
		return (Usuario) c.uniqueResult();
	}

	@Override
	public Usuario carregaParaLogin(String usuario, String senha) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("username", usuario));
		c.add(Restrictions.eq("senha", senha));
		// Both values must match exactly, and there is no row limit, so more than one matching
		// user would make uniqueResult throw.
		return (Usuario) c.uniqueResult();
	}

	@Override
	public Usuario carregaPorUsername(String usuario) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("username", usuario));
		return (Usuario) c.uniqueResult();
	}

}
