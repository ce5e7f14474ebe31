// Stand-in (no network) for the PagSeguro charges client library: environments (both answered locally)
package br.com.lanbemex.pagseguro.operation;

public enum Ambiente {
	PRODUCTION, SANDBOX;
}
