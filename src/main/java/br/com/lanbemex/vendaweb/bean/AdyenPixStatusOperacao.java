/*
 * Holds the status, pspReference and error message of a Pix operation. It answers status questions
 * by comparing the status text with StatusOperacao constants, ignoring case.
 */
package br.com.lanbemex.vendaweb.bean;

public class AdyenPixStatusOperacao {
	private String status;
	private String pspReference;
	private String msgErro;
	
	public String getPspReference() {
		return pspReference;
	}
	
	public void setPspReference(String pspReference) {
		this.pspReference = pspReference;
	}
	
	public String getMsgErro() {
		return msgErro;
	}

	public void setMsgErro(String msgErro) {
		this.msgErro = msgErro;
	}
	
	public String getStatus() {
		return status;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Each is* check is false when status is null, since String.equalsIgnoreCase returns false for
	 * a null argument. A status that matches no constant makes all four checks false.
	 */
	public boolean isPendentePagamento() {
		return StatusOperacao.PIX_PENDENTE_PAGAMENTO.equalsIgnoreCase(this.status);
	}

	public boolean isAutorizadoPagamento() {
		return StatusOperacao.PIX_AUTORIZADO_PAGAMENTO.equalsIgnoreCase(this.status);
	}

	public boolean isNegadoOperadora() {
		return StatusOperacao.NEGADO_OPERADORA.equalsIgnoreCase(this.status);
	}

	public boolean isNegadoErro() {
		return StatusOperacao.NEGADO_ERRO.equalsIgnoreCase(this.status);
	}
}
