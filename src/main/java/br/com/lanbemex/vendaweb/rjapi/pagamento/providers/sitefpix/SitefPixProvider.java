/*
 * Runs a Pix payment through vendabroker. geraRequestPagamento sends the amount, the convenience
 * fee and the customer. trataResponsePagamento turns the returned QR text into an image data URI,
 * saves the nit, and marks the confirmation as awaiting Pix payment with a timeout. Status
 * notifications then move it to authorized or cancelled, and refunds are keyed by the same nit.
 * Every later step therefore depends on the value that trataResponsePagamento saves.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.providers.sitefpix;

import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.rjapi.beans.ClienteApi;
import br.com.lanbemex.vendaweb.rjapi.pagamento.NotificacaoStatusPagamento;
import br.com.lanbemex.vendaweb.rjapi.pagamento.PixQrCode;
import br.com.lanbemex.vendaweb.rjapi.pagamento.RequestBodyPagamentoEstornar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.RequestBodyPagamentoPagar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.RequestBodyPagamentoVendaBroker;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoEstornar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoPagar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoPagarDadosExtras;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoPagarDadosExtrasSitef;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoStatus;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoStatusSitef;
import br.com.lanbemex.vendaweb.rjapi.pagamento.providers.GatewayProvider;
import br.com.lanbemex.vendaweb.rjapi.servicos.vendabroker.RequestBodyVendaBrokerConfirmar;
import br.com.lanbemex.vendaweb.rjapi.servicos.vendabroker.ResponseApiVendaBroker;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.QRCodeUtils;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import java.math.BigDecimal;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Pix payments through Sitef: the QR code comes back in the payment answer, the status by
 * notification.
 */
public class SitefPixProvider extends RequestBodyPagamentoVendaBroker implements GatewayProvider {

	private static Logger log = Logger.getLogger(SitefPixProvider.class);

	/**
	 * Added to the configured Pix timeout. A configured value of 300 gives 330.
	 */
	public static final int BUFFER_TIMEOUT_QRCODE = 30;

	/**
	 * Looked up from the application context when each instance is created, so the context must be
	 * ready before construction.
	 */
	private ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);

	@Override
	public RequestBodyVendaBrokerConfirmar geraRequestPagamento(ConfirmacaoDePagamento confirmacaoDePagamento) {
		RequestBodyPagamentoPagar requestBodyPagamentoPagar = new RequestBodyPagamentoPagar();
		requestBodyPagamentoPagar.setEmpresaId(confirmacaoDePagamento.getEmpresaIdFromViagem());
		requestBodyPagamentoPagar.setFormapagoId(getFormapagoId());
		requestBodyPagamentoPagar.setValorTransacao(confirmacaoDePagamento.getValorFinalCompra());
		// Among the providers shown, only this one sends the convenience fee, converted with
		// BigDecimal.valueOf.
		requestBodyPagamentoPagar.setTaxaConveniencia(BigDecimal.valueOf(confirmacaoDePagamento.getVlrTaxaConveniencia()));
		requestBodyPagamentoPagar.setDadosCliente(new ClienteApi(UsuarioLogado.getUsuarioLogado()));
		return createRequestFullPagamentoVendaBroker(requestBodyPagamentoPagar, confirmacaoDePagamento);
	}

	private Integer getFormapagoId() {
		// The parameter must hold a decimal integer, or Integer.parseInt throws
		// NumberFormatException.
		return Integer.parseInt(parametrosService.buscarValorPorChave("api_pagamento_sitef_pix_id"));
	}

	@Override
	public ConfirmacaoDePagamento trataResponsePagamento(ConfirmacaoDePagamento confirmacaoDePagamento, ResponseApiVendaBroker responseVendaBroker) {
		ResponseApiPagamentoPagar response = responseVendaBroker.getComprovante();
		log.info("RJ API - SitefPixProvider - response: " + response.getExtra());
		// Cast to the class that classResponseApiPagamentoPagarDadosExtras returns. An extra of
		// another type throws ClassCastException.
		ResponseApiPagamentoPagarDadosExtrasSitef extras = (ResponseApiPagamentoPagarDadosExtrasSitef) response.getExtra();
		// Starts empty, so if image generation fails the PixQrCode still carries the QR text with
		// an empty image URI. The exception is only logged and processing goes on.
		String pixQrCodeDataUri = "";
		try {
			pixQrCodeDataUri = QRCodeUtils.gerarHtmlDataUriImagemQrCode(extras.getQr_code());
		} catch (Exception e) {
			log.error("RJ API - SitefPixProvider - erro ao gerar imagem do QR code", e);
		}
		// The Sitef nit identifies the transaction in the notifications
		confirmacaoDePagamento.setPixQrCode(new PixQrCode(extras.getQr_code(), pixQrCodeDataUri, extras.getNit()));
		// Also kept on the confirmation, where trataNotificacaoStatusPagamento and
		// geraRequestEstorno read it back.
		confirmacaoDePagamento.setSitefNit(extras.getNit());
		// Pending is set regardless of the status in the response. The final state arrives later
		// through the notification.
		confirmacaoDePagamento.setStatusOperacao(StatusOperacao.PIX_PENDENTE_PAGAMENTO);
		confirmacaoDePagamento.setPagamentoAutorizacao(response.getPagamentoAutorizacao());
		// Computed on each call from the current parameter value plus BUFFER_TIMEOUT_QRCODE.
		confirmacaoDePagamento.setTimeoutPixQrCode(defineTimeoutQrCode());
		return confirmacaoDePagamento;
	}

	@Override
	public Class<? extends ResponseApiPagamentoStatus> classResponseStatusPagamento() {
		return ResponseApiPagamentoStatusSitef.class;
	}

	@Override
	public Class<? extends ResponseApiPagamentoPagarDadosExtras> classResponseApiPagamentoPagarDadosExtras() {
		return ResponseApiPagamentoPagarDadosExtrasSitef.class;
	}

	@Override
	public boolean trataNotificacaoStatusPagamento(ConfirmacaoDePagamento confirmacaoDePagamento, NotificacaoStatusPagamento notificacao) {
		ResponseApiPagamentoStatusSitef statusPagamentoSitef = (ResponseApiPagamentoStatusSitef) notificacao.getStatus();
		// Overwrites the nit in the notification with the one saved at payment time, so the status
		// object carries the confirmation's nit whatever the notification held.
		statusPagamentoSitef.setNit(confirmacaoDePagamento.getSitefNit());
		log.info("RJ API - SitefPixProvider - status pagamento: " + statusPagamentoSitef.getStatus());
		// Only confirmation returns true. A refunded or denied status sets the cancelled Pix
		// status and returns false. Any other status changes nothing.
		if (statusPagamentoSitef.isTransacaoConfirmada()) {
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.PIX_AUTORIZADO_PAGAMENTO);
			return true;
		} else if (statusPagamentoSitef.isTransacaoCanceladaOuNaoAutorizada()) {
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.PIX_PAGAMENTO_CANCELADO_OU_NAO_AUTORIZADO);
		}
		return false;
	}

	@Override
	public RequestBodyPagamentoEstornar geraRequestEstorno(ConfirmacaoDePagamento confirmacaoDePagamento) {
		// Arguments in order: company, payment form, amount to cancel, and the nit saved by
		// trataResponsePagamento.
		return new RequestBodyPagamentoEstornar(confirmacaoDePagamento.getEmpresaIdFromViagem(), getFormapagoId(),
				confirmacaoDePagamento.getValorTotalCancelamento(), confirmacaoDePagamento.getSitefNit());
	}

	@Override
	public boolean trataResponseEstorno(ConfirmacaoDePagamento confirmacaoDePagamento, ResponseApiPagamentoEstornar response) {
		// The error log names the nit instead of the gateway message. A pending refund returns
		// false without a log line.
		if (response.erro()) {
			log.info("SitefPix - erro no estorno: nit: " + confirmacaoDePagamento.getSitefNit());
			return false;
		}
		return response.sucesso();
	}

	@Override
	public int defineTimeoutQrCode() {
		return parametrosService.buscaPagamentoPixTimeout() + BUFFER_TIMEOUT_QRCODE;
	}

	@Override
	public Map<String, Object> extras() {
		return null;
	}
}
