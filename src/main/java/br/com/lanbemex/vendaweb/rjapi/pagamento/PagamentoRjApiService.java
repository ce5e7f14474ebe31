/*
 * Sends payment and refund requests to the payment API and reads back payment status
 * notifications. GatewayProviderFactory picks a GatewayProvider from the payment method, and that
 * provider supplies the concrete classes for the gateway-specific parts of each JSON response. The
 * provider also builds refund requests and interprets refund and status results. Payment posts its
 * request and decodes the reply at once. A status check instead asks the queue listener for the
 * notification that matches the payment reference, and answers false when none is returned.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento;

import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.pagamento.rjapi.DadosExtrasDeserializer;
import br.com.lanbemex.vendaweb.pagamento.rjapi.GatewayProvider;
import br.com.lanbemex.vendaweb.pagamento.rjapi.GatewayProviderFactory;
import br.com.lanbemex.vendaweb.pagamento.rjapi.NotificacaoStatusPagamento;
import br.com.lanbemex.vendaweb.pagamento.rjapi.NotificacaoStatusPagamentoQueueListener;
import br.com.lanbemex.vendaweb.pagamento.rjapi.ResponseApiStatusDeserializer;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.RjApiService;
import br.com.lanbemex.vendaweb.rjapi.ServicoApi;
import br.com.lanbemex.vendaweb.rjapi.beans.ClientVendaBroker;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.ObjectUtil;

import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("pagamentoRjApiService")
public class PagamentoRjApiService {
	
	private static Logger log = Logger.getLogger(PagamentoRjApiService.class);
	
	/**
	 * With required=false, Spring leaves this field null when no RjApiService bean exists, and
	 * every API call in this class goes through it.
	 */
	@Autowired(required=false)
	private RjApiService rjApiService;
	
	@Autowired
	private ParametrosService parametrosService;
		
	@Autowired
	private NotificacaoStatusPagamentoQueueListener statusPagamentoResponseMessageListener;
	
	/**
	 * The client block of the request carries the notification URL, which tells the API where to
	 * report later status changes for this payment.
	 */
	public ResponseApiVendaBroker pagar(RequestBodyVendaBrokerConfirmar requestPagamento, GatewayProvider gatewayProvider) throws RjApiException {
			   		
		requestPagamento.setCliente(new ClientVendaBroker(getClientDadosExtras(gatewayProvider)));
		
		String response = rjApiService.post(ServicoApi.VENDABROKER_CONFIRMAR, requestPagamento);
		
		Class<? extends ResponseApiPagamentoPagarDadosExtras> clazz = gatewayProvider.classResponseApiPagamentoPagarDadosExtras();
		
		// The response declares its extra data as ResponseApiPagamentoPagarDadosExtras, and the
		// adapter maps that JSON onto the provider's own subclass, so each gateway gets its own
		// fields.
		ResponseApiVendaBroker retornoApi = new GsonBuilder()
		.registerTypeAdapter(ResponseApiPagamentoPagarDadosExtras.class, new DadosExtrasDeserializer<>(clazz))	
		.create().fromJson(response, ResponseApiVendaBroker.class);
		
		return retornoApi;
	}
	
	/**
	 * Builds a map with the single key urlNotificacao, read from the parameter
	 * api_pagamento_status_url_notificacao; if that parameter lookup returns null, the map holds a
	 * null value.
	 */
	private Map<String, Object> getClientDadosExtras(GatewayProvider gatewayProvider) {
		
		Map<String, Object> dadosExtras = new HashMap<String, Object>();
        
        String urlNotificacao = parametrosService.buscarValorPorChave("api_pagamento_status_url_notificacao");
      
        dadosExtras.put("urlNotificacao", urlNotificacao);
		
		return dadosExtras;
	}
	
	/**
	 * Plain Gson decoding with no adapters, because the refund response has no gateway-specific
	 * parts.
	 */
	public ResponseApiPagamentoEstornar estornar(RequestBodyPagamentoEstornar requestEstorno) throws RjApiException {
    
		String response = rjApiService.post(ServicoApi.PAGAMENTO_ESTORNAR, requestEstorno);
		
		ResponseApiPagamentoEstornar retornoApi = new GsonBuilder().create().fromJson(response, ResponseApiPagamentoEstornar.class);
		
		return retornoApi;
	}
	
	/**
	 * The same provider both builds the request from the stored confirmation and decides from the
	 * response whether the refund counts as done, which is the boolean returned.
	 */
	public boolean estornarApi(ConfirmacaoDePagamento confirmacaoDePagamento) throws RjApiException {
		
		GatewayProvider gatewayProvider = GatewayProviderFactory.criar(confirmacaoDePagamento.getFormaPagamento());
		
		RequestBodyPagamentoEstornar request = gatewayProvider.geraRequestEstorno(confirmacaoDePagamento);
		ResponseApiPagamentoEstornar responseApiPagamentoEstornar = estornar(request);
		return gatewayProvider.trataResponseEstorno(confirmacaoDePagamento, responseApiPagamentoEstornar);
	}
	
	public boolean verificaStatusPagamento(ConfirmacaoDePagamento confirmacaoDePagamento) throws RjApiException {
		
		GatewayProvider gatewayProvider = GatewayProviderFactory.criar(confirmacaoDePagamento.getFormaPagamento());
		
		NotificacaoStatusPagamento notificacaoStatusPagamento = recebeNotificacaoStatusPagamento(gatewayProvider, confirmacaoDePagamento.getRjApiPagamentoReference());
		
		// No notification parsed for this reference gives false without consulting the provider.
		if (ObjectUtil.isNull(notificacaoStatusPagamento))
			return false;   
		
		return gatewayProvider.trataNotificacaoStatusPagamento(confirmacaoDePagamento, notificacaoStatusPagamento);
	}
	
	private NotificacaoStatusPagamento recebeNotificacaoStatusPagamento(GatewayProvider gatewayProvider, String pagamentoReference) {
		   
		 // The provider sets how long to wait for the notification, so each gateway can use its
		 // own wait.
		 int timeout = gatewayProvider.defineTimeoutQrCode();
		
		 String notificacaoJson = statusPagamentoResponseMessageListener.recebeNotificacao(pagamentoReference, timeout);
		
		 // Two adapters are needed here: the notification holds both the gateway-specific extra
		 // data and a status object whose concrete class comes from the provider.
		 NotificacaoStatusPagamento notificacao = new GsonBuilder()
				.registerTypeAdapter(ResponseApiPagamentoPagarDadosExtras.class, new DadosExtrasDeserializer<>(gatewayProvider.classResponseApiPagamentoPagarDadosExtras()))	
				.registerTypeAdapter(ResponseApiPagamentoStatus.class, new ResponseApiStatusDeserializer<>(gatewayProvider.classResponseStatusPagamento())).create().fromJson(notificacaoJson, NotificacaoStatusPagamento.class);
		
		return notificacao;
	}
	
}
