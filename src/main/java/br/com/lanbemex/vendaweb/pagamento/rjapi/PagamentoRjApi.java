/*
 * Runs a payment or a refund through the RJ API for one ConfirmacaoDePagamento, choosing the
 * gateway provider from its payment method. Each flow has three steps: the provider builds the
 * request, PagamentoRjApiService sends it, and the provider interprets the response. A payment
 * call also hands the provider to the service. RjApiException from the service is wrapped in
 * PagamentoRjApiException, and errors raised while interpreting the response propagate unchanged.
 */
package br.com.lanbemex.vendaweb.pagamento.rjapi;

import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.pagamento.PagamentoException;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.pagamento.PagamentoRjApiException;
import br.com.lanbemex.vendaweb.rjapi.pagamento.PagamentoRjApiService;
import br.com.lanbemex.vendaweb.rjapi.pagamento.RequestBodyPagamentoEstornar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.RequestBodyVendaBrokerConfirmar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoEstornar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiVendaBroker;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class PagamentoRjApi {
	
	private static Logger log = Logger.getLogger(PagamentoRjApi.class);
	
	@Autowired
	private ParametrosService parametrosService;
	
	/**
	 * Looked up from the Spring context at construction, so the context must already be available
	 * when this object is created.
	 */
	private PagamentoRjApiService pagamentoRjApiService = ApplicationContextHolder.getContext()
			.getBean(PagamentoRjApiService.class);
	
	public ConfirmacaoDePagamento efetuarPagamento(ConfirmacaoDePagamento confirmacaoPagamento)
			throws PagamentoRjApiException, PagamentoException {
		// An unsupported payment method gives a null provider, which fails with
		// NullPointerException in efetuaPagamentoApi rather than with PagamentoRjApiException.
		GatewayProvider provider = GatewayProviderFactory.criar(confirmacaoPagamento.getFormaPagamento());
		ResponseApiVendaBroker response = null;
		try {
			response = efetuaPagamentoApi(provider, confirmacaoPagamento);
			// The status-notification queue name returned by the API is saved on the confirmation
			// for whoever waits on that queue.
			confirmacaoPagamento.setRjApFilaTemporariaNotificacaoStatus(response.getFilaTemporariaNotificacaoStatus());
		} catch (RjApiException e) {
			throw new PagamentoRjApiException("RJ API - erro pagamento", e);
		}
		// This runs outside the try, so its PagamentoRjApiException reaches the caller without
		// being wrapped again.
		return trataResponsePagamento(provider, confirmacaoPagamento, response);
	}

	private ResponseApiVendaBroker efetuaPagamentoApi(GatewayProvider provider, ConfirmacaoDePagamento confirmacaoPagamento) throws RjApiException {
		RequestBodyVendaBrokerConfirmar request = provider.geraRequestPagamento(confirmacaoPagamento);
		// Logging dereferences the client data and the amount, so a request missing either one
		// fails here before anything is sent.
		log.info(String.format(
				"Pagamento RJ-API: processando pagamento => empresa_id: %s, formapago_id: %s, cliente: %s, valor: %s",
				request.getPagamento().getEmpresaId(),
				request.getPagamento().getFormapagoId(), 
				request.getPagamento().getDadosCliente().getNome(),
				request.getPagamento().getValorTransacao().toPlainString()));
		return this.pagamentoRjApiService.pagar(request, provider);
	}

	private ConfirmacaoDePagamento trataResponsePagamento(GatewayProvider provider, ConfirmacaoDePagamento confirmacaoPagamento, ResponseApiVendaBroker response) throws PagamentoRjApiException {
		// A null or empty provider in the receipt is treated as a failed call, and the gateway
		// never touches the confirmation.
		if(StringUtils.isEmpty(response.getComprovante().getProvider())) {
			throw new PagamentoRjApiException("Erro ao chamar serviço de pagamento (provider=null)!");
		}
		confirmacaoPagamento = provider.trataResponsePagamento(confirmacaoPagamento, response);
		// Set on the object the provider returned, which is the one this method hands back.
		confirmacaoPagamento.setRjApiPagamentoReference(response.getReference());
		return confirmacaoPagamento;
	}

	public boolean efetuarEstorno(ConfirmacaoDePagamento confirmacaoPagamento) throws PagamentoRjApiException, PagamentoException {
		GatewayProvider provider = GatewayProviderFactory.criar(confirmacaoPagamento.getFormaPagamento());
		ResponseApiPagamentoEstornar response = null;
		try {
			response = efetuarEstornoApi(provider, confirmacaoPagamento);
		} catch (RjApiException e) {
			throw new PagamentoRjApiException("RJ API - erro pagamento", e);
		}
		return trataResponseEstorno(provider, confirmacaoPagamento, response);
	}

	private ResponseApiPagamentoEstornar efetuarEstornoApi(GatewayProvider provider, ConfirmacaoDePagamento confirmacaoPagamento) throws RjApiException {
		RequestBodyPagamentoEstornar request = provider.geraRequestEstorno(confirmacaoPagamento);
		// The NuPay payment id is logged as the transaction, whichever provider built the request.
		log.info(String.format(
				"Pagamento RJ-API: processando estorno => transacao: %s, formapago_id: %s, valor: %s",
				request.getNupayPaymentId(),
				request.getFormapagoId(), 
				request.getValorEstornar()));
		return this.pagamentoRjApiService.estornar(request);
	}

	private boolean trataResponseEstorno(GatewayProvider provider, ConfirmacaoDePagamento confirmacaoPagamento, ResponseApiPagamentoEstornar response) throws PagamentoRjApiException {
		// The result is the provider's verdict alone; nothing on the confirmation is changed here.
		boolean estornoComSucesso = provider.trataResponseEstorno(confirmacaoPagamento, response);
		return estornoComSucesso;
	}

	
}
