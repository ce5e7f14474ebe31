/*
 * Reads ParametrosOperador rows by chave, either a single key through uniqueResult or several keys
 * at once through an IN restriction.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.ParametrosOperadorDAO;
import br.com.lanbemex.vendaweb.entidades.ParametrosOperador;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Implementação dos metodos de Parametros Operador DAO utilizando hibernate
 * 
 */
@Repository("parametrosOperadorDAO")
public class ParametrosOperadorHibernateDAO extends GenericHibernateDAO<ParametrosOperador, Integer>
		implements ParametrosOperadorDAO {

	/**
	 * Construtor padrão da classe.
	 * 
	 * @param factory
	 *            Sessão para conexão com a persistência.
	 */
	@Autowired
	public ParametrosOperadorHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	/**
	 * Returns null when no row has this chave; chave is expected to be unique.
	 */
	@Override
	public ParametrosOperador buscarPorChave(String chave) {
		Criteria cri = this.getSession().createCriteria(this.getPersistentClass());

		cri.add(Restrictions.eq("chave", chave));

		return (ParametrosOperador) cri.uniqueResult();
	}

	/**
	 * Keys with no row are left out, so passing three keys of which one is absent returns two
	 * rows, in no guaranteed order.
	 */
	@Override
	public List<ParametrosOperador> buscarVariasChaves(String... chave) {
		Criteria cri = this.getSession().createCriteria(this.getPersistentClass());

		cri.add(Restrictions.in("chave", chave));

		return (List<ParametrosOperador>) cri.list();
	}
}
