/*
 * Builds Nupay payment and refund requests for the sales broker and turns its replies and
 * notifications into statuses on a ConfirmacaoDePagamento. The nupay and nupay_pix forms share
 * this code and differ in the form id read from parameters and in how a cancellation is reported.
 * The payment reply stores the payment id, the reference and the Pix QR data, and marks the
 * payment pending. Later notifications move it to authorized, cancelled or error. The stored
 * payment id is what the refund targets, and both the QR timeout and the auto-cancel delay come
 * from one Pix timeout parameter.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.providers.nupay;

import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.rjapi.beans.ClienteApi;
import br.com.lanbemex.vendaweb.rjapi.pagamento.NotificacaoStatusPagamento;
import br.com.lanbemex.vendaweb.rjapi.pagamento.RequestBodyPagamentoEstornar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.RequestBodyPagamentoPagar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.RequestBodyPagamentoVendaBroker;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoEstornar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoPagar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoPagarDadosExtras;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoStatus;
import br.com.lanbemex.vendaweb.rjapi.pagamento.providers.GatewayProvider;
import br.com.lanbemex.vendaweb.rjapi.servicos.vendabroker.RequestBodyVendaBrokerConfirmar;
import br.com.lanbemex.vendaweb.rjapi.servicos.vendabroker.ResponseApiVendaBroker;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class NupayProvider extends RequestBodyPagamentoVendaBroker implements GatewayProvider {

	private static Logger log = Logger.getLogger(NupayProvider.class);

	public static final String NUPAY_PROVIDER = "nupay";
	public static final String RJ_API_NUPAY_PROVIDER = "nupaypix";
	public static final String NUPAY_STATUS_WAITING_PAYMENT_METHOD = "WAITING_PAYMENT_METHOD";
	public static final String NUPAY_STATUS_COMPLETED = "COMPLETED";
	public static final String NUPAY_STATUS_AUTHORIZED = "AUTHORIZED";
	public static final String FORMA_PAGAMENTO_NUPAY = "nupay";
	public static final String FORMA_PAGAMENTO_NUPAY_PIX = "nupay_pix";
	/**
	 * Margin added to the Pix timeout parameter by defineTimeoutQrCode.
	 */
	public static final int BUFFER_TIMEOUT_QRCODE = 30;

	/**
	 * Looked up from the application context at construction, so the context must already be
	 * ready.
	 */
	private ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);

	@Override
	public RequestBodyVendaBrokerConfirmar geraRequestPagamento(ConfirmacaoDePagamento confirmacaoDePagamento) {
		RequestBodyPagamentoPagar requestBodyPagamentoPagar = createRequestBodyPagamentoPagar(confirmacaoDePagamento);
		return createRequestFullPagamentoVendaBroker(requestBodyPagamentoPagar, confirmacaoDePagamento);
	}

	/**
	 * Unlike MobiPix, no extras are set on the pay body, and the client uses the two-argument
	 * ClienteApi constructor with CPF.
	 */
	private RequestBodyPagamentoPagar createRequestBodyPagamentoPagar(ConfirmacaoDePagamento confirmacaoDePagamento) {
		RequestBodyPagamentoPagar requestBodyPagamentoPagar = new RequestBodyPagamentoPagar();
		requestBodyPagamentoPagar.setEmpresaId(confirmacaoDePagamento.getEmpresaIdFromViagem());
		requestBodyPagamentoPagar.setFormapagoId(getFormapagoIdNupay(confirmacaoDePagamento.getFormaPagamento()));
		requestBodyPagamentoPagar.setValorTransacao(confirmacaoDePagamento.getValorFinalCompra());
		requestBodyPagamentoPagar.setDadosCliente(new ClienteApi(UsuarioLogado.getUsuarioLogado().getCliente(), "CPF"));

		return requestBodyPagamentoPagar;
	}

	/**
	 * Picks the parameter key by payment form, ignoring case. Any other form, null included, gives
	 * null. A stored value that is not a whole number makes parseInt throw.
	 */
	private Integer getFormapagoIdNupay(String formaPagamento) {

		if (FORMA_PAGAMENTO_NUPAY.equalsIgnoreCase(formaPagamento)) {
			return Integer.parseInt(parametrosService.buscarValorPorChave("pagamento_nupay_id"));
		}

		if (FORMA_PAGAMENTO_NUPAY_PIX.equalsIgnoreCase(formaPagamento)) {
			return Integer.parseInt(parametrosService.buscarValorPorChave("pagamento_nupay_pix_id"));
		}

		return null;
	}

	/**
	 * The authorization code from the reply is kept as the Nupay payment id, which
	 * geraRequestEstorno later sends.
	 */
	@Override
	public ConfirmacaoDePagamento trataResponsePagamento(ConfirmacaoDePagamento confirmacaoDePagamento, ResponseApiVendaBroker responseVendaBroker) {
		ResponseApiPagamentoPagar response = responseVendaBroker.getComprovante();

		confirmacaoDePagamento.setNupayPaymentId(response.getPagamentoAutorizacao());

		ResponseApiPagamentoPagarDadosExtrasNupay dadosExtras = (ResponseApiPagamentoPagarDadosExtrasNupay) response.getExtra();

		// QR and URL data and the QR timeout are copied only when the reply has extras. The cast
		// expects the class named by classResponseApiPagamentoPagarDadosExtras.
		if (ObjectUtil.isNotNull(dadosExtras)) {
			confirmacaoDePagamento.setNupayReferenceId(dadosExtras.getReferenceId());
			confirmacaoDePagamento.setNupayPaymentUrl(dadosExtras.getPaymentUrl());
			confirmacaoDePagamento.setNupayPixQrCode(dadosExtras.getQrCode());
			confirmacaoDePagamento.setNupayPixQrCodeContent(dadosExtras.getQrCodeContent());
			int timeoutPixQrCode = defineTimeoutQrCode();
			confirmacaoDePagamento.setTimeoutPixQrCode(timeoutPixQrCode);
		}

		// Pending is the default. Only a reply status exactly equal to CANCELLED or ERROR,
		// case-sensitive here, turns it into cancelled-or-not-authorized.
		confirmacaoDePagamento.setStatusOperacao(StatusOperacao.NUPAY_PENDENTE_PAGAMENTO);
		boolean isStatusCanceleado = ResponseApiPagamentoStatusNupay.StatusTransacao.CANCELLED.name().equals(response.getStatusOperacao());
		boolean isStatusError = ResponseApiPagamentoStatusNupay.StatusTransacao.ERROR.name().equals(response.getStatusOperacao());

		if (isStatusCanceleado || isStatusError) {
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.NUPAY_PAGAMENTO_CANCELADO_OU_NAO_AUTORIZADO);
		}

		return confirmacaoDePagamento;
	}

	@Override
	public Class<? extends ResponseApiPagamentoStatus> classResponseStatusPagamento() {
		return ResponseApiPagamentoStatusNupay.class;
	}

	@Override
	public boolean trataNotificacaoStatusPagamento(ConfirmacaoDePagamento confirmacaoDePagamento, NotificacaoStatusPagamento notificacao) {
		// The payment form is recorded as the operator before the status is read, so it is set
		// whatever the outcome.
		confirmacaoDePagamento.setPagamentoOperadora(confirmacaoDePagamento.getFormaPagamento());
		ResponseApiPagamentoStatusNupay statusNupay = (ResponseApiPagamentoStatusNupay) notificacao.getStatus();

		// Authorized or completed stores the reference id in the sitefNsu field and is the only
		// path that returns true.
		if (statusNupay.isPagamentoAutorizadoOuFinalizado()) {
			log.info("Nupay - Pagamento autorizado com sucesso. Seguindo para confirmacao das passagens. ReferenceId=" + statusNupay.getReferenceId());
			confirmacaoDePagamento.setSitefNsu(statusNupay.getReferenceId());
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.NUPAY_AUTORIZADO_PAGAMENTO);
			log.info("Nupay - confirmacao de pagamento finalizado. Seguindo para confirmarcao das passagens");
			return true;
		} else if (statusNupay.isPagamentoCancelado()) {
			log.info("Nupay - Pagamento cancelado ou não autorizado. ReferenceId=" + statusNupay.getReferenceId());
			// A cancellation is reported as a Pix cancellation for nupay_pix and as an operator
			// denial for any other form.
			boolean isPagtoNupayPix = FORMA_PAGAMENTO_NUPAY_PIX.equalsIgnoreCase(confirmacaoDePagamento.getFormaPagamento());

			String statusOperacao = isPagtoNupayPix ? StatusOperacao.PIX_PAGAMENTO_CANCELADO_OU_NAO_AUTORIZADO : StatusOperacao.NEGADO_OPERADORA;
			confirmacaoDePagamento.setStatusOperacao(statusOperacao);

			return false;
		} else if (statusNupay.isPagamentoComErro()) {
			log.info("Nupay - Erro no pagamento NuPay. ReferenceId=" + statusNupay.getReferenceId());
			// Errors set NEGADO_ERRO whichever form was used.
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.NEGADO_ERRO);
			return false;
		}

		// Any other status means the payment is still waiting, so the confirmation keeps its
		// current status.
		log.info("Nupay - aguardando confirmacao do pagamento");
		return false;
	}

	@Override
	public Class<? extends ResponseApiPagamentoPagarDadosExtras> classResponseApiPagamentoPagarDadosExtras() {
		return ResponseApiPagamentoPagarDadosExtrasNupay.class;
	}

	/**
	 * Uses the same form id lookup as the payment and the payment id saved by
	 * trataResponsePagamento. This argument order selects a different constructor from MobiPix's.
	 */
	@Override
	public RequestBodyPagamentoEstornar geraRequestEstorno(ConfirmacaoDePagamento confirmacaoDePagamento) {
		int formappagoId = getFormapagoIdNupay(confirmacaoDePagamento.getFormaPagamento());
		BigDecimal valorEstornar = confirmacaoDePagamento.getValorTotalCancelamento();
		String paymentId = confirmacaoDePagamento.getNupayPaymentId();
		Integer empresaId = confirmacaoDePagamento.getEmpresaIdFromViagem();

		return new RequestBodyPagamentoEstornar(empresaId, formappagoId, valorEstornar, paymentId);
	}

	@Override
	public boolean trataResponseEstorno(ConfirmacaoDePagamento confirmacaoDePagamento, ResponseApiPagamentoEstornar response) {
		if (response.erro()) {
			log.info(String.format("Nupay - erro no estorno: transacao: %s", confirmacaoDePagamento.getNupayPaymentId()));
			return false;
		}
		return response.sucesso();
	}

	@Override
	public int defineTimeoutQrCode() {
		// For example, a parameter of 300 gives a QR timeout of 330.
		int timeout = parametrosService.buscaPagamentoPixTimeout();
		return timeout + BUFFER_TIMEOUT_QRCODE;
	}

	@Override
	public Map<String, Object> extras() {
		Map<String, Object> extras = new HashMap<>();

		// timeout em segundos convertido para minutos
		int delayToAutoCancel = parametrosService.buscaPagamentoPixTimeout() / 60;

		// Integer division truncates: 300 s gives 5 and 150 s gives 2. Anything under 60 s gives
		// 0, which is raised to 1 so the delay is never below one minute.
		if (delayToAutoCancel <= 0) {
			log.info("Nupay - parametro timeout menor que 60s => forçando o uso do valor padrão 60s(1min) para o delayToAutoCancel.");
			delayToAutoCancel = 1;
		}

		extras.put("delayToAutoCancel", delayToAutoCancel);
		extras.put("returnUrl", parametrosService.buscaNupayReturnUrl());
		extras.put("cancelUrl", parametrosService.buscaNupayCancelUrl());

		return extras;
	}
}
