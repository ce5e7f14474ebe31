/*
 * Holds the status string of an Izipay Pix payment notification and classifies it by matching it,
 * ignoring case, against the names of the enum constants.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.providers.izipaypix;

import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoStatus;

public class ResponseApiPagamentoStatusIzipayPix implements ResponseApiPagamentoStatus {

	public enum StatusTransacao {
		PIX_AUTORIZADO_PAGAMENTO, PIX_PENDENTE_PAGAMENTO, DEVOLVIDA;
	}
	
	/**
	 * A null status matches no constant, since equalsIgnoreCase(null) returns false, so all three
	 * checks return false.
	 */
	private String status;
	
	public boolean isPagamentoAutorizado(){
		return StatusTransacao.PIX_AUTORIZADO_PAGAMENTO.name().equalsIgnoreCase(this.getStatus());
	}
	
	public boolean isPagamentoCancelado(){
		return StatusTransacao.DEVOLVIDA.name().equalsIgnoreCase(this.getStatus());
	}
	
	public boolean isPagamentoPendente(){
		return StatusTransacao.PIX_PENDENTE_PAGAMENTO.name().equalsIgnoreCase(this.getStatus());
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}
}
