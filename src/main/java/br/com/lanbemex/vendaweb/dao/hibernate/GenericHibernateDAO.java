/*
 * Shared Hibernate base for the DAOs. The entity class comes from the subclass's generic type
 * argument, basic CRUD goes through HibernateTemplate, and Criteria helpers build queries on the
 * current session. Template failures are rethrown through convertHibernateAccessException as
 * Spring data access exceptions.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.GenericDAO;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class GenericHibernateDAO<T, ID extends Serializable> extends
		HibernateDaoSupport implements GenericDAO<T, ID> {

	/**
	 * Read at construction from the direct superclass's type arguments, so this works only when a
	 * subclass extends GenericHibernateDAO with concrete types. For example, EmpresaHibernateDao
	 * yields Empresa.class; if this class is used directly, its superclass is not parameterized
	 * and the cast fails.
	 */
	private final Class<T> persistentClass = (Class<T>) ((ParameterizedType) getClass()
			.getGenericSuperclass()).getActualTypeArguments()[0];

	public Class<T> getPersistentClass() {
		return persistentClass;
	}

	@Override
	public void apagar(final T entity) {
		try {
			getHibernateTemplate().delete(entity);
		} catch (HibernateException ex) {
			throw convertHibernateAccessException(ex);
		}
	}

	@Override
	public T buscarPorId(ID id) {
		try {
			return getHibernateTemplate().get(getPersistentClass(), id);
		} catch (HibernateException ex) {
			throw convertHibernateAccessException(ex);
		}
	}

	@Override
	public List<T> buscarTodos() {
		try {
			return getHibernateTemplate().loadAll(getPersistentClass());
		} catch (HibernateException ex) {
			throw convertHibernateAccessException(ex);
		}
	}

	@Override
	public T salvar(T entity) {
		try {
			getHibernateTemplate().save(entity);

			// save assigns the generated identifier to the passed instance, and that same instance
			// is returned.
			return entity;
		} catch (HibernateException ex) {
			throw convertHibernateAccessException(ex);
		}
	}

	@Override
	public T salvarOuAtualizar(T entity) {
		try {
			getHibernateTemplate().saveOrUpdate(entity);

			return entity;
		} catch (HibernateException ex) {
			throw convertHibernateAccessException(ex);
		}
	}

	protected List<T> findByCriteria(Criterion... criterion) {
		try {
			// Uses the factory's current session rather than the template, so a session must
			// already be bound to the current context.
			Session sess = this.getHibernateTemplate().getSessionFactory()
					.getCurrentSession();
			Criteria crit = sess.createCriteria(getPersistentClass());
			for (Criterion c : criterion) {
				crit.add(c);
			}
			return crit.list();
		} catch (HibernateException ex) {
			throw convertHibernateAccessException(ex);
		}
	}

	protected Criteria makeCriteria() {
		Session sess = this.getHibernateTemplate().getSessionFactory()
				.getCurrentSession();
		Criteria crit = sess.createCriteria(getPersistentClass());
		return crit;
	}

	@Override
	public T atualizar(T entity) {
		// merge copies the state onto a persistent instance and returns that instance; the
		// argument itself stays detached.
		return getHibernateTemplate().merge(entity);
	}

	@Override
	public Long count(String campo, Object o) {
		Criteria c = makeCriteria();
		c.add(Restrictions.eq(campo, o));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.setProjection(Projections.rowCount());

		return HibernateFix.count(c.list());
	}
}
