/*
 * Queries CupomDesconto records in two ways: whether a coupon description was already used, with
 * status true, by a given document, and which coupon belongs to a cart. Each method catches any
 * exception, logs it at info level and returns false or null, so a caller sees a failure the same
 * way as no match.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.CupomDescontoDAO;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.CupomDesconto;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("cupomDescontoDAO")
public class CupomDescontoHibernateDAO extends GenericHibernateDAO<CupomDesconto, Integer> implements CupomDescontoDAO {

	private static Logger log = Logger.getLogger(CupomDescontoHibernateDAO.class);

    @Autowired
    public CupomDescontoHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
        setSessionFactory(sessionFactory);
    }

	@Override
	public boolean verificaUsoDoCupom(String cupom, String documento) {
		try {
			Criteria c = super.getSession().createCriteria(this.getPersistentClass());
	        c.add(Restrictions.eq("descricao", cupom));
	        c.add(Restrictions.eq("documento", documento));
	        c.add(Restrictions.eq("status", true));
	        // Any count above zero means the coupon is treated as already used by that document.
	        List<CupomDesconto> cupons = c.list();
	        return cupons.size() > 0;
		} catch (Exception e) {
			log.info("ERRO AO VERIFICAR CUPOM DE DESCONTO ", e);
			return false;
		}
	}

	@Override
	public CupomDesconto buscarPorCarrinhoId(Carrinho idCarrinho) {
		try {
			Criteria c = super.getSession().createCriteria(this.getPersistentClass());
	        // The Carrinho entity itself is the compared value, so carrinhoId is an association;
	        // if two coupons share a cart, uniqueResult throws and the catch returns null.
	        c.add(Restrictions.eq("carrinhoId", idCarrinho));
	        return (CupomDesconto)c.uniqueResult();
		} catch (Exception e) {
			log.info("ERRO AO BUSCAR POR CARRINHO ID ", e);
			return null;
		}
	}

}
