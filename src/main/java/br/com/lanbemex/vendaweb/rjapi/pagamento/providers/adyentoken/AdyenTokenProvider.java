/*
 * Gateway provider for the adyen_token payment form. It turns a ConfirmacaoDePagamento into a
 * broker confirmation request, then interprets the broker response and later status notifications.
 * geraRequestPagamento copies card, token and client data and attaches extras built from the
 * confirmation, because the no-argument extras() returns null. Notifications are cast to
 * ResponseApiPagamentoStatusAdyenToken, the class that classResponseStatusPagamento reports. Their
 * status string decides which StatusOperacao is set on the confirmation and which boolean is
 * returned.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.providers.adyentoken;

import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.rjapi.beans.ClienteApi;
import br.com.lanbemex.vendaweb.rjapi.pagamento.NotificacaoStatusPagamento;
import br.com.lanbemex.vendaweb.rjapi.pagamento.RequestBodyPagamentoEstornar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.RequestBodyPagamentoPagar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoEstornar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoPagar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoPagarDadosExtras;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoStatus;
import br.com.lanbemex.vendaweb.rjapi.pagamento.providers.GatewayProvider;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoPagarDadosExtrasSitef;
import br.com.lanbemex.vendaweb.rjapi.servicos.vendabroker.RequestBodyVendaBrokerConfirmar;
import br.com.lanbemex.vendaweb.rjapi.servicos.vendabroker.ResponseApiVendaBroker;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class AdyenTokenProvider implements GatewayProvider {

	private static Logger log = Logger.getLogger(AdyenTokenProvider.class);

	/**
	 * All three constants hold the same text, adyen_token, so comparisons against any of them
	 * behave alike.
	 */
	public static final String ADYEN_TOKEN_PROVIDER = "adyen_token";
	
	public static final String RJ_API_ADYENTOKENPROVIDER = "adyen_token";

	public static final String FORMA_PAGAMENTO_ADYEN = "adyen_token";

	/**
	 * Looked up from the Spring context when the provider is constructed, so the context must
	 * already be available at that moment.
	 */
	private ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
	
	@Override
	public RequestBodyVendaBrokerConfirmar geraRequestPagamento(ConfirmacaoDePagamento confirmacaoDePagamento) {

		RequestBodyPagamentoPagar requestBodyPagamentoPagar = new RequestBodyPagamentoPagar();

		requestBodyPagamentoPagar.setEmpresaId(confirmacaoDePagamento.getEmpresaIdFromViagem());
		// The id comes from the api_pagamento_adyen parameter. Integer.parseInt throws
		// NumberFormatException if that value is null or not an integer, e.g. "12a".
		requestBodyPagamentoPagar.setFormapagoId(getFormapagoId());
		requestBodyPagamentoPagar.setValorTransacao(confirmacaoDePagamento.getValorFinalCompra());

		// Client data comes from the logged-in user, but the next line replaces its id with the id
		// of the confirmation's own client.
		requestBodyPagamentoPagar.setDadosCliente(new ClienteApi(UsuarioLogado.getUsuarioLogado().getCliente()));
		requestBodyPagamentoPagar.getDadosCliente().setClienteId(new Long(confirmacaoDePagamento.getCliente().getClienteId().intValue()));

		requestBodyPagamentoPagar.setEncryptedData(confirmacaoDePagamento.getAdyenEncryptedData());

		requestBodyPagamentoPagar.setMes(confirmacaoDePagamento.getMes());
		requestBodyPagamentoPagar.setAno(confirmacaoDePagamento.getAno());
		requestBodyPagamentoPagar.setCvv(confirmacaoDePagamento.getCvv());
		requestBodyPagamentoPagar.setNumero(confirmacaoDePagamento.getCartao());
		requestBodyPagamentoPagar.setTitular(confirmacaoDePagamento.getTitularCartao());
		requestBodyPagamentoPagar.setParcelas(confirmacaoDePagamento.getParcelas());
		requestBodyPagamentoPagar.setBandeira(confirmacaoDePagamento.getBandeira());
		requestBodyPagamentoPagar.setToken(confirmacaoDePagamento.getToken());

		requestBodyPagamentoPagar.setExtras(extras(confirmacaoDePagamento));
		return new RequestBodyVendaBrokerConfirmar(requestBodyPagamentoPagar);
	}

	private Integer getFormapagoId() {
		return Integer.parseInt(parametrosService.buscarValorPorChave("api_pagamento_adyen"));
	}

	@Override
	public ConfirmacaoDePagamento trataResponsePagamento(ConfirmacaoDePagamento confirmacaoDePagamento,
			ResponseApiVendaBroker responseVendaBroker) {

		// Only logs the response extras. The confirmation is returned unchanged, so no status is
		// set at this stage.
		ResponseApiPagamentoPagar response = responseVendaBroker.getComprovante();

		log.info("RJ API - Adyen" + " - response: " + response.getExtra());

		return confirmacaoDePagamento;
	}

	@Override
	public Class<? extends ResponseApiPagamentoStatus> classResponseStatusPagamento() {
		return ResponseApiPagamentoStatusAdyenToken.class;
	}

	@Override
	public boolean trataNotificacaoStatusPagamento(ConfirmacaoDePagamento confirmacaoDePagamento,
			NotificacaoStatusPagamento notificacao) {

		// A status of any other class throws ClassCastException here. This cast relies on the type
		// named in classResponseStatusPagamento.
		ResponseApiPagamentoStatusAdyenToken statusPagamentoAdyenToken = (ResponseApiPagamentoStatusAdyenToken) notificacao
				.getStatus();
		
		log.info("RJ API - Adyen Token" + " - status pagamento: " + statusPagamentoAdyenToken.getStatus());
		
		// Checked in this order: CONFIRMADA sets CONFIRMADA and returns true, while NEGADO_ERRO
		// and NEGADO_BLOQUEIO set their own status and return false. Any other text, such as
		// FRAUD, RECEIVED or null, falls through, leaves the confirmation untouched and returns
		// false.
		if (statusPagamentoAdyenToken.isTransacaoConfirmada()) {
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.CONFIRMADA);
			return true;
		} else if (statusPagamentoAdyenToken.isTransacaoNegadoErro()) {
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.NEGADO_ERRO);
			return false;
		} else if (statusPagamentoAdyenToken.isTransacaoNegadoBloqueio()) {
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.NEGADO_BLOQUEIO);
			return false;
		}

		return false;
	}

	@Override
	public Class<? extends ResponseApiPagamentoPagarDadosExtras> classResponseApiPagamentoPagarDadosExtras() {
		return ResponseApiPagamentoPagarDadosExtrasSitef.class;
	}

	@Override
	public RequestBodyPagamentoEstornar geraRequestEstorno(ConfirmacaoDePagamento confirmacaoDePagamento) {
		return new RequestBodyPagamentoEstornar();
	}

	@Override
	public boolean trataResponseEstorno(ConfirmacaoDePagamento confirmacaoDePagamento,
			ResponseApiPagamentoEstornar response) {
		// Success is taken entirely from the broker response, and the confirmation is not
		// modified.
		return response.sucesso();
	}

	@Override
	public Map<String, Object> extras() {
		/*
		 * Implementa no método geraRequestPagamento pois depende de dados coletados no
		 * objeto da confirmacao
		 */
		return null;
	}
	
	/**
	 * Both values are put even when null, since HashMap accepts null values, so the keys
	 * adyenFingerPrint and headerAccept are always present.
	 */
	private Map<String, Object> extras(ConfirmacaoDePagamento confirmacaoDePagamento) {
		
		Map<String, Object> extras = new HashMap<>();
		extras.put("adyenFingerPrint", confirmacaoDePagamento.getAdyenFingerPrint());
		extras.put("headerAccept", confirmacaoDePagamento.getHeaderAccept());

		return extras;
	}
	
	@Override
	public int defineTimeoutQrCode() {
		return 0;
	}
}
