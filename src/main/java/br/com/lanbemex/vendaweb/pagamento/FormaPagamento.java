/*
 * Defines three payment kinds, CREDITO, DEBITO and CASHBACK, with no extra data.
 */
package br.com.lanbemex.vendaweb.pagamento;

public enum FormaPagamento {

	CREDITO, DEBITO, CASHBACK
	
}
