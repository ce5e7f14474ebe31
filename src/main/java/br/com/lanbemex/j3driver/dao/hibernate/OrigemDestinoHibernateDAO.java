/*
 * Criteria queries over OrigemDestino rows linking an origin and a destination Localidade. All
 * lookups except the company-code one are limited to status true. Pairs are matched either by
 * Localidade entities or by numeric ids given as strings. Those strings are parsed with
 * Integer.valueOf, which throws NumberFormatException on non-numeric text. The two single-result
 * group lookups map group "1001" to "MILEU" before filtering. Each method builds its criteria on
 * getSession() from the injected session factory.
 */
package br.com.lanbemex.j3driver.dao.hibernate;

import br.com.lanbemex.j3driver.dao.OrigemDestinoDAO;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.j3driver.entidades.OrigemDestino;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("j3OrigemDestinoDAO")
public class OrigemDestinoHibernateDAO extends
		GenericHibernateDAO<OrigemDestino, Integer> implements
		OrigemDestinoDAO {

	@SuppressWarnings("unchecked")
	@Autowired
	public OrigemDestinoHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Boolean existeOrigemDestino(String grupo, Localidade origem, Localidade destino) {
		// True when at least one active row matches group, origin and destination. The group is
		// used exactly as given, without the 1001 mapping.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("grupo", grupo));
		c.add(Restrictions.eq("localidadeOrigem", origem));
		c.add(Restrictions.eq("localidadeDestino", destino));
		c.add(Restrictions.eq("status", Boolean.TRUE));
		if (c.list().isEmpty()) {
			return false;
		} else {
			return true;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<OrigemDestino> buscarOrigemDestino(Localidade origem, Localidade destino) {
		// Returns every active row for the pair, across all groups.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("localidadeOrigem", origem));
		c.add(Restrictions.eq("localidadeDestino", destino));
		c.add(Restrictions.eq("status", Boolean.TRUE));
		return c.list();
	}

	@Override
	public OrigemDestino buscarOrigemDestino(String grupo, Localidade origem, Localidade destino) {
		// grupo must be non-null because equals is called on it. uniqueResult gives null when no
		// row matches and throws when the group holds more than one active row for the pair.
		Criteria c = getSession().createCriteria(getPersistentClass());
		// group "1001" is stored as "MILEU"
		c.add(Restrictions.eq("grupo", (grupo.equals("1001")) ? "MILEU": grupo));
		c.add(Restrictions.eq("localidadeOrigem", origem));
		c.add(Restrictions.eq("localidadeDestino", destino));
		c.add(Restrictions.eq("status", Boolean.TRUE));
		return (OrigemDestino) c.uniqueResult();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<OrigemDestino> buscarEmpresaPorOrigemDestinoId(String idOrigem,
			String idDestino) {
		// Filters on the nested id properties. For example, ("12","34") matches
		// localidadeOrigem.localidadeId 12 and localidadeDestino.localidadeId 34.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("localidadeOrigem.localidadeId",
				Integer.valueOf(idOrigem)));
		c.add(Restrictions.eq("localidadeDestino.localidadeId",
				Integer.valueOf(idDestino)));
		c.add(Restrictions.eq("status", Boolean.TRUE));
		return c.list();
	}

	@Override
	public OrigemDestino buscarOrigemDestino(String grupo, String idOrigem, String idDestino) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Same 1001-to-MILEU mapping as the entity-based overload, so grupo must also be non-null
		// here.
		c.add(Restrictions.eq("grupo", (grupo.equals("1001")) ? "MILEU": grupo));
		c.add(Restrictions.eq("localidadeOrigem.localidadeId", Integer.valueOf(idOrigem)));
		c.add(Restrictions.eq("localidadeDestino.localidadeId", Integer.valueOf(idDestino)));
		c.add(Restrictions.eq("status", Boolean.TRUE));
		OrigemDestino orig = (OrigemDestino) c.uniqueResult();
		
		return orig;
		
		
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<OrigemDestino> buscarDestinosPorOrigem(String origem) {
		// All active pairs leaving the given origin id, across every group and destination.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("localidadeOrigem.localidadeId",
				Integer.valueOf(origem)));
		c.add(Restrictions.eq("status", Boolean.TRUE));
		return c.list();
	}

	@Override
	public OrigemDestino buscaLocalidadePorCodigo(String codigo) {
	    // Matches the code against either the origin or the destination company city code,
	    // including inactive rows. Returns the first of any matches; the else branch runs only on
	    // an empty result, where uniqueResult yields null.
	    Criteria c = getSession().createCriteria(getPersistentClass());
	    c.add(Restrictions.or(Restrictions.eq("codCidadeEmpresaOrigem",  codigo), 
		    		Restrictions.eq("codCidadeEmpresaDestino", codigo) 
		    		));
	    if(c.list().size() > 0){
		return (OrigemDestino) c.list().get(0);
	    }else{
		return (OrigemDestino) c.uniqueResult();
	    }
	}
}
