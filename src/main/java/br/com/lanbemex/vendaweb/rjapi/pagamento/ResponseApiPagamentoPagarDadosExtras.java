/*
 * An empty marker type that lets the extra field hold any provider-specific payload class.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento;

public interface ResponseApiPagamentoPagarDadosExtras {

}
