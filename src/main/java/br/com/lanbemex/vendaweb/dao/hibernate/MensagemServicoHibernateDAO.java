/*
 * Looks up MensagemServico records with Criteria queries on the Hibernate session from the
 * injected sessionFactory. One method finds the active message for an origin, a destination and an
 * optional service; the other reads the highest id.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.MensagemServicoDAO;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.MensagemServico;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("mensagemServicoDAO")
public class MensagemServicoHibernateDAO extends GenericHibernateDAO<MensagemServico, Integer> implements MensagemServicoDAO {

	@Autowired
	public MensagemServicoHibernateDAO(@Qualifier(value="sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
	
	/**
	 * A null servico matches only rows whose servico is null, not any service. When several rows
	 * match, the first of an unordered list is returned; otherwise uniqueResult yields the single
	 * row or null.
	 */
	@Override
	public MensagemServico buscarMensagem(Localidade origem, Localidade destino, String servico) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("ativo", true));
		c.add(Restrictions.eq("origem", origem));
		c.add(Restrictions.eq("destino", destino));
		if (servico != null)
			c.add(Restrictions.eq("servico", servico));
		else
			c.add(Restrictions.isNull("servico"));
		if (c.list().size() > 1)
			return (MensagemServico) c.list().get(0);
		return (MensagemServico) c.uniqueResult();
	}

	/**
	 * Sorts by mensagemServicoId in descending order and keeps one row, giving 0 on an empty
	 * table; for ids 3, 7 and 12, the result is 12.
	 */
	@Override
	public Integer buscarMaiorId() {
		Criteria c = this.getSession().createCriteria(MensagemServico.class);
		c.addOrder(Order.desc("mensagemServicoId"));
		c.setMaxResults(1);
		MensagemServico ms = (MensagemServico) c.uniqueResult();
		return ms == null ? 0 : ms.getMensagemServicoId();
	}

}
