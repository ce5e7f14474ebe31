/*
 * Repository bean resgateNOPExcecaoDAO for ResgateNOPExcecao entities keyed by Integer, with no
 * methods of its own; the constructor gives the qualified sessionFactory to GenericHibernateDAO,
 * whose generic operations do all the work.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.ResgateNOPExcecaoDAO;
import br.com.lanbemex.vendaweb.entidades.ResgateNOPExcecao;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("resgateNOPExcecaoDAO")	
public class ResgateNOPExcecaoHibernateDAO extends GenericHibernateDAO<ResgateNOPExcecao, Integer> implements ResgateNOPExcecaoDAO {

	@Autowired
	public ResgateNOPExcecaoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
	    setSessionFactory(factory);
	}
}
