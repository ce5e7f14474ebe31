/*
 * Finds the HistoricoConvenienciaLinha rows for a given linha value using Criteria on the
 * inherited session.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.HistoricoConvenienciaLinhaDAO;
import br.com.lanbemex.vendaweb.entidades.HistoricoConvenienciaLinha;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("historicoConvenienciaLinhaDAO")
public class HistoricoConvenienciaLinhaHibernateDAO extends GenericHibernateDAO<HistoricoConvenienciaLinha, Integer> implements HistoricoConvenienciaLinhaDAO{
	
	@Autowired
	public HistoricoConvenienciaLinhaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<HistoricoConvenienciaLinha> buscarLinha(String linha) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		// A null linha runs no query and returns null instead of an empty list, so callers must
		// check for null; otherwise every row with an equal linha is returned.
		if(linha != null){
			c.add(Restrictions.eq("linha", linha));
			
			return c.list();
		}
		else return null;
	}

}
