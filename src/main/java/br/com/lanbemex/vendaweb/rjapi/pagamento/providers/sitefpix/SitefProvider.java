/*
 * Runs a card payment through vendabroker. geraRequestPagamento copies the card data from the
 * ConfirmacaoDePagamento into the request. trataResponsePagamento stores the gateway's status,
 * authorization, NSU and NSU host on the same confirmation. Status notifications can later set
 * CONFIRMADA or NEGADO_OPERADORA. Refunds are keyed by the NSU saved in trataResponsePagamento, so
 * that step must run first. This form of payment has no QR code or extras map.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.providers.sitefpix;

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
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoPagarDadosExtrasSitef;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoStatus;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoStatusSitef;
import br.com.lanbemex.vendaweb.rjapi.pagamento.providers.GatewayProvider;
import br.com.lanbemex.vendaweb.rjapi.servicos.vendabroker.RequestBodyVendaBrokerConfirmar;
import br.com.lanbemex.vendaweb.rjapi.servicos.vendabroker.ResponseApiVendaBroker;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Card payments through Sitef; refunds by the Sitef NSU.
 */
public class SitefProvider extends RequestBodyPagamentoVendaBroker implements GatewayProvider {

	private static Logger log = Logger.getLogger(SitefProvider.class);

	/**
	 * Looked up from the application context when each instance is created, so the context must be
	 * ready before the provider is constructed.
	 */
	private ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);

	@Override
	public RequestBodyVendaBrokerConfirmar geraRequestPagamento(ConfirmacaoDePagamento confirmacaoDePagamento) {
		RequestBodyPagamentoPagar requestBodyPagamentoPagar = new RequestBodyPagamentoPagar();
		requestBodyPagamentoPagar.setEmpresaId(confirmacaoDePagamento.getEmpresaIdFromViagem());
		requestBodyPagamentoPagar.setFormapagoId(getFormapagoId());
		requestBodyPagamentoPagar.setValorTransacao(confirmacaoDePagamento.getValorFinalCompra());
		requestBodyPagamentoPagar.setDadosCliente(new ClienteApi(UsuarioLogado.getUsuarioLogado()));
		// The card fields are copied unchanged from the confirmation, together with the
		// installment count.
		requestBodyPagamentoPagar.setNumero(confirmacaoDePagamento.getCartao());
		requestBodyPagamentoPagar.setTitular(confirmacaoDePagamento.getTitularCartao());
		requestBodyPagamentoPagar.setMes(confirmacaoDePagamento.getMes());
		requestBodyPagamentoPagar.setAno(confirmacaoDePagamento.getAno());
		requestBodyPagamentoPagar.setCvv(confirmacaoDePagamento.getCvv());
		requestBodyPagamentoPagar.setBandeira(confirmacaoDePagamento.getBandeira());
		requestBodyPagamentoPagar.setParcelas(confirmacaoDePagamento.getParcelas());
		return createRequestFullPagamentoVendaBroker(requestBodyPagamentoPagar, confirmacaoDePagamento);
	}

	private Integer getFormapagoId() {
		// The parameter must hold a decimal integer, or Integer.parseInt throws
		// NumberFormatException and the request is not built.
		return Integer.parseInt(parametrosService.buscarValorPorChave("api_pagamento_sitef_id"));
	}

	/**
	 * The card answer already carries the final status and the authorization.
	 */
	@Override
	public ConfirmacaoDePagamento trataResponsePagamento(ConfirmacaoDePagamento confirmacaoDePagamento, ResponseApiVendaBroker responseVendaBroker) {
		ResponseApiPagamentoPagar response = responseVendaBroker.getComprovante();
		log.info("RJ API - SitefProvider - response: " + response.getExtra());
		// Takes the status straight from the gateway response instead of a fixed pending state.
		confirmacaoDePagamento.setStatusOperacao(response.getStatusOperacao());
		confirmacaoDePagamento.setPagamentoAutorizacao(response.getPagamentoAutorizacao());
		// The NSU keys the refund in geraRequestEstorno. The NSU host is stored too, but the
		// refund built here does not use it.
		confirmacaoDePagamento.setSitefNsu(response.getSitefNsu());
		confirmacaoDePagamento.setSitefNsuHost(response.getSitefNsuHost());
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
		// Read as ResponseApiPagamentoStatusSitef, the class that classResponseStatusPagamento
		// returns.
		ResponseApiPagamentoStatusSitef status = (ResponseApiPagamentoStatusSitef) notificacao.getStatus();
		log.info("RJ API - SitefProvider - status pagamento: " + status.getStatus());
		// Only confirmation returns true. A refunded or denied status sets NEGADO_OPERADORA and
		// returns false. Any other status changes nothing.
		if (status.isTransacaoConfirmada()) {
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.CONFIRMADA);
			return true;
		} else if (status.isTransacaoCanceladaOuNaoAutorizada()) {
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.NEGADO_OPERADORA);
		}
		return false;
	}

	@Override
	public RequestBodyPagamentoEstornar geraRequestEstorno(ConfirmacaoDePagamento confirmacaoDePagamento) {
		// Arguments in order: company, payment form, amount to cancel, and the NSU saved by
		// trataResponsePagamento.
		return new RequestBodyPagamentoEstornar(confirmacaoDePagamento.getEmpresaIdFromViagem(), getFormapagoId(),
				confirmacaoDePagamento.getValorTotalCancelamento(), confirmacaoDePagamento.getSitefNsu());
	}

	@Override
	public boolean trataResponseEstorno(ConfirmacaoDePagamento confirmacaoDePagamento, ResponseApiPagamentoEstornar response) {
		// An error is logged with the gateway's message and returns false. A pending refund also
		// returns false, without a log line.
		if (response.erro()) {
			log.info("SitefProvider - erro no estorno: " + response.getMensagem());
			return false;
		}
		return response.sucesso();
	}

	@Override
	public int defineTimeoutQrCode() {
		// No QR code for card payments
		return 0;
	}

	@Override
	public Map<String, Object> extras() {
		// No extra data is sent for card payments.
		return null;
	}
}
