/*
 * Classifies the status string by an exact, case-sensitive match against the StatusTransacao
 * names. A null, lower-case or unknown status fails every check.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento;

/**
 * Status of a Nupay payment, with Nupay's own status names.
 */
public class ResponseApiPagamentoStatusNupay implements ResponseApiPagamentoStatus {

	private static final long serialVersionUID = 1L;

	public enum StatusTransacao {
		WAITING_PAYMENT_METHOD, AUTHORIZED, COMPLETED, CANCELLED, ERROR;
	}

	private String status;
	private String referenceId;

	/**
	 * Both AUTHORIZED and COMPLETED count as paid. WAITING_PAYMENT_METHOD matches none of the
	 * three checks.
	 */
	public boolean isPagamentoAutorizadoOuFinalizado() {
		return StatusTransacao.AUTHORIZED.name().equals(status) || StatusTransacao.COMPLETED.name().equals(status);
	}

	public boolean isPagamentoCancelado() {
		return StatusTransacao.CANCELLED.name().equals(status);
	}

	public boolean isPagamentoComErro() {
		return StatusTransacao.ERROR.name().equals(status);
	}

	public String getStatus() {
		return status;
	}

	public String getReferenceId() {
		return referenceId;
	}
}
