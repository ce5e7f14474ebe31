/*
 * Classifies the status string by a case-insensitive match against the StatusTransacao names, so
 * "confirmada" also confirms. A null or unknown status fails both checks.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento;

/**
 * Status of a Sitef Pix payment; nit identifies the transaction at the gateway.
 */
public class ResponseApiPagamentoStatusSitef implements ResponseApiPagamentoStatus {

	private static final long serialVersionUID = 1L;

	public enum StatusTransacao {
		CONFIRMADA, DEVOLVIDA, NEGADO_OPERADORA;
	}

	private String status;
	private String nit;

	public boolean isTransacaoConfirmada() {
		return StatusTransacao.CONFIRMADA.name().equalsIgnoreCase(status);
	}

	public boolean isTransacaoCanceladaOuNaoAutorizada() {
		return StatusTransacao.DEVOLVIDA.name().equalsIgnoreCase(status)
				|| StatusTransacao.NEGADO_OPERADORA.name().equalsIgnoreCase(status);
	}

	public String getStatus() {
		return status;
	}

	public String getNit() {
		return nit;
	}

	/**
	 * SitefPixProvider calls this to replace the nit with the one saved on the confirmation before
	 * it tests the status.
	 */
	public void setNit(String nit) {
		this.nit = nit;
	}
}
