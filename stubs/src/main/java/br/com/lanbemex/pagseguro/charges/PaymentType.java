// Stand-in (no network) for the PagSeguro charges client library: payment types
package br.com.lanbemex.pagseguro.charges;

public enum PaymentType {
	CREDIT_CARD;
}
