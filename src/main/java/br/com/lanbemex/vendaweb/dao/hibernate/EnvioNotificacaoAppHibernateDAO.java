/*
 * Lists active EnvioNotificacaoApp rows in two ways: rows not yet sent whose dataEnvio equals the
 * current moment, and rows already sent whose dataEnvio falls on or after a bound computed from
 * today. Both queries also require ativo = true and return the plain Criteria list, which is empty
 * when nothing matches.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.EnvioNotificacaoAppDAO;
import br.com.lanbemex.vendaweb.entidades.EnvioNotificacaoApp;
import br.com.lanbemex.vendaweb.util.DateUtil;

import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("envioNotificacaoAppDAO")
public class EnvioNotificacaoAppHibernateDAO extends GenericHibernateDAO<EnvioNotificacaoApp, Integer> implements EnvioNotificacaoAppDAO
{

	@Autowired
	public EnvioNotificacaoAppHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}


	@Override
	public List<EnvioNotificacaoApp> buscarNotificacoesCadastradas() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("dataEnvio", new Date()));
		c.add(Restrictions.eq("notificacaoEnviada", Boolean.FALSE));
		c.add(Restrictions.eq("ativo", Boolean.TRUE));
		
		return c.list();
	}


	@Override
	public List<EnvioNotificacaoApp> buscarNotificacoesEnviadas() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		DateUtil du = new DateUtil();
		// somarDia is given the current date and -180, and Restrictions.ge keeps the rows whose
		// dataEnvio is at or after the date it returns.
		c.add(Restrictions.ge("dataEnvio", du.somarDia(new Date(), -180)));
		c.add(Restrictions.eq("notificacaoEnviada", Boolean.TRUE));
		c.add(Restrictions.eq("ativo", Boolean.TRUE));
		
		return c.list();
	}

}
