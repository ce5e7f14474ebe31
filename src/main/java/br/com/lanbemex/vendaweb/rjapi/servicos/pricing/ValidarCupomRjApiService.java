/*
 * Validates a discount coupon by posting the request to the pricing endpoint and returning the
 * CupomDesconto mapped from the reply.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.pricing;

import br.com.lanbemex.acessoxml.bean.CupomDesconto;
import br.com.lanbemex.acessoxml.rjapi.RjApiClient;
import br.com.lanbemex.acessoxml.rjapi.RjApiException;

public class ValidarCupomRjApiService {

	private RjApiClient rjApiClient;
	
	private static final String SERVICO_VALIDAR_DESCONTO ="pricing/validarDesconto";
	
	public ValidarCupomRjApiService(RjApiClient apiClient) {
		rjApiClient = apiClient;
	}
	
	public CupomDesconto validaCupomDesconto(RequestBodyValidarDesconto reqApiBody) throws Exception {
		try {
			CupomDesconto retornoApi = rjApiClient.post(SERVICO_VALIDAR_DESCONTO, reqApiBody, CupomDesconto.class);
			return retornoApi;
		} catch (RjApiException e) {
			// API failures become a generic Exception whose text is built from this method's name
			// and a fallback message. The original exception is not attached as the cause.
			String mensagemErro = e.getMessagemErro("validaCupomDesconto", "Ocorreu um erro ao buscar o cupom de desconto!");
			throw new Exception(mensagemErro);
		}
	}
	
}
