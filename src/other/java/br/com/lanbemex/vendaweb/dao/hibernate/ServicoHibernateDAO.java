/*
 * Criteria queries over Servico entities. One searches by id and by service type, and each of
 * these filters can be skipped. The other two match services whose linha or classe association is
 * one of the entities in a given list.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.ServicoDAO;
import br.com.lanbemex.vendaweb.entidades.Classe;
import br.com.lanbemex.vendaweb.entidades.Linha;
import br.com.lanbemex.vendaweb.entidades.Servico;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("servicoDAO")
public class ServicoHibernateDAO extends GenericHibernateDAO<Servico, Integer>
		implements ServicoDAO {

	@Autowired
	public ServicoHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<Servico> procuraPorIdTipo(int id, String tipoServico) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// An id of 0 means any id and type T means any type, so procuraPorIdTipo(0, "T") returns
		// every Servico. tipoServico must not be null.
		if (id != 0) {
			c.add(Restrictions.eq("servicoId", id));
		}
		if (!tipoServico.equals("T")) {
			c.add(Restrictions.eq("tipoServico", tipoServico));
		}
		return c.list();
	}

	@Override
	public List<Servico> procuraPorLinhas(List<Linha> lsLinha) {
		Criteria criteria = getSession().createCriteria(getPersistentClass());
		// Matches services whose linha equals any of the given Linha entities.
		criteria.add(Restrictions.in("linha", lsLinha));
		return criteria.list();
	}

	@Override
	public List<Servico> procuraPorClasse(List<Classe> lsClasse) {
		Criteria criteria = getSession().createCriteria(getPersistentClass());
		// Same membership test as the line search, applied to the classe association.
		criteria.add(Restrictions.in("classe", lsClasse));
		return criteria.list();

	}

}
