/*
 * Builds NuPay payment and refund requests, for both plain NuPay and NuPay Pix, and maps the API
 * answers and status notifications onto ConfirmacaoDePagamento as StatusOperacao values. Gateway
 * ids and the Pix timeout come from ParametrosService. geraRequestPagamento calls extras(), and
 * trataResponsePagamento calls defineTimeoutQrCode(); both read the same timeout parameter. A
 * confirmation is left pending after the pay call and becomes authorized, cancelled or failed only
 * when a notification arrives.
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
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoPagarDadosExtrasNupay;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoStatus;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoStatusNupay;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiVendaBroker;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class NupayProvider implements GatewayProvider {

	private static Logger log = Logger.getLogger(NupayProvider.class);
	
	public static final String NUPAY_PROVIDER = "nupay";
	
	public static final String RJ_API_NUPAY_PROVIDER = "nupaypix";

	public static final String NUPAY_STATUS_WAITING_PAYMENT_METHOD = "WAITING_PAYMENT_METHOD";

	public static final String NUPAY_STATUS_COMPLETED = "COMPLETED";
	
	public static final String NUPAY_STATUS_AUTHORIZED = "AUTHORIZED";
	
	public static final String FORMA_PAGAMENTO_NUPAY = "nupay";
	
	public static final String FORMA_PAGAMENTO_NUPAY_PIX = "nupay_pix";
	
	public static final int BUFFER_TIMEOUT_QRCODE = 30; // segundos somados ao timeout de pagamento para o QrCode
	
	/**
	 * Fetched from the Spring context when the instance is built, because GatewayProviderFactory
	 * creates providers with new and not through injection.
	 */
	private ParametrosService parametrosService = ApplicationContextHolder.getContext()
			.getBean(ParametrosService.class);

	@Override
	public RequestBodyVendaBrokerConfirmar geraRequestPagamento(ConfirmacaoDePagamento confirmacaoDePagamento) {
		RequestBodyPagamentoPagar requestBodyPagamentoPagar = new RequestBodyPagamentoPagar();
		requestBodyPagamentoPagar.setEmpresaId(confirmacaoDePagamento.getEmpresaIdFromViagem());
		// This is null for a payment method other than the two NuPay ones.
		requestBodyPagamentoPagar.setFormapagoId(getFormapagoIdNupay(confirmacaoDePagamento.getFormaPagamento()));
		requestBodyPagamentoPagar.setValorTransacao(confirmacaoDePagamento.getValorFinalCompra());
		// Client data comes from the currently logged-in user, not from the confirmation object.
		requestBodyPagamentoPagar.setDadosCliente(new ClienteApi(UsuarioLogado.getUsuarioLogado()));
		requestBodyPagamentoPagar.setExtras(extras());
		return new RequestBodyVendaBrokerConfirmar(requestBodyPagamentoPagar);
	}

	/**
	 * Case-insensitive match. "nupay" reads parameter pagamento_nupay_id, "nupay_pix" reads
	 * pagamento_nupay_pix_id, and any other value returns null. A parameter that is not an integer
	 * throws NumberFormatException.
	 */
	private Integer getFormapagoIdNupay(String formaPagamento) {
		if(NupayProvider.FORMA_PAGAMENTO_NUPAY.equalsIgnoreCase(formaPagamento)) {
			return Integer.parseInt(this.parametrosService.buscarValorPorChave("pagamento_nupay_id"));
		} else if(NupayProvider.FORMA_PAGAMENTO_NUPAY_PIX.equalsIgnoreCase(formaPagamento)) {
			return Integer.parseInt(this.parametrosService.buscarValorPorChave("pagamento_nupay_pix_id"));
		} else {
			return null;
		}
	}

	@Override
	public ConfirmacaoDePagamento trataResponsePagamento(
		ConfirmacaoDePagamento confirmacaoDePagamento,
		ResponseApiVendaBroker responseVendaBroker
	) {
		ResponseApiPagamentoPagar response = responseVendaBroker.getComprovante();
		// The same authorization value is stored as the NuPay payment id, which geraRequestEstorno
		// later sends, and as the generic authorization.
		confirmacaoDePagamento.setNupayPaymentId(response.getPagamentoAutorizacao());
		confirmacaoDePagamento.setPagamentoAutorizacao(response.getPagamentoAutorizacao());
		// This cast holds because the extras are deserialized as the class this provider returns
		// from classResponseApiPagamentoPagarDadosExtras.
		ResponseApiPagamentoPagarDadosExtrasNupay dadosExtras = ((ResponseApiPagamentoPagarDadosExtrasNupay) response.getExtra());
		
		if(ObjectUtil.isNotNull(dadosExtras)) {
			confirmacaoDePagamento.setNupayReferenceId(dadosExtras.getReferenceId());
			confirmacaoDePagamento.setNupayPaymentUrl(dadosExtras.getPaymentUrl());
			confirmacaoDePagamento.setNupayPixQrCode(dadosExtras.getQrCode());
			confirmacaoDePagamento.setNupayPixQrCodeContent(dadosExtras.getQrCodeContent());
			
			// The QR timeout is set only when extras came back; otherwise the confirmation keeps
			// its earlier value.
			int timeoutPixQrCode = defineTimeoutQrCode();
			confirmacaoDePagamento.setTimeoutPixQrCode(timeoutPixQrCode);
		}
		
		// Pending is the default. A CANCELLED or ERROR status in the pay response overrides it,
		// and any other status stays pending until a notification arrives.
		confirmacaoDePagamento.setStatusOperacao(StatusOperacao.NUPAY_PENDENTE_PAGAMENTO);

		boolean isStatusCanceleado = ResponseApiPagamentoStatusNupay.StatusTransacao.CANCELLED.name().equals(response.getStatusOperacao());
		boolean isStatusError = ResponseApiPagamentoStatusNupay.StatusTransacao.ERROR.name().equals(response.getStatusOperacao());
		if(isStatusCanceleado || isStatusError) {
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.NUPAY_PAGAMENTO_CANCELADO_OU_NAO_AUTORIZADO);
		}

		return confirmacaoDePagamento;
	}

	@Override
	public Class<? extends ResponseApiPagamentoStatus> classResponseStatusPagamento() {
		return ResponseApiPagamentoStatusNupay.class;
	}

	@Override
	public boolean trataNotificacaoStatusPagamento(
			ConfirmacaoDePagamento confirmacaoDePagamento,
			NotificacaoStatusPagamento notificacao) {
		
		// The operator is recorded as the payment method before the status is checked, whatever
		// the outcome.
		confirmacaoDePagamento.setPagamentoOperadora(confirmacaoDePagamento.getFormaPagamento());
		
		// This cast relies on the status having been deserialized as
		// ResponseApiPagamentoStatusNupay, the class declared by classResponseStatusPagamento.
		ResponseApiPagamentoStatusNupay statusNupay = (ResponseApiPagamentoStatusNupay) notificacao.getStatus();
		if(statusNupay.isPagamentoAutorizadoOuFinalizado()) {
			log.info("Nupay - Pagamento autorizado com sucesso. Seguindo para confirmacao das passagens. ReferenceId=" + statusNupay.getReferenceId());
			
			confirmacaoDePagamento.setSitefNsu(statusNupay.getReferenceId());
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.NUPAY_AUTORIZADO_PAGAMENTO);
			
			log.info("Nupay - confirmacao de pagamento finalizado. Seguindo para confirmarcao das passagens");
			return true;
		} else if(statusNupay.isPagamentoCancelado()) {
			log.info("Nupay - Pagamento cancelado ou não autorizado. ReferenceId=" + statusNupay.getReferenceId());

			// A Pix cancellation gets a Pix-specific status, and a plain NuPay cancellation is
			// recorded as denied by the operator.
			boolean isPagtoNupayPix = NupayProvider.FORMA_PAGAMENTO_NUPAY_PIX.equalsIgnoreCase(confirmacaoDePagamento.getFormaPagamento());
			String statusOperacao = isPagtoNupayPix ? 
					StatusOperacao.PIX_PAGAMENTO_CANCELADO_OU_NAO_AUTORIZADO : 
					StatusOperacao.NEGADO_OPERADORA;
			confirmacaoDePagamento.setStatusOperacao(statusOperacao);
			
			return false;
		} else if(statusNupay.isPagamentoComErro()) {
			log.info("Nupay - Erro no pagamento NuPay. ReferenceId=" + statusNupay.getReferenceId());
			
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.NEGADO_ERRO);
			
			return false;
		} else {
			// pagamento ainda pendente de confirmacao
			log.info("Nupay - aguardando confirmacao do pagamento");
			// The status is not changed in this branch, so it keeps whatever was set earlier, such
			// as pending.
			return false;
		}
	}

	@Override
	public Class<? extends ResponseApiPagamentoPagarDadosExtras> classResponseApiPagamentoPagarDadosExtras() {
		return ResponseApiPagamentoPagarDadosExtrasNupay.class;
	}

	@Override
	public RequestBodyPagamentoEstornar geraRequestEstorno(ConfirmacaoDePagamento confirmacaoDePagamento) {
		// Unboxing to int throws NullPointerException when getFormapagoIdNupay returns null for an
		// unrecognized payment method.
		int formappagoId = getFormapagoIdNupay(confirmacaoDePagamento.getFormaPagamento());
		BigDecimal valorEstornar = confirmacaoDePagamento.getValorTotalCancelamento();
		// This is the payment id saved by trataResponsePagamento.
		String paymentId = confirmacaoDePagamento.getNupayPaymentId();
		Integer empresaId = confirmacaoDePagamento.getEmpresaIdFromViagem();
		return new RequestBodyPagamentoEstornar(empresaId, formappagoId, valorEstornar, paymentId);
	}

	@Override
	public boolean trataResponseEstorno(ConfirmacaoDePagamento confirmacaoDePagamento, ResponseApiPagamentoEstornar response) {
		// An error response returns false before sucesso() is consulted.
		if(response.erro()) {
			log.info("Nupay - erro no estorno: transacao: " + confirmacaoDePagamento.getNupayPaymentId());
			return false;
		}
		return response.sucesso();
	}

	@Override
	public int defineTimeoutQrCode() {
		int timeout = this.parametrosService.buscaPagamentoPixTimeout();
		// Example: a 300-second parameter gives the QR code 330 seconds.
		return timeout + BUFFER_TIMEOUT_QRCODE;
	}

	@Override
	public Map<String, Object> extras() {
		Map<String,Object> extras = new HashMap<String,Object>();
		// Converts seconds to whole minutes by integer division: 300 gives 5, 90 gives 1, and
		// anything under 60 gives 0, which is raised to 1 below.
		int delayToAutoCancel = this.parametrosService.buscaPagamentoPixTimeout()/60;
		if(delayToAutoCancel <= 0) {
			log.info("Nupay - parametro timeout menor que 60s => forçando o uso do valor padrão 60s(1min) para o delayToAutoCancel.");
			delayToAutoCancel = 1;
		}
		extras.put("delayToAutoCancel", delayToAutoCancel);
		return extras;
	}

}
