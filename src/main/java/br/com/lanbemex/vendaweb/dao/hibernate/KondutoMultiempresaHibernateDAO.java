/*
 * Looks up the active KondutoMultiempresa configuration for a company sigla, either returning the
 * row or only reporting whether one exists. Both methods filter on empresaSigla and ativo = true.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.KondutoMultiempresaDAO;
import br.com.lanbemex.vendaweb.entidades.KondutoMultiempresa;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("kondutoMultiempresaDAO")
public class KondutoMultiempresaHibernateDAO extends GenericHibernateDAO<KondutoMultiempresa, Integer> implements KondutoMultiempresaDAO
{

	@Autowired
	public KondutoMultiempresaHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public KondutoMultiempresa buscarKondutoIdPorEmpresa(String empresa){
		Criteria c = getSession().createCriteria(getPersistentClass());	
		c.add(Restrictions.eq("empresaSigla", empresa));
		c.add(Restrictions.eq("ativo", Boolean.TRUE));
		
		// uniqueResult returns null when the company has no active row and throws if it has
		// several.
		return (KondutoMultiempresa) c.uniqueResult();
	}
	
	@Override
	public Boolean isEmpresaCadastradaKondutoMultiempresa(String empresa) {
		Criteria c = getSession().createCriteria(getPersistentClass());	
		c.add(Restrictions.eq("empresaSigla", empresa));
		c.add(Restrictions.eq("ativo", Boolean.TRUE));
		
		// Returns true for one or more active rows, so duplicates that would make the lookup above
		// throw still give true here; the result is never null.
		return !c.list().isEmpty();
	}
	
}
