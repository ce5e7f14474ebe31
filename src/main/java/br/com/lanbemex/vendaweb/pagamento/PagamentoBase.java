/*
 * Template base for gateway payments. The public charge and refund calls each fetch the subclass's
 * gateway parameters first, then hand both to the matching abstract step. A static factory picks
 * the subclass from a gateway name.
 */
package br.com.lanbemex.vendaweb.pagamento;

import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.pagamento.pagseguro.PagamentoPagSeguro;
import br.com.lanbemex.vendaweb.pagamento.paygo.PagamentoPayGo;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

public abstract class PagamentoBase implements Pagamento {

	/**
	 * Looked up from the application context when each instance is built, so the Spring context
	 * must be ready before any subclass is created.
	 */
	protected ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);

	protected PagamentoBase() {

	}
	
	/**
	 * Parameters are fetched again on every call, not cached in the instance.
	 */
	public ConfirmacaoDePagamento efetuarPagamento(ConfirmacaoDePagamento confirmacaoPagamento) throws PagamentoException {
		ParametrosGateway params = getParametrosGateway();
		return processarPagamento(confirmacaoPagamento, params);
	}
	
	public ConfirmacaoDePagamento estornarPagamento(ConfirmacaoDePagamento confirmacaoPagamento) throws EstornoException {
		ParametrosGateway params = getParametrosGateway();
		return processarEstorno(confirmacaoPagamento, params);
	}
	
	protected abstract ConfirmacaoDePagamento processarPagamento(ConfirmacaoDePagamento confirmacaoPagamento, ParametrosGateway params) throws PagamentoException;
	
	protected abstract ConfirmacaoDePagamento processarEstorno(ConfirmacaoDePagamento confirmacaoPagamento, ParametrosGateway params) throws EstornoException;
	
	protected abstract ParametrosGateway getParametrosGateway();
	
	/**
	 * Matching is exact and case-sensitive: only "paygo" and "pagseguro" produce an instance. Any
	 * other value, including null or "PayGo", returns null, so callers must check the result.
	 */
	public static PagamentoBase newInstance(String gateway) {
		if("paygo".equals(gateway)) {
			return new PagamentoPayGo();
		} else if ("pagseguro".equals(gateway)) {
			return new PagamentoPagSeguro();
		} 
		return null;
	}
}
