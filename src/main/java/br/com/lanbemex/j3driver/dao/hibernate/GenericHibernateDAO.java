/*
 * Hibernate base for the DAOs. A subclass fixes T in its extends clause, and reflection reads that
 * type argument when the instance is created. Every query targets that class through Spring's
 * HibernateTemplate or the session factory's current session. Template calls turn
 * HibernateException into Spring data-access exceptions. The criteria helpers serve count and
 * subclass queries, and count also needs the entity to map an activo property.
 */
package br.com.lanbemex.j3driver.dao.hibernate;

import br.com.lanbemex.j3driver.dao.GenericDAO;
import br.com.lanbemex.vendaweb.dao.hibernate.HibernateFix;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

@SuppressWarnings("unchecked")
public class GenericHibernateDAO<T, ID extends Serializable> extends
		HibernateDaoSupport implements GenericDAO<T, ID> {
	/**
	 * The runtime class must directly extend GenericHibernateDAO with a concrete first type
	 * argument; for example, LocalidadeHibernateDAO yields Localidade.class. Otherwise the cast to
	 * ParameterizedType or Class throws during construction.
	 */
	private Class<T> persistentClass = (Class<T>) ((ParameterizedType) this
			.getClass().getGenericSuperclass()).getActualTypeArguments()[0];

			public Class<T> getPersistentClass() {
				return this.persistentClass;
			}

			public void apagar(T t) {
				try {
					getHibernateTemplate().delete(t);
				} catch (HibernateException ex) {
					throw convertHibernateAccessException(ex);
				}
			}

			public T buscarPorId(ID id) {
				try {
					return getHibernateTemplate()
							.get(getPersistentClass(), id);
				} catch (HibernateException ex) {
					throw convertHibernateAccessException(ex);
				}
			}

			public List<T> buscarTodos() {
				try {
					return getHibernateTemplate().loadAll(getPersistentClass());
				} catch (HibernateException ex) {
					throw convertHibernateAccessException(ex);
				}
			}

			public T salvar(T t) {
				try {
					getHibernateTemplate().save(t);
				} catch (HibernateException ex) {
					throw convertHibernateAccessException(ex);
				}
				// Returns the same instance that was passed in.
				return t;
			}

			/**
			 * Uses getCurrentSession, so a session must be bound to the thread, for example by an
			 * open transaction. All the given criteria are combined with AND.
			 */
			protected List<T> findByCriteria(Criterion... criterion) {
				try {
					Criteria crit = this.getHibernateTemplate()
							.getSessionFactory().getCurrentSession()
							.createCriteria(getPersistentClass());
					for (Criterion c : criterion) {
						crit.add(c);
					}
					return crit.list();
				} catch (HibernateException ex) {
					throw convertHibernateAccessException(ex);
				}
			}

			protected Criteria makeCriteria() {
				return this.getHibernateTemplate().getSessionFactory()
						.getCurrentSession().createCriteria(getPersistentClass());
			}

			@Override
			public T atualizar(T t) {
		// merge returns the persistent instance, which may be a different object than the
		// argument, so callers should keep the returned value.
		return getHibernateTemplate().merge(t);
			}

			@Override
			public Long count(String fild, Object val) {
				// Counts only rows where fild equals val and activo is true. The rowCount
				// projection's result list is handed to HibernateFix.count to produce the Long.
				Criteria c = makeCriteria();
				c.add(Restrictions.eq(fild, val));
				c.add(Restrictions.eq("activo", Boolean.TRUE));
				c.setProjection(Projections.rowCount());
				return HibernateFix.count(c.list());
			}
}
