package br.com.lanbemex.vendaweb.rjapi.pagamento.providers.izipaypix;

import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoPagarDadosExtras;

/**
 * These are the gateway-specific extras from the pay response. IzipayPixProvider reads montante,
 * entidade and validade from them.
 */
public class ResponseApiPagamentoPagarDadosExtrasIzipayPix implements ResponseApiPagamentoPagarDadosExtras {
	
	private String montante;
	private String entidade;
	/**
	 * Kept as a raw string. A non-null validade is what marks the payment as pending in
	 * IzipayPixProvider.
	 */
	private String validade;
	/**
	 * @return the montante
	 */
	public String getMontante() {
		return montante;
	}
	/**
	 * @param montante the montante to set
	 */
	public void setMontante(String montante) {
		this.montante = montante;
	}
	/**
	 * @return the entidade
	 */
	public String getEntidade() {
		return entidade;
	}
	/**
	 * @param entidade the entidade to set
	 */
	public void setEntidade(String entidade) {
		this.entidade = entidade;
	}
	/**
	 * @return the validade
	 */
	public String getValidade() {
		return validade;
	}
	/**
	 * @param validade the validade to set
	 */
	public void setValidade(String validade) {
		this.validade = validade;
	}
	
}
