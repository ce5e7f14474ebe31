/*
 * Generic DAO for AdyenPix keyed by Long, adding methods that take Adyen library objects instead
 * of the entity: a PaymentResult to save and a NotificationRequestItem to update status.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.AdyenPix;

import com.adyen.notification.NotificationRequestItem;
import com.adyen.payment.PaymentResult;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly=true, propagation = Propagation.SUPPORTS)
public interface AdyenPixDAO extends GenericDAO<AdyenPix, Long>{

	/**
	 * Overloads the inherited salvar: it takes the Adyen PaymentResult and returns the AdyenPix
	 * entity, in a read-write transaction.
	 */
	@Transactional
	AdyenPix salvar(PaymentResult resultadoPayment);
	
	AdyenPix buscarPorPspReference(String pspReference);
	
	/**
	 * Has no method-level annotation, so it runs read-only with SUPPORTS propagation and returns a
	 * primitive int.
	 */
	int atualizarStatusPagamentosPix(NotificationRequestItem notificacao);
	
	
}
