/*
 * Contract for a payment gateway: charge a confirmation and refund one. Each call returns a
 * ConfirmacaoDePagamento.
 */
package br.com.lanbemex.vendaweb.pagamento;

import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;

public interface Pagamento {

	public ConfirmacaoDePagamento efetuarPagamento(ConfirmacaoDePagamento confirmacaoPagamento) throws PagamentoException;
	
	public ConfirmacaoDePagamento estornarPagamento(ConfirmacaoDePagamento confirmacaoPagamento) throws EstornoException;
}
