/*
 * Holds a payment status string and reports, by case-insensitive comparison with enum constant
 * names, whether it means approved, network-rejected or declined by the entity.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.providers.payu;

import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoStatus;

public class ResponseApiPagamentoStatusPayu implements ResponseApiPagamentoStatus {

	private String status;
	
	public enum StatusTransacao {
		APPROVED,
		PAYMENT_NETWORK_REJECTED,
		ENTITY_DECLINED,
		INSUFFICIENT_FUNDS,
		INVALID_CARD,
		CONTACT_THE_ENTITY,
		BANK_ACCOUNT_ACTIVATION_ERROR,
		INVALID_BANK_ACCOUNT
	}
	
	public boolean isPagamentoAutorizado() {
		// Calling equalsIgnoreCase on the constant name means "approved" also matches, and a null
		// status yields false instead of throwing.
		return StatusTransacao.APPROVED.name().equalsIgnoreCase(getStatus());
	}

	public boolean isPagamentoRejeitado() {
		// Only three of the eight constants have checks.
		return StatusTransacao.PAYMENT_NETWORK_REJECTED.name().equalsIgnoreCase(getStatus());
	}

	public boolean isPagamentoNegadoOperadora() {
		return StatusTransacao.ENTITY_DECLINED.name().equalsIgnoreCase(getStatus());
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
