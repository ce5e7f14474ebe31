package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.PontoClienteDetalhe;

/**
 * No class-level transaction setting applies. The balance is a boxed Double, so callers must allow
 * for null.
 */
public interface PontoClienteDetalheDAO extends GenericDAO<PontoClienteDetalhe, Integer> {

	/**
	 * Ultimo lancamento de pontos do cliente.
	 */
	public PontoClienteDetalhe buscaPontosDoCliente(Cliente cliente);

	/**
	 * Soma dos pontos do cliente ainda validos.
	 */
	public Double buscaSaldoDePontosDoCliente(Cliente cliente);
}
