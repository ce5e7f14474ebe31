/*
 * Runs the Sitef Pix steps of a payment. It builds the charge request from the confirmation and
 * the parameter-held payment-method ID. It turns the gateway response into a pending Pix QR code
 * with a timeout, maps later status notifications to authorized or cancelled, and builds refunds.
 * A refund reuses the gateway NIT that trataResponsePagamento stored on the confirmation, so that
 * call must come first. All parameters come from a ParametrosService bean fetched from the Spring
 * context when the provider is constructed.
 */
package br.com.lanbemex.vendaweb.pagamento.rjapi;

import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.rjapi.beans.ClienteApi;
import br.com.lanbemex.vendaweb.rjapi.pagamento.RequestBodyPagamentoEstornar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.RequestBodyPagamentoPagar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.RequestBodyVendaBrokerConfirmar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoEstornar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoPagar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoPagarDadosExtras;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoPagarDadosExtrasSitef;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoStatus;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoStatusSitef;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiVendaBroker;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.QRCodeUtils;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import com.google.zxing.WriterException;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Map;

import org.apache.log4j.Logger;

public class SitefPixProvider implements GatewayProvider{
	
	private static Logger log = Logger.getLogger(SitefPixProvider.class);
	
	public static final String STIEF_PIX_PROVIDER = "sitef_pix";
	public static final String RJ_API_STIEF_PIX_PROVIDER = "sitefrestpix";
	/**
	 * Margin added to the configured Pix timeout in defineTimeoutQrCode.
	 */
	public static final int BUFFER_TIMEOUT_QRCODE = 30;
	
	private ParametrosService parametrosService;
	
	/**
	 * The Spring context must already be available when this provider is created, or the bean
	 * lookup fails.
	 */
	public SitefPixProvider() {
		parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
	}

	@Override
	public RequestBodyVendaBrokerConfirmar geraRequestPagamento(ConfirmacaoDePagamento confirmacaoDePagamento) {
		RequestBodyPagamentoPagar requestBodyPagamentoPagar = new RequestBodyPagamentoPagar();
		requestBodyPagamentoPagar.setEmpresaId(confirmacaoDePagamento.getEmpresaIdFromViagem());
		requestBodyPagamentoPagar.setFormapagoId(this.getFormapagoId());
		requestBodyPagamentoPagar.setValorTransacao(confirmacaoDePagamento.getValorFinalCompra());
		// The fee is passed through doubleValue before becoming a BigDecimal.
		requestBodyPagamentoPagar.setTaxaConveniencia(new BigDecimal(confirmacaoDePagamento.getVlrTaxaConveniencia().doubleValue()));
		requestBodyPagamentoPagar.setDadosCliente(new ClienteApi(UsuarioLogado.getUsuarioLogado()));
	     // extras() returns null here, so the request is sent with no extras.
	     requestBodyPagamentoPagar.setExtras(this.extras());
		return new RequestBodyVendaBrokerConfirmar(requestBodyPagamentoPagar);
	}

	/**
	 * Obtem do parâmetros o ID da forma de pagamento na API.
	 */
	private Integer getFormapagoId() {
		// Integer.parseInt throws NumberFormatException if the parameter is missing or not
		// numeric, failing both payment and refund request building.
		return Integer.parseInt(parametrosService.buscarValorPorChave("api_pagamento_sitef_pix_id"));
	}


	@Override
	public ConfirmacaoDePagamento trataResponsePagamento(ConfirmacaoDePagamento confirmacaoDePagamento,
			ResponseApiVendaBroker responseVendaBroker) {
		ResponseApiPagamentoPagar response = responseVendaBroker.getComprovante();
		log.info("RJ API - SitefPixProvider - response: " + response.getExtra());
		// The cast holds only if the response extras were deserialized to the class named in
		// classResponseApiPagamentoPagarDadosExtras. Otherwise a ClassCastException is thrown.
		ResponseApiPagamentoPagarDadosExtrasSitef extras = (ResponseApiPagamentoPagarDadosExtrasSitef) response.getExtra();
		String pixQrCodeDataUri ="";
		// If image generation fails, the error is only printed. The data URI stays an empty
		// string, and the QR text and NIT are still stored.
		try {
			pixQrCodeDataUri = QRCodeUtils.gerarHtmlDataUriImagemQrCode(extras.getQr_code());
		} catch (WriterException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The NIT is kept both as the QR code's gateway transaction ID and as the Sitef NIT.
		// Notifications read the first, and refunds read the second.
		PixQrCode pixQrCode = new PixQrCode(extras.getQr_code(), pixQrCodeDataUri, extras.getNit());
		confirmacaoDePagamento.setSitefNit(extras.getNit());
		confirmacaoDePagamento.setPixQrCode(pixQrCode);
		confirmacaoDePagamento.setStatusOperacao(StatusOperacao.PIX_PENDENTE_PAGAMENTO);
		confirmacaoDePagamento.setPagamentoAutorizacao(response.getPagamentoAutorizacao());
		// For example, a configured Pix timeout of 120 gives 150 here.
		int timeoutPixQrCode=defineTimeoutQrCode();
		confirmacaoDePagamento.setTimeoutPixQrCode(timeoutPixQrCode);
		return confirmacaoDePagamento;
	}
	
	@Override
	public Class<? extends ResponseApiPagamentoStatus> classResponseStatusPagamento(){
		return ResponseApiPagamentoStatusSitef.class;
	}

	@Override
	public boolean trataNotificacaoStatusPagamento(ConfirmacaoDePagamento confirmacaoDePagamento, NotificacaoStatusPagamento notificacao) {
		ResponseApiPagamentoStatusSitef statusPagamentoSitef = (ResponseApiPagamentoStatusSitef) notificacao.getStatus();
		// The QR code comes from trataResponsePagamento, so a notification before it would find no
		// QR code to copy the NIT from.
		statusPagamentoSitef.setNit(confirmacaoDePagamento.getPixQrCode().getTransacaoIdGateway());
		log.info("RJ API - SitefPixProvider - status pagamento: " + statusPagamentoSitef.getStatus());
		// The method returns true only for a confirmed transaction. A cancelled or unauthorized
		// status updates the operation and returns false. Any other status returns false and
		// leaves the pending status unchanged.
		if(statusPagamentoSitef.isTransacaoConfirmada()) {
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.PIX_AUTORIZADO_PAGAMENTO);
			return true;
		}else if(statusPagamentoSitef.isTransacaoCanceladaOuNaoAutorizada()) {
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.PIX_PAGAMENTO_CANCELADO_OU_NAO_AUTORIZADO);
			return false;
		}
		return false;
	}
	
	@Override
	public Class<? extends ResponseApiPagamentoPagarDadosExtras> classResponseApiPagamentoPagarDadosExtras(){
		return ResponseApiPagamentoPagarDadosExtrasSitef.class;
	}

	@Override
	public RequestBodyPagamentoEstornar geraRequestEstorno(ConfirmacaoDePagamento confirmacaoDePagamento) {
		// The refund uses the cancellation total, not the original purchase value, and the NIT
		// saved during payment handling.
		return new RequestBodyPagamentoEstornar(confirmacaoDePagamento.getEmpresaIdFromViagem(), getFormapagoId(),
				confirmacaoDePagamento.getValorTotalCancelamento(), confirmacaoDePagamento.getSitefNit());
	}

	@Override
	public boolean trataResponseEstorno(ConfirmacaoDePagamento confirmacaoDePagamento, ResponseApiPagamentoEstornar response) {
		// Success depends only on the refund response. The confirmation is not changed.
		return response.sucesso();
	}

	@Override
	public int defineTimeoutQrCode() {
		int timeout=parametrosService.buscaPagamentoPixTimeout();
		// The result is the configured Pix timeout plus BUFFER_TIMEOUT_QRCODE.
		return timeout + BUFFER_TIMEOUT_QRCODE;
	}

	@Override
	public Map<String, Object> extras() {
		return null;
	}

}
