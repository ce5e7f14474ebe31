/*
 * Read-only lookups of PagamentoParametros with no argument, by company sigla, by gateway name, or
 * by both.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.PagamentoParametros;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
public interface PagamentoParametrosDAO extends GenericDAO<PagamentoParametros, Integer> {
	
	public PagamentoParametros buscarGateway();
	public PagamentoParametros buscarPorSiglaEmpresa(String sigla);
	public PagamentoParametros buscarPorGateway(String nome);
	/**
	 * Gateway comes first and sigla second; both are Strings, so a swap compiles.
	 */
	public PagamentoParametros buscarPorGatewaySigla(String gateway, String sigla);
}
