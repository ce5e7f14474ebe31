/*
 * Runs a Pix payment through vendabroker. geraRequestPagamento builds the request.
 * trataResponsePagamento saves the payment id and, when QR data comes back, marks the confirmation
 * as pending Pix payment with a QR code and a timeout. Later, trataNotificacaoStatusPagamento
 * moves the confirmation to authorized or cancelled. geraRequestEstorno and trataResponseEstorno
 * refund by the payment id saved earlier. Each step reads and writes the same
 * ConfirmacaoDePagamento, so the payment response must be handled before a refund request is
 * built.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.providers.cielo;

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
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoStatus;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoStatusSitef;
import br.com.lanbemex.vendaweb.rjapi.pagamento.providers.GatewayProvider;
import br.com.lanbemex.vendaweb.rjapi.servicos.vendabroker.RequestBodyVendaBrokerConfirmar;
import br.com.lanbemex.vendaweb.rjapi.servicos.vendabroker.ResponseApiVendaBroker;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Pix payments through Cielo API 3.0: the QR code comes back in the payment answer, the status by
 * notification; the Cielo payment id identifies the payment.
 */
public class Cielo30PixProvider extends RequestBodyPagamentoVendaBroker implements GatewayProvider {

	private static Logger log = Logger.getLogger(Cielo30PixProvider.class);

	/**
	 * Added to the configured Pix timeout. A configured value of 300 gives a QR code timeout of
	 * 330.
	 */
	public static final int BUFFER_TIMEOUT_QRCODE = 30;

	/**
	 * Looked up from the application context each time an instance is created, so the context must
	 * be ready before the provider is constructed.
	 */
	private ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);

	@Override
	public RequestBodyVendaBrokerConfirmar geraRequestPagamento(ConfirmacaoDePagamento confirmacaoDePagamento) {
		RequestBodyPagamentoPagar requestBodyPagamentoPagar = new RequestBodyPagamentoPagar();
		requestBodyPagamentoPagar.setEmpresaId(confirmacaoDePagamento.getEmpresaIdFromViagem());
		requestBodyPagamentoPagar.setFormapagoId(getFormapagoId());
		requestBodyPagamentoPagar.setValorTransacao(confirmacaoDePagamento.getValorFinalCompra());
		requestBodyPagamentoPagar.setDadosCliente(new ClienteApi(UsuarioLogado.getUsuarioLogado()));
		return createRequestFullPagamentoVendaBroker(requestBodyPagamentoPagar, confirmacaoDePagamento);
	}

	private Integer getFormapagoId() {
		// The parameter must hold a decimal integer. Otherwise Integer.parseInt throws
		// NumberFormatException and neither the payment request nor the refund request is built.
		return Integer.parseInt(parametrosService.buscarValorPorChave("api_pagamento_cielo30_pix_id"));
	}

	@Override
	public ConfirmacaoDePagamento trataResponsePagamento(ConfirmacaoDePagamento confirmacaoDePagamento, ResponseApiVendaBroker responseVendaBroker) {
		ResponseApiPagamentoPagar response = responseVendaBroker.getComprovante();
		// Cast to the class that classResponseApiPagamentoPagarDadosExtras returns, so an extra of
		// any other type throws ClassCastException. Its toString prints only the QR text, so the
		// log never carries the image.
		ResponseApiPagamentoPagarDadosExtrasCielo30Pix extras = (ResponseApiPagamentoPagarDadosExtrasCielo30Pix) response.getExtra();
		log.info("RJ API - Cielo30PixProvider - response: " + extras);
		// Saved before the branch so that geraRequestEstorno has the payment id whichever path
		// runs.
		confirmacaoDePagamento.setCieloPaymentId(response.getPaymentId());
		confirmacaoDePagamento.setPagamentoAutorizacao(response.getPagamentoAutorizacao());
		if (ObjectUtil.isNotNull(extras)) {
			// Prefixing the bare base64 data makes a PNG data URI that an img element can show. A
			// null image gives a null URI instead of the prefix alone.
			String dataUri = ObjectUtil.isNotNull(extras.getQrCodeBase64Image()) ? "data:image/png;base64," + extras.getQrCodeBase64Image() : null;
			// The payment id is also the reference of the QR code.
			confirmacaoDePagamento.setPixQrCode(new PixQrCode(extras.getQrCodeString(), dataUri, response.getPaymentId()));
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.PIX_PENDENTE_PAGAMENTO);
			confirmacaoDePagamento.setTimeoutPixQrCode(defineTimeoutQrCode());
		} else {
			confirmacaoDePagamento.setStatusOperacao(response.getStatusOperacao());
		}
		return confirmacaoDePagamento;
	}

	@Override
	public Class<? extends ResponseApiPagamentoStatus> classResponseStatusPagamento() {
		return ResponseApiPagamentoStatusSitef.class;
	}

	@Override
	public Class<? extends ResponseApiPagamentoPagarDadosExtras> classResponseApiPagamentoPagarDadosExtras() {
		return ResponseApiPagamentoPagarDadosExtrasCielo30Pix.class;
	}

	@Override
	public boolean trataNotificacaoStatusPagamento(ConfirmacaoDePagamento confirmacaoDePagamento, NotificacaoStatusPagamento notificacao) {
		// Read as ResponseApiPagamentoStatusSitef, the class that classResponseStatusPagamento
		// returns.
		ResponseApiPagamentoStatusSitef status = (ResponseApiPagamentoStatusSitef) notificacao.getStatus();
		log.info("RJ API - Cielo30PixProvider - status pagamento: " + status.getStatus());
		// Returns true only when the transaction is confirmed. A refunded or denied status is
		// recorded but still returns false. Any other status leaves the confirmation unchanged and
		// also returns false.
		if (status.isTransacaoConfirmada()) {
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.PIX_AUTORIZADO_PAGAMENTO);
			return true;
		} else if (status.isTransacaoCanceladaOuNaoAutorizada()) {
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.PIX_PAGAMENTO_CANCELADO_OU_NAO_AUTORIZADO);
		}
		return false;
	}

	@Override
	public RequestBodyPagamentoEstornar geraRequestEstorno(ConfirmacaoDePagamento confirmacaoDePagamento) {
		RequestBodyPagamentoEstornar request = new RequestBodyPagamentoEstornar();
		request.setEmpresaId(confirmacaoDePagamento.getEmpresaIdFromViagem());
		request.setFormapagoId(getFormapagoId());
		request.setValorEstornar(confirmacaoDePagamento.getValorTotalCancelamento());
		// Uses the payment id stored by trataResponsePagamento, so a refund needs that step to
		// have run.
		request.setPaymentId(confirmacaoDePagamento.getCieloPaymentId());
		return request;
	}

	@Override
	public boolean trataResponseEstorno(ConfirmacaoDePagamento confirmacaoDePagamento, ResponseApiPagamentoEstornar response) {
		// An error and a refund that is still pending both return false; only the status SUCESSO
		// returns true. Only an error is logged, and the log names the payment id.
		if (response.erro()) {
			log.info("Cielo30Pix - erro no estorno: paymentId: " + confirmacaoDePagamento.getCieloPaymentId());
			return false;
		}
		return response.sucesso();
	}

	@Override
	public int defineTimeoutQrCode() {
		// Configured timeout plus BUFFER_TIMEOUT_QRCODE, read from the parameters on every call.
		return parametrosService.buscaPagamentoPixTimeout() + BUFFER_TIMEOUT_QRCODE;
	}

	@Override
	public Map<String, Object> extras() {
		return null;
	}
}
