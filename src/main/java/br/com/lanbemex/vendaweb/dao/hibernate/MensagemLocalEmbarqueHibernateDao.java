/*
 * Fetches the active MensagemLocalEmbarque tied to a given Localidade, using a Criteria query on
 * the Hibernate session that GenericHibernateDAO builds from the injected sessionFactory.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.MensagemLocalEmbarqueDao;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.MensagemLocalEmbarque;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("mensagemLocalEmbarqueDao")
public class MensagemLocalEmbarqueHibernateDao extends GenericHibernateDAO<MensagemLocalEmbarque, Integer> implements MensagemLocalEmbarqueDao{
	
	@Autowired
	public MensagemLocalEmbarqueHibernateDao(@Qualifier(value="sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * Matches localidadeEmbarque by entity and requires ativo = true. It returns null when no
	 * message matches, and uniqueResult throws if the locality has more than one active message.
	 */
	@Override
	public MensagemLocalEmbarque buscarMensagemPorLocalidade(Localidade localidade) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("localidadeEmbarque", localidade));
		c.add(Restrictions.eq("ativo", true));
		return (MensagemLocalEmbarque) c.uniqueResult();
	}

}
