/*
 * Reads line blocks by travel class: either all active blocks, or whether an active block exists
 * for an exact route, class, origin and destination.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.BloqueioLinhasPorClasseDAO;
import br.com.lanbemex.vendaweb.entidades.BloqueioLinhasPorClasse;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("bloqueioLinhasPorClasseDAO")
public class BloqueioLinhasPorClasseHibernateDAO extends GenericHibernateDAO<BloqueioLinhasPorClasse, Integer> implements BloqueioLinhasPorClasseDAO {

	@Autowired
	public BloqueioLinhasPorClasseHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<BloqueioLinhasPorClasse> buscarTodosAtivos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Rows with ativo false are left out, so clearing that flag takes a block out of effect
		// while keeping its row.
		c.add(Restrictions.eq("ativo", true));
		
		return c.list();
	}

	@Override
	public Boolean isBloqueadoLinhaPorClasse(String rotas, String tipoClasse,
			String codigoOrigem, String codigoDestino) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		c.add(Restrictions.eq("rotas", rotas));
		c.add(Restrictions.eq("tipoClasse", tipoClasse));
		c.add(Restrictions.eq("codigoOrigem", codigoOrigem));
		c.add(Restrictions.eq("codigoDestino", codigoDestino));
		c.add(Restrictions.eq("ativo", true));
		
		return !c.list().isEmpty();
	}
	
}
