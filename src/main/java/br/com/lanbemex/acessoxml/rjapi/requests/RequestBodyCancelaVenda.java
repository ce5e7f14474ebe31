package br.com.lanbemex.acessoxml.rjapi.requests;

import br.com.lanbemex.acessoxml.rjapi.beans.EstornoCancelaVenda;

/**
 * Request body for cancelling a sale identified by its transaction, with an optional refund.
 */
public class RequestBodyCancelaVenda {
	
	private String transacao;
	
	/**
	 * Primitive boolean, so validarMulta is false whenever the caller does not set it.
	 */
	private boolean validarMulta;
	
	private EstornoCancelaVenda estorno;

	/**
	 * @return the transacao
	 */
	public String getTransacao() {
		return transacao;
	}

	/**
	 * @param transacao the transacao to set
	 */
	public void setTransacao(String transacao) {
		this.transacao = transacao;
	}

	/**
	 * @return the validarMulta
	 */
	public boolean isValidarMulta() {
		return validarMulta;
	}

	/**
	 * @param validarMulta the validarMulta to set
	 */
	public void setValidarMulta(boolean validarMulta) {
		this.validarMulta = validarMulta;
	}

	/**
	 * @return the estorno
	 */
	public EstornoCancelaVenda getEstorno() {
		return estorno;
	}

	/**
	 * @param estorno the estorno to set
	 */
	public void setEstorno(EstornoCancelaVenda estorno) {
		this.estorno = estorno;
	}

}
