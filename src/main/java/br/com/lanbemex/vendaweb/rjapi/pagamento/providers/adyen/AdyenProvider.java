/*
 * Adapts Adyen card payments to the gateway interface. It builds the card pay request from the
 * confirmation and the logged-in user, copies the status and authorization from the broker's
 * reply, maps status notifications, and builds and reads refund requests. The payment-method id
 * comes from the api_pagamento_adyen parameter through ParametrosService, which the constructor
 * fetches from the Spring context. Unlike the Pix provider, it sends no extras map and returns a
 * zero QR timeout.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.providers.adyen;

import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.rjapi.beans.ClienteApi;
import br.com.lanbemex.vendaweb.rjapi.beans.DadosExtras;
import br.com.lanbemex.vendaweb.rjapi.beans.EnderecoClienteApi;
import br.com.lanbemex.vendaweb.rjapi.pagamento.NotificacaoStatusPagamento;
import br.com.lanbemex.vendaweb.rjapi.pagamento.RequestBodyPagamentoEstornar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.RequestBodyPagamentoPagar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.RequestBodyPagamentoVendaBroker;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoEstornar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoPagar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoPagarDadosExtras;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoStatus;
import br.com.lanbemex.vendaweb.rjapi.pagamento.providers.GatewayProvider;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoPagarDadosExtrasSitef;
import br.com.lanbemex.vendaweb.rjapi.servicos.vendabroker.RequestBodyVendaBrokerConfirmar;
import br.com.lanbemex.vendaweb.rjapi.servicos.vendabroker.ResponseApiVendaBroker;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import java.math.BigDecimal;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class AdyenProvider extends RequestBodyPagamentoVendaBroker implements GatewayProvider {

	private static Logger log = Logger.getLogger(AdyenProvider.class);
	public static final String ADYEN_PROVIDER = "adyen";

	public static final String RJ_API_ADYENPROVIDER = "adyen";

	public static final String FORMA_PAGAMENTO_ADYEN = "adyen";
	private ParametrosService parametrosService;

	/**
	 * The Spring context must already be set up when this provider is instantiated.
	 */
	public AdyenProvider() {

		parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
	}

	@Override
	public RequestBodyVendaBrokerConfirmar geraRequestPagamento(ConfirmacaoDePagamento confirmacaoDePagamento) {
		RequestBodyPagamentoPagar requestBodyPagamentoPagar = createRequestBodyPagamentoPagar(confirmacaoDePagamento);
		return createRequestFullPagamentoVendaBroker(requestBodyPagamentoPagar, confirmacaoDePagamento);
	}

	/**
	 * Reads the logged-in user's client and address, so it needs a logged-in user.
	 */
	private RequestBodyPagamentoPagar createRequestBodyPagamentoPagar(ConfirmacaoDePagamento confirmacaoDePagamento) {
		RequestBodyPagamentoPagar requestBodyPagamentoPagar = new RequestBodyPagamentoPagar();
		requestBodyPagamentoPagar.setEmpresaId(confirmacaoDePagamento.getEmpresaIdFromViagem()); 
		requestBodyPagamentoPagar.setFormapagoId(getFormapagoId());
		requestBodyPagamentoPagar.setValorTransacao(confirmacaoDePagamento.getValorFinalCompra());
		requestBodyPagamentoPagar.setDadosCliente(new ClienteApi(UsuarioLogado.getUsuarioLogado().getCliente()));
		requestBodyPagamentoPagar.setEndereco(new EnderecoClienteApi(UsuarioLogado.getUsuarioLogado().getEndereco()));
		// Replaces the client id built from the logged-in user with the confirmation's client id,
		// converted through int to Long.
		requestBodyPagamentoPagar.getDadosCliente().setClienteId(new Long(confirmacaoDePagamento.getCliente().getClienteId().intValue())); 

		// The encrypted card data and the plain card fields below are both placed on the request.
		requestBodyPagamentoPagar.setEncryptedData(confirmacaoDePagamento.getAdyenEncryptedData());
		// dados do cartão
		requestBodyPagamentoPagar.setMes(confirmacaoDePagamento.getMes());
		requestBodyPagamentoPagar.setAno(confirmacaoDePagamento.getAno());
		requestBodyPagamentoPagar.setCvv(confirmacaoDePagamento.getCvv());
		requestBodyPagamentoPagar.setNumero(confirmacaoDePagamento.getCartao());
		requestBodyPagamentoPagar.setTitular(confirmacaoDePagamento.getTitularCartao());
		requestBodyPagamentoPagar.setParcelas(confirmacaoDePagamento.getParcelas());
		// bandeira padrão quando não informada ou genérica
		String bandeira = confirmacaoDePagamento.getBandeira();
		// Example: null, "" or "card" all become "visa", while a value such as "mastercard" passes
		// through unchanged.
		if (ObjectUtil.isNull(bandeira) || StringUtils.isEmpty(bandeira) || "card".equals(bandeira)) {
			bandeira = "visa";
		}
		requestBodyPagamentoPagar.setBandeira(bandeira);
		requestBodyPagamentoPagar.setDadosExtra(createDadosExtra(confirmacaoDePagamento));

		return requestBodyPagamentoPagar;
	}

	private DadosExtras createDadosExtra(ConfirmacaoDePagamento confirmacaoDePagamento) {
		DadosExtras dadosExtras = new DadosExtras(confirmacaoDePagamento.getHeaderUserAgent(), confirmacaoDePagamento.getHeaderAccept(), confirmacaoDePagamento.getAdyenFingerPrint(), confirmacaoDePagamento.getIp());
		return dadosExtras;
	}

	private Integer getFormapagoId() {
		// parseInt throws NumberFormatException if the parameter is missing or not numeric.
		return Integer.parseInt(parametrosService.buscarValorPorChave("api_pagamento_adyen"));	
	}

	@Override
	public ConfirmacaoDePagamento trataResponsePagamento(ConfirmacaoDePagamento confirmacaoDePagamento, ResponseApiVendaBroker responseVendaBroker) {
		ResponseApiPagamentoPagar response = responseVendaBroker.getComprovante();
		log.info("RJ API - Adyen - response: " + response.getExtra());
		confirmacaoDePagamento.setStatusOperacao(response.getStatusOperacao());
		confirmacaoDePagamento.setPagamentoAutorizacao(response.getPagamentoAutorizacao());
		return confirmacaoDePagamento;
	}

	@Override
	public Class<? extends ResponseApiPagamentoStatus> classResponseStatusPagamento() {
		return ResponseApiPagamentoStatusAdyen.class;
	}

	@Override
	public boolean trataNotificacaoStatusPagamento(ConfirmacaoDePagamento confirmacaoDePagamento, NotificacaoStatusPagamento notificacao) {
		ResponseApiPagamentoStatusAdyen statusPagamentoAdyen = (ResponseApiPagamentoStatusAdyen) notificacao.getStatus();
		log.info("RJ API - Adyen - status pagamento: " + statusPagamentoAdyen.getStatus());
		if (statusPagamentoAdyen.isTransacaoConfirmada()) {
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.CONFIRMADA);
			return true;
		}
		if (statusPagamentoAdyen.isTransacaoNegadoErro()) {
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.NEGADO_ERRO);
			return false;
		}
		if (statusPagamentoAdyen.isTransacaoNegadoBloqueio()) {
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.NEGADO_BLOQUEIO);
			return false;
		}

		return false;
	}

	@Override
	public Class<? extends ResponseApiPagamentoPagarDadosExtras> classResponseApiPagamentoPagarDadosExtras() {
		// The reply's extras are read with the Sitef extras class, not with an Adyen-specific one.
		return ResponseApiPagamentoPagarDadosExtrasSitef.class;
	}

	@Override
	public RequestBodyPagamentoEstornar geraRequestEstorno(ConfirmacaoDePagamento confirmacaoDePagamento) {
		int idFormaPagamento = getFormapagoId();
		BigDecimal valorEstornar = confirmacaoDePagamento.getValorTotalCancelamento();
		String adyenReference = confirmacaoDePagamento.getAdyenReference();
		Integer empresaId = confirmacaoDePagamento.getEmpresaIdFromViagem();
		return new RequestBodyPagamentoEstornar(empresaId, idFormaPagamento, valorEstornar, adyenReference);
	}

	@Override
	public boolean trataResponseEstorno(ConfirmacaoDePagamento confirmacaoDePagamento, ResponseApiPagamentoEstornar response) {
		// A reported error wins. Otherwise the result is whatever the response reports as success.
		if (response.erro()) {
			log.info("Adyen - erro no estorno: paymentId: %s" + confirmacaoDePagamento.getAdyenReference());
			return false;
		}
		return response.sucesso();
	}

	@Override
	public Map<String, Object> extras() {
		return null;
	}

	@Override
	public int defineTimeoutQrCode() {
		return 0;
	}

}
