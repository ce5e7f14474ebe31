/*
 * Reads the convenience-fee value parameters through a Hibernate session from the shared
 * GenericHibernateDAO base, which the Spring-injected session factory sets up at construction.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.ParametrosTaxaConvenienciaValorDAO;
import br.com.lanbemex.vendaweb.entidades.ParametrosTaxaConvenienciaValor;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("parametrosTaxaConvenienciaValorDAO")
public class ParametrosTaxaConvenienciaValorHibernateDAO
		extends GenericHibernateDAO<ParametrosTaxaConvenienciaValor, Integer>
		implements ParametrosTaxaConvenienciaValorDAO {
	@Autowired
	public ParametrosTaxaConvenienciaValorHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * Returns every row of the mapped entity with no filter or ordering; an empty table gives an
	 * empty list.
	 */
	@Override
	public List<ParametrosTaxaConvenienciaValor> buscarParametroTaxaConvenienciaValor() {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		return c.list();
	}
}
