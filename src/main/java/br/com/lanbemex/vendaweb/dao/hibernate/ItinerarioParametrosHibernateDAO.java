/*
 * Finds one ItinerarioParametros by origem and destino, narrowed by servico, by linha, by both, or
 * by their absence. Each lookup builds a Criteria on the inherited session and then counts the
 * matches. With more than one match it reruns the query and returns the first row; otherwise it
 * calls uniqueResult, which gives the row or null. No query sets an order, so the database decides
 * which duplicate comes first.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.ItinerarioParametrosDAO;
import br.com.lanbemex.vendaweb.entidades.ItinerarioParametros;
import br.com.lanbemex.vendaweb.entidades.Localidade;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("itinerarioParametrosDAO")
public class ItinerarioParametrosHibernateDAO extends GenericHibernateDAO<ItinerarioParametros, Integer> implements ItinerarioParametrosDAO {

	@Autowired
	public ItinerarioParametrosHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public ItinerarioParametros buscarPorFiltro(Localidade origem, Localidade destino, String servico) {
		Criteria c = getSession().createCriteria(getPersistentClass());	
		c.add(Restrictions.eq("origem", origem));
		c.add(Restrictions.eq("destino", destino));
		c.add(Restrictions.eq("servico", servico));

		if (c.list().size() > 1) {
			return (ItinerarioParametros) c.list().get(0);

		} else {
			return (ItinerarioParametros) c.uniqueResult();
		}
	}
	
	@Override
	public ItinerarioParametros buscarPorFiltroLinha(Localidade origem, Localidade destino, String servico, Integer linha) {
		Criteria c = getSession().createCriteria(getPersistentClass());	
		c.add(Restrictions.eq("origem", origem));
		c.add(Restrictions.eq("destino", destino));
		c.add(Restrictions.eq("servico", servico));
		c.add(Restrictions.eq("linha", linha));

		if (c.list().size() > 1) {
			return (ItinerarioParametros) c.list().get(0);

		} else {
			return (ItinerarioParametros) c.uniqueResult();
		}
	}
	
	@Override
	public ItinerarioParametros buscarPorFiltroLinha(Localidade origem, Localidade destino) {
		Criteria c = getSession().createCriteria(getPersistentClass());	
		c.add(Restrictions.eq("origem", origem));
		c.add(Restrictions.eq("destino", destino));
		// A servico that is null and one that is an empty string are treated alike, and both count
		// as the row having no service.
		c.add(Restrictions.or(Restrictions.isNull("servico"), Restrictions.eq("servico", "")));
		// Together with the servico test, this matches only rows that set neither a service nor a
		// linha.
		c.add(Restrictions.isNull("linha"));

		if (c.list().size() > 1) {
			return (ItinerarioParametros) c.list().get(0);

		} else {
			return (ItinerarioParametros) c.uniqueResult();
		}
	}

	@Override
	public ItinerarioParametros buscarPorFiltroLinhaSemServico(Localidade origem, Localidade destino, Integer linha){
		Criteria c = getSession().createCriteria(getPersistentClass());	
		c.add(Restrictions.eq("origem", origem));
		c.add(Restrictions.eq("destino", destino));
		c.add(Restrictions.eq("linha", linha));
		c.add(Restrictions.or(Restrictions.isNull("servico"), Restrictions.eq("servico", "")));
		
		// Empty and single-row results both end in uniqueResult, which gives null or the row; only
		// with two or more rows is the first element of a fresh list returned.
		if(!c.list().isEmpty()){
			if(c.list().size() > 1){
				return (ItinerarioParametros) c.list().get(0);
				
			} else {
				return (ItinerarioParametros) c.uniqueResult();
			}
		} else {
			return (ItinerarioParametros) c.uniqueResult();
		}
	}
	
}
