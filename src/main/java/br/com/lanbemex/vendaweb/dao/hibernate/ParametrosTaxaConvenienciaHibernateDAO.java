/*
 * Lists all convenience-fee parameter rows, ordered from the smallest to the largest qtdParcelas
 * so callers can step through installment counts in order.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.ParametrosTaxaConvenienciaDAO;
import br.com.lanbemex.vendaweb.entidades.ParametrosTaxaConveniencia;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Implementação dos dados de consulta das taxas de conveniencia
 * 
 *
 */
@Repository("parametrosTaxaConvenienciaDAO")
public class ParametrosTaxaConvenienciaHibernateDAO
		extends GenericHibernateDAO<ParametrosTaxaConveniencia, Integer>
		implements ParametrosTaxaConvenienciaDAO {

	/**
	 * Construtor padrão da classe.
	 * 
	 * @param factory Sessão para conexão com a persistência.
	 */
	@Autowired
	public ParametrosTaxaConvenienciaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	/**
	 * Applies no filter, so every row comes back, and an empty table gives an empty list. Because
	 * the order is ascending by qtdParcelas, rows for 6, 1 and 3 installments come back as 1, 3
	 * and 6, whatever order they were stored in.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<ParametrosTaxaConveniencia> buscarParametroTaxaConveniencia() {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.addOrder(Order.asc("qtdParcelas"));
		return c.list();
	}


}
