/*
 * Saves AdyenPix records built from payment results and finds one by PSP reference. It also
 * applies an Adyen notification to the stored record through a named update, binding the
 * notification's operations list and additionalData map as JSON text.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.AdyenPixDAO;
import br.com.lanbemex.vendaweb.entidades.AdyenPix;

import com.adyen.notification.NotificationRequestItem;
import com.adyen.payment.PaymentResult;
import com.google.gson.GsonBuilder;

import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("adyenPixDAO")
public class AdyenPixHibernateDAO extends GenericHibernateDAO<AdyenPix, Long> implements AdyenPixDAO {
	
	@Autowired
	public AdyenPixHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
	
	@Override
	public AdyenPix buscarPorPspReference(String pspReference) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		c.add(Restrictions.eq("pspReference", pspReference));
		
		// Null when no record has the reference; uniqueResult throws if several do.
		return (AdyenPix) c.uniqueResult();
	}
	
	@Override
	public AdyenPix salvar(PaymentResult paymentResult) {
		AdyenPix pixResponse = new AdyenPix(paymentResult);
		
		return this.salvar(pixResponse);
	}
	
	@Override
	public int atualizarStatusPagamentosPix(NotificationRequestItem notificacao) {
		
		Query queryUpdate = getSession().getNamedQuery("AdyenPix_AtualizaStatusPagamentoPix")
				.setLong("amount", notificacao.getAmount().getValue())
				.setString("eventCode", notificacao.getEventCode())
				.setString("eventDate", "")
				.setString("merchantReference", notificacao.getMerchantReference())
				.setString("originalReference", notificacao.getOriginalReference())
				.setString("reason", notificacao.getReason())
				.setBoolean("success", notificacao.isSuccess())
				.setString("paymentMethod", notificacao.getPaymentMethod())
				.setString("operations", montaOperationsString(notificacao.getOperations()))
				.setString("additionalData", montaAdditionalDataString(notificacao.getAdditionalData()))
				.setString("pspReference", notificacao.getPspReference());
		
		return queryUpdate.executeUpdate();
	}
	
	/**
	 * Gson writes a map {"k":"v"} as {"k":"v"} and a null map as the text null.
	 */
	private String montaAdditionalDataString(Map<String, String> additionalData) {		
		return new GsonBuilder().create().toJson(additionalData);
	}
	
	/**
	 * A list holding a and b becomes ["a","b"].
	 */
	private String montaOperationsString(List<String> operations) {		
		return new GsonBuilder().create().toJson(operations);		
	}
}
