/*
 * Plain holder for a list of Pagamento records, with no logic of its own.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.lanbemex.vendaweb.entidades.Pagamento;

import java.util.List;

public class PagamentoPendente {

	/**
	 * Package-private, so classes in this package can read or replace the list without the
	 * accessors.
	 */
	List<Pagamento> lsPagamento;

	public List<Pagamento> getLsPagamento() {
		return lsPagamento;
	}

	public void setLsPagamento(List<Pagamento> lsPagamento) {
		this.lsPagamento = lsPagamento;
	}

}
