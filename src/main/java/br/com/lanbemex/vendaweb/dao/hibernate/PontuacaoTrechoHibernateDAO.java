/*
 * Repository bean pontuacaoTrechoDAO for PontuacaoTrecho rows keyed by Integer; apart from handing
 * the qualified sessionFactory to GenericHibernateDAO in its constructor it adds nothing, so reads
 * and writes are the inherited ones.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.PontuacaoTrechoDAO;
import br.com.lanbemex.vendaweb.entidades.PontuacaoTrecho;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("pontuacaoTrechoDAO")	
public class PontuacaoTrechoHibernateDAO extends GenericHibernateDAO<PontuacaoTrecho, Integer> implements PontuacaoTrechoDAO {

	@Autowired
	public PontuacaoTrechoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
	    setSessionFactory(factory);
	}
}
