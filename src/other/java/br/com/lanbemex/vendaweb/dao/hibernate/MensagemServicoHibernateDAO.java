/*
 * Finds the active service message (MensagemServico) for an origin–destination pair, optionally
 * narrowed to one service. It uses a Criteria query on the session that the constructor wires to
 * the "sessionFactory" bean.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.MensagemServicoDAO;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.MensagemServico;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("mensagemServicoDAO")
public class MensagemServicoHibernateDAO extends GenericHibernateDAO<MensagemServico, Integer> implements
				MensagemServicoDAO {
	
	@Autowired
    public MensagemServicoHibernateDAO(@Qualifier("sessionFactory")SessionFactory factory) {
        super();
        setSessionFactory(factory);
    }

	@Override
	public MensagemServico buscarMensagem(Localidade origem, Localidade destino, String servico) {

	    Criteria c = getSession().createCriteria(getPersistentClass());
	    
	    // Only messages whose ativa field equals 1 are considered.
	    c.add(Restrictions.eq("ativa", 1));
	    c.add(Restrictions.eq("origem", origem));
	    c.add(Restrictions.eq("destino", destino));
	    // A null servico matches only messages that have no servico at all, not every message for
	    // the pair.
	    if(servico != null){
	    	c.add(Restrictions.eq("servico", servico));
	    }else{
	    	c.add(Restrictions.isNull("servico"));
	    }
	    
	    // When several messages match, the first one from list() is returned; otherwise
	    // uniqueResult gives the single match or null.
	    if (c.list().size() > 1) {
		return (MensagemServico) c.list().get(0);
	    } else {
		return (MensagemServico) c.uniqueResult();
	    }
	}

}
