/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package br.com.lanbemex.vendaweb.pagamento;

public interface ParametrosGateway {
}
