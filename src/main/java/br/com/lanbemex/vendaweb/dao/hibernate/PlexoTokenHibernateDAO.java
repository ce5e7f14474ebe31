/*
 * Persists and updates PlexoToken rows that tie a web session id and a customer e-mail to a saved
 * payment instrument. A token is first created from the session id and e-mail, can later be found
 * by either key, and is completed by atualizarIntrumentToken with the instrument data from the
 * authorization response.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.bean.DadosObjetcResponseAuthPlexo;
import br.com.lanbemex.vendaweb.bean.ResponseAuthPlexo;
import br.com.lanbemex.vendaweb.dao.PlexoTokenDAO;
import br.com.lanbemex.vendaweb.entidades.PlexoToken;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

import uy.com.plexo.models.PaymentInstrument;

@Repository("plexoTokenDAO")
public class PlexoTokenHibernateDAO extends GenericHibernateDAO<PlexoToken, Long> implements PlexoTokenDAO {
	
	@Autowired
	public PlexoTokenHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
	/**
	 * Delegates to the inherited salvar and returns its result.
	 */
	@Override
	public PlexoToken salvar(String sessionId, String emailCliente) {
		return salvar(new PlexoToken(sessionId, emailCliente));
	}
	
	@Override
	public PlexoToken buscarPorSessionId(String sessionId) {
		Criteria  c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("sessionId", sessionId));
		return (PlexoToken)c.uniqueResult();
	}
	
	/**
	 * Several tokens with the same e-mail make uniqueResult throw.
	 */
	@Override
	public PlexoToken  buscarPorEmailCliente(String emailCliente) {
		Criteria  c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("emailCliente", emailCliente));
		return (PlexoToken)c.uniqueResult();
	}
	
	/**
	 * Binds the instrument token, name, issuer and status into the named query
	 * PlexoToken_AtualizaInstrumentToken, matching the row by session id. Returns the affected row
	 * count, which is zero when no token has that session id. The status is stored as its enum
	 * ordinal, so reordering that enum's constants changes what stored values mean. The response,
	 * its nested objects, the instrument and its issuer must all be non-null.
	 */
	@Override
	public int atualizarIntrumentToken(ResponseAuthPlexo responseAuth) {
		DadosObjetcResponseAuthPlexo dadosResponse = responseAuth.getObject().getObject();
		PaymentInstrument instrument = responseAuth.getObject().getObject().getPaymentInstrument();
		
		Query queryUpdate = getSession().getNamedQuery("PlexoToken_AtualizaInstrumentToken")
				.setString("token", instrument.getInstrumentToken())
				.setString("name", instrument.getName())
				.setString("issuer", instrument.getIssuer().getIssuer())
				.setInteger("status", instrument.getStatus().ordinal())
				.setString("sessionId", dadosResponse.getSessionId());
		
		return queryUpdate.executeUpdate();
	}

}
