/*
 * Reads sales categories: the ones open for sale, flagged by status true, and a single one by its
 * numeric code.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.CategoriaVendaDAO;
import br.com.lanbemex.vendaweb.entidades.CategoriaVenda;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("categoriaVendaDAO")
public class CategoriaVendaHibernateDAO extends GenericHibernateDAO<CategoriaVenda, Integer> implements CategoriaVendaDAO {
	
	@Autowired
	public CategoriaVendaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<CategoriaVenda> buscarCategoriasParaVenda() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Categories with status false are left out of the selling list.
		c.add(Restrictions.eq("status", true));
		
		return c.list();
	}

	@Override
	public CategoriaVenda buscarCategoriaPorCodigo(Integer codigo) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("codigo", codigo));
		
		// Null for an unknown code; a code shared by two rows makes uniqueResult throw.
		return (CategoriaVenda)c.uniqueResult();
	}

}
