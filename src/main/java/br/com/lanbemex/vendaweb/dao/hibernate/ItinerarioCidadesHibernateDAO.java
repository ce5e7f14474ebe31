/*
 * Reads and deletes the ItinerarioCidades rows that belong to one ItinerarioParametros, matched by
 * that parent's id. Reads use Criteria, while deletion is a single HQL bulk statement.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.ItinerarioCidadesDAO;
import br.com.lanbemex.vendaweb.entidades.ItinerarioCidades;
import br.com.lanbemex.vendaweb.entidades.ItinerarioParametros;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("itinerarioCidadesDAO")
public class ItinerarioCidadesHibernateDAO extends GenericHibernateDAO<ItinerarioCidades, Integer> implements ItinerarioCidadesDAO {

	@Autowired
	public ItinerarioCidadesHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<ItinerarioCidades> buscarPorParametroId(int id) {
		Criteria c = getSession().createCriteria(getPersistentClass());	
		// The dotted path compares the associated parent's identifier without a join alias, and
		// ascending sequencia sorts the result from the lowest sequence number up.
		c.add(Restrictions.eq("itinerarioParametros.itinerarioParametrosId", id));
		c.addOrder(Order.asc("sequencia"));

		return c.list();
	}

	@Override
	public void apagarPorParametro(ItinerarioParametros ip) {
		String hql = "delete from ItinerarioCidades where itinerarioParametros.itinerarioParametrosId = :id";
		Query query = getSession().createQuery(hql);
		// executeUpdate deletes in the database directly without loading entities, so cascades do
		// not run and instances already in the session stay there.
		query.setInteger("id", ip.getItinerarioParametrosId()).executeUpdate();
	}	

}
