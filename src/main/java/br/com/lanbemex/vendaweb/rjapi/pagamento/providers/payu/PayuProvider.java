/*
 * Builds PayU payment requests for the sale broker and reads back its replies, acting as a
 * GatewayProvider. geraRequestPagamento marks the confirmation as PayU and picks a Nequi push body
 * or a webcheckout body by card brand. It wraps that body with the inherited
 * createRequestFullPagamentoVendaBroker and attaches SMS, WhatsApp and email contacts of the
 * logged-in user. trataResponsePagamento then leaves the sale pending, and
 * trataNotificacaoStatusPagamento later moves it to confirmed or one of two denial states. The
 * payment-form ids come from ParametrosService keys, so those parameters must hold integer
 * strings.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.providers.payu;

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
import br.com.lanbemex.vendaweb.rjapi.pagamento.infobip.Infobip;
import br.com.lanbemex.vendaweb.rjapi.pagamento.infobip.InfobipEmail;
import br.com.lanbemex.vendaweb.rjapi.pagamento.infobip.InfobipSMS;
import br.com.lanbemex.vendaweb.rjapi.pagamento.infobip.InfobipWhatsapp;
import br.com.lanbemex.vendaweb.rjapi.pagamento.providers.GatewayProvider;
import br.com.lanbemex.vendaweb.rjapi.servicos.vendabroker.RequestBodyVendaBrokerConfirmar;
import br.com.lanbemex.vendaweb.rjapi.servicos.vendabroker.ResponseApiVendaBroker;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class PayuProvider extends RequestBodyPagamentoVendaBroker implements GatewayProvider{
	
	private static Logger log = Logger.getLogger(PayuProvider.class);
	public static final String PAYU_PROVIDER = "payu";
	public static final String FORMA_PAGAMENTO_PAYU = "payu"; 
	/**
	 * Looked up from the application context when the provider is constructed rather than
	 * injected, so the Spring context must already be available at that point.
	 */
	private ParametrosService parametrosService =  ApplicationContextHolder.getContext().getBean(ParametrosService.class);
	
	@Override
	public RequestBodyVendaBrokerConfirmar geraRequestPagamento(ConfirmacaoDePagamento confirmacaoDePagamento) {
		confirmacaoDePagamento.setIsPagamentoPayu(true);
		
		RequestBodyPagamentoPagar requestBodyPagamentoPagar = new RequestBodyPagamentoPagar();
		// Only the exact literal "NEQUI" takes the push path and every other brand goes to
		// webcheckout; getBandeira must not be null, since equals is called on it.
		if (!confirmacaoDePagamento.getBandeira().equals("NEQUI")) {
			requestBodyPagamentoPagar = createRequestBodyPagamentoPagar(confirmacaoDePagamento);
		}else {

			requestBodyPagamentoPagar = createRequestBodyPagamentoPagarNequi(confirmacaoDePagamento);
		}

		
		
		RequestBodyVendaBrokerConfirmar requestFullVendaBroker = createRequestFullPagamentoVendaBroker(requestBodyPagamentoPagar, confirmacaoDePagamento);
		// Contact channels are added after the full broker request is built, so the request must
		// already carry its confirmation object.
		requestFullVendaBroker.getConfirmacao().setInfobip(createInfobip());
		return requestFullVendaBroker;
	}
	
	/**
	 * Unlike the webcheckout body, this one sets no client data, extras or status-check time; the
	 * phone and amount travel only inside the free-form "any" map.
	 */
	private RequestBodyPagamentoPagar createRequestBodyPagamentoPagarNequi(ConfirmacaoDePagamento confirmacaoDePagamento) {
		RequestBodyPagamentoPagar requestBodyPagamentoPagar = new RequestBodyPagamentoPagar();
		requestBodyPagamentoPagar.setOwner("bolivariana"); 
		requestBodyPagamentoPagar.setEmpresaId(confirmacaoDePagamento.getEmpresaIdFromViagem());
		// parseInt throws NumberFormatException if the stored parameter is not numeric.
		requestBodyPagamentoPagar.setFormapagoId(Integer.parseInt(parametrosService.buscarValorPorChave("api_pagamento_nequi_id")));
		requestBodyPagamentoPagar.setPaymentMethod("PUSH"); 
		Map<String,Object> any = new HashMap<>();
		any.put("opcao", "unregisteredpayment"); 
		any.put("codigo", "NIT_1"); 
		any.put("telefone", confirmacaoDePagamento.getCliente().getTelefoneNequi()); 
		any.put("valorTransacao",  confirmacaoDePagamento.getValorFinalCompra()); 
		requestBodyPagamentoPagar.setAny(any);
		return requestBodyPagamentoPagar;
	}

	/**
	 * Webcheckout body: the amount goes in the typed field, client data comes from the logged-in
	 * user, and the referenceCode extra and the status-check time are filled from the
	 * confirmation.
	 */
	private RequestBodyPagamentoPagar createRequestBodyPagamentoPagar(ConfirmacaoDePagamento confirmacaoDePagamento) {
		RequestBodyPagamentoPagar requestBodyPagamentoPagar = new RequestBodyPagamentoPagar();
		requestBodyPagamentoPagar.setEmpresaId(confirmacaoDePagamento.getEmpresaIdFromViagem());
		requestBodyPagamentoPagar.setFormapagoId(Integer.parseInt(parametrosService.buscarValorPorChave("api_pagamento_webcheckout_id")));
		requestBodyPagamentoPagar.setValorTransacao(confirmacaoDePagamento.getValorFinalCompra());
		requestBodyPagamentoPagar.setDadosCliente(new ClienteApi(UsuarioLogado.getUsuarioLogado().getCliente()));
		requestBodyPagamentoPagar.setExtras(extras(confirmacaoDePagamento));
		requestBodyPagamentoPagar.setTempoChecagemStatusPagamento(getValidadePagameto(confirmacaoDePagamento));
		return requestBodyPagamentoPagar;
	}
	
	/**
	 * Falls back to 120 when the confirmation has no validity value, so "45" gives 45 and null
	 * gives 120; a non-numeric string makes Long.valueOf throw.
	 */
	public Long getValidadePagameto(ConfirmacaoDePagamento confirmacaoDePagamento) {
		String validadePagamentoEmMinutos = confirmacaoDePagamento.getValidadePagamentoEmMinutos();
		return Long.valueOf(ObjectUtil.isNotNull(validadePagamentoEmMinutos) ? validadePagamentoEmMinutos : "120");
	}
	
	
	/**
	 * All three channels are created enabled; the phone loses every "+" sign, so "+5511" becomes
	 * "5511", and a null phone is passed through as null.
	 */
	private Infobip createInfobip() {
		String celularCliente = UsuarioLogado.getUsuarioLogado().getCelular();
		celularCliente = ObjectUtil.isNotNull(celularCliente) ? celularCliente.replace("+", "") : celularCliente;
		InfobipSMS infobipSMS = new InfobipSMS(true, celularCliente);
		InfobipWhatsapp infobipWhatsapp = new InfobipWhatsapp(true, celularCliente) ;
		InfobipEmail infobipEmail = new InfobipEmail(true, UsuarioLogado.getUsuarioLogado().getEmail()) ;
		return new Infobip(infobipSMS, infobipWhatsapp, infobipEmail);
	}

	@Override
	public ConfirmacaoDePagamento trataResponsePagamento(ConfirmacaoDePagamento confirmacaoDePagamento,
			ResponseApiVendaBroker responseApiVendaBroker) {
		ResponseApiPagamentoPagar response = responseApiVendaBroker.getComprovante();
		// The status is always set to pending here, whatever the reply holds; the final state is
		// set only by the status notification.
		confirmacaoDePagamento.setStatusOperacao(StatusOperacao.PIX_PENDENTE_PAGAMENTO);
		confirmacaoDePagamento.setPagamentoAutorizacao(response.getPagamentoAutorizacao());
		confirmacaoDePagamento.setSitefNsuHost(response.getSitefNsuHost());
		return confirmacaoDePagamento;
	}

	
	/**
	 * trataNotificacaoStatusPagamento casts the notification status to this same class, so the two
	 * must stay in step.
	 */
	@Override
	public Class<? extends ResponseApiPagamentoStatus> classResponseStatusPagamento() {
		return ResponseApiPagamentoStatusPayu.class;
	}

	@Override
	public boolean trataNotificacaoStatusPagamento(ConfirmacaoDePagamento confirmacaoDePagamento, NotificacaoStatusPagamento notificacao) {
		
		ResponseApiPagamentoStatusPayu statusPagamentoPayu = (ResponseApiPagamentoStatusPayu) notificacao.getStatus();
		log.info("RJ API - Payu - status pagamento: " + statusPagamentoPayu.getStatus());
		
		// Authorization is checked first and is the only case that returns true; a status matching
		// none of the three checks leaves statusOperacao unchanged and returns false.
		if (statusPagamentoPayu.isPagamentoAutorizado()) {
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.CONFIRMADA);
			return true;
		}
		if (statusPagamentoPayu.isPagamentoNegadoOperadora()) {
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.NEGADO_ERRO);
			return false;
		}
		if (statusPagamentoPayu.isPagamentoRejeitado()) {
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.NEGADO_BLOQUEIO);
			return false;
		}
		return false;
	}
	
	@Override
	public Class<? extends ResponseApiPagamentoPagarDadosExtras> classResponseApiPagamentoPagarDadosExtras() {
		return ResponseApiPagamentoPagarDadosExtrasPayu.class;
	}

	@Override
	public RequestBodyPagamentoEstornar geraRequestEstorno(ConfirmacaoDePagamento confirmacaoDePagamento) {
		return null;
	}

	@Override
	public boolean trataResponseEstorno(ConfirmacaoDePagamento confirmacaoDePagamento, ResponseApiPagamentoEstornar response) {
		// An error reply always yields false; otherwise the result is whatever sucesso reports.
		if (response.erro()) {
			log.info("Payu - erro no estorno: paymentId: %s");
			return false;
		}
		return response.sucesso();
	}

	@Override
	public int defineTimeoutQrCode() {
		return 0;
	}

	@Override
	public Map<String, Object> extras() {
		return null;
	}
	
	private Map<String, Object> extras(ConfirmacaoDePagamento confirmacaoDePagamento) {
		Map<String, Object> extras = new HashMap<>();
		// Requires at least one outbound ticket, since get(0) throws on an empty list.
		extras.put("referenceCode", formatarNumOperacion(confirmacaoDePagamento.getLsPassagemIda().get(0).getNumOperacion()));
		return extras;
	}
	
	// Keeps only the last 9 characters of the operation number
	private static String formatarNumOperacion(String numOperacion) {
		// For "1234567890123" (13 chars) this returns "567890123"; exactly 9 chars returns the
		// whole string, a shorter one is returned unchanged, and null throws.
		if (numOperacion.length() >= 9) {
	        return numOperacion.substring(numOperacion.length() - 9);
	    }
		return numOperacion;
	}

}
