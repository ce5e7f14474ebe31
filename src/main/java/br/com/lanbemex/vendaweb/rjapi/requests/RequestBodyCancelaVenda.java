/*
 * Request body for cancelling a sale: the transacao id, the validarMulta flag and the nested
 * EstornoCancelaVenda refund data.
 */
package br.com.lanbemex.vendaweb.rjapi.requests;

import br.com.lanbemex.vendaweb.rjapi.beans.EstornoCancelaVenda;

public class RequestBodyCancelaVenda {

	private String transacao;
	
	private boolean validarMulta;
	
	/**
	 * Null until setEstorno is called; validarMulta, being primitive, starts false.
	 */
	private EstornoCancelaVenda estorno;

	public String getTransacao() {
		return transacao;
	}

	public void setTransacao(String transacao) {
		this.transacao = transacao;
	}

	public boolean isValidarMulta() {
		return validarMulta;
	}

	public void setValidarMulta(boolean validarMulta) {
		this.validarMulta = validarMulta;
	}

	public EstornoCancelaVenda getEstorno() {
		return estorno;
	}

	public void setEstorno(EstornoCancelaVenda estorno) {
		this.estorno = estorno;
	}

}
