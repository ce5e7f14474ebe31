/*
 * Contract for reading a customer's loyalty points balance and the minimum amount needed for a
 * redemption, both returned as plain ints.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade;

import br.com.lanbemex.vendaweb.rjapi.RjApiException;

public interface PontoRjApiService {
	public int buscarSaldoDePontos(int clienteId, int empresaId) throws RjApiException;
	public int buscarValorMinimoDeResgate() throws RjApiException;
}
