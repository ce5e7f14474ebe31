/*
 * Carries the status text of a MobiPix payment notification and tests it against three known
 * values, ignoring case. A null or unknown status makes every test return false.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.providers.mobipix;

import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoStatus;

public class ResponseApiPagamentoStatusMobiPix implements ResponseApiPagamentoStatus {

	public enum StatusTransacao {

		CONFIRMADA,
		DEVOLVIDA,
		NEGADO_OPERADORA;
	}

	private String status;

	public boolean isPagamentoConfirmado() {
		return StatusTransacao.CONFIRMADA.name().equalsIgnoreCase(getStatus());
	}

	public boolean isPagamentoCancelado() {
		return StatusTransacao.DEVOLVIDA.name().equalsIgnoreCase(getStatus());
	}

	public boolean isPagamentoNegadoOperadora() {
		return StatusTransacao.NEGADO_OPERADORA.name().equalsIgnoreCase(getStatus());
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
