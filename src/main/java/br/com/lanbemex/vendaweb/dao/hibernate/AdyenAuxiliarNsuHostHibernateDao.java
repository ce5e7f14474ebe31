/*
 * Lists AdyenAuxiliarNsuHost rows whose status is still false and marks one row's status true by
 * id through a native SQL update. A caller reads the pending rows and flags each one after
 * handling it.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.AdyenAuxiliarNsuHostDao;
import br.com.lanbemex.vendaweb.entidades.AdyenAuxiliarNsuHost;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("adyenAuxiliarNsuHostDAO")
public class AdyenAuxiliarNsuHostHibernateDao extends GenericHibernateDAO<AdyenAuxiliarNsuHost, Integer> implements AdyenAuxiliarNsuHostDao {

	@Autowired
	public AdyenAuxiliarNsuHostHibernateDao(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
	
	@Override
	public List<AdyenAuxiliarNsuHost> buscarAdyenAuxiliarNsuHostPorStatus() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		// false is the pending state; rows flipped by atualizarStatus drop out of this list.
		c.add(Restrictions.eq("status", false));
		
		return c.list();
	}

	@Override
	public void atualizarStatus(Integer adyenAuxiliarNsuHostId) {
		
		StringBuilder sql = new StringBuilder();

		sql.append("update adyen_auxiliar_nsu_host a ");
		sql.append("set a.status=:status");
		sql.append(" where a.adyen_auxilar_nsu_host_id=:adyenAuxiliarNsuHostId ");
		
		// A native SQL update writes straight to the table, so AdyenAuxiliarNsuHost objects
		// already loaded in this session keep their old status until refreshed.
		Query query = getSession().createSQLQuery(sql.toString());
				
		query.setParameter("status", true);
		query.setParameter("adyenAuxiliarNsuHostId", adyenAuxiliarNsuHostId);
		
		// An id with no matching row updates nothing and raises no error.
		query.executeUpdate();
		
	}
}
