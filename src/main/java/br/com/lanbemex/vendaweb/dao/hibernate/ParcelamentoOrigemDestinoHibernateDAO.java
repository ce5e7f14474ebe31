/*
 * Finds the installment rule for a route whose validity period contains the travel date, using
 * inclusive bounds on dataInicio and dataFim.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.ParcelamentoOrigemDestinoDAO;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.entidades.ParcelamentoOrigemDestino;

import java.util.Date;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("ParcelamentoOrigemDestinoDAO")
public class ParcelamentoOrigemDestinoHibernateDAO extends GenericHibernateDAO<ParcelamentoOrigemDestino, Integer>
		implements ParcelamentoOrigemDestinoDAO {

	@Autowired
	public ParcelamentoOrigemDestinoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public ParcelamentoOrigemDestino buscarParcelamentoOrigemDestino(OrigemDestino origemDestino, Date dataViagem,String classe) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("origemDestino", origemDestino));
		c.add(Restrictions.le("dataInicio", dataViagem));
		c.add(Restrictions.ge("dataFim", dataViagem));
		// When periods overlap and several rows match, the query runs a second time and its first
		// row is returned; no order is set, so the database decides which row comes first. With
		// zero or one row, uniqueResult gives null or that row.
		if (c.list().size() > 1) {
			return (ParcelamentoOrigemDestino) c.list().get(0);
		} else {

			return (ParcelamentoOrigemDestino) c.uniqueResult();
		}

	}

}
