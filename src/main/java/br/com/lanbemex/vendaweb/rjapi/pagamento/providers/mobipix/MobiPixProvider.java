/*
 * Builds MobiPix Pix payment and refund requests for the sales broker and reads back the replies.
 * geraRequestPagamento fills a pay body from the confirmation, the parameters and the logged-in
 * client, then passes it to the inherited createRequestFullPagamentoVendaBroker. The pay body
 * carries an extras map with the auth code, the voucher and one line per ticket. Payment replies,
 * status notifications and refund replies all write their outcome onto the same
 * ConfirmacaoDePagamento.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.providers.mobipix;

import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Passagem;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class MobiPixProvider extends RequestBodyPagamentoVendaBroker implements GatewayProvider {

	private static Logger log = Logger.getLogger(MobiPixProvider.class);

	public static final String MOBI_PIX_PROVIDER = "mobi_pix";
	public static final String RJ_API_MOBI_PIX_PROVIDER = "mobirestpix";

	/**
	 * Looked up from the application context when the provider is built, so the context must be
	 * ready before any instance is created.
	 */
	private ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);

	@Override
	public RequestBodyVendaBrokerConfirmar geraRequestPagamento(ConfirmacaoDePagamento confirmacaoDePagamento) {
		RequestBodyPagamentoPagar requestBodyPagamentoPagar = createRequestBodyPagamentoPagar(confirmacaoDePagamento);
		return createRequestFullPagamentoVendaBroker(requestBodyPagamentoPagar, confirmacaoDePagamento);
	}

	/**
	 * The client comes from UsuarioLogado, so this must run where a user is logged in.
	 */
	private RequestBodyPagamentoPagar createRequestBodyPagamentoPagar(ConfirmacaoDePagamento confirmacaoDePagamento) {
		RequestBodyPagamentoPagar requestBodyPagamentoPagar = new RequestBodyPagamentoPagar();
		requestBodyPagamentoPagar.setEmpresaId(confirmacaoDePagamento.getEmpresaIdFromViagem());
		requestBodyPagamentoPagar.setFormapagoId(getFormapagoIdMobiPix());
		requestBodyPagamentoPagar.setValorTransacao(confirmacaoDePagamento.getValorFinalCompra());
		requestBodyPagamentoPagar.setDadosCliente(new ClienteApi(UsuarioLogado.getUsuarioLogado().getCliente()));
		requestBodyPagamentoPagar.setExtras(extras(confirmacaoDePagamento));

		return requestBodyPagamentoPagar;
	}

	/**
	 * The id is stored as text under api_pagamento_mobi_pix_id; a value that is not a whole number
	 * makes parseInt throw, which fails both payment and refund requests.
	 */
	private Integer getFormapagoIdMobiPix() {
		return Integer.parseInt(parametrosService.buscarValorPorChave("api_pagamento_mobi_pix_id"));
	}

	/**
	 * Copies the gateway's status and authorization code straight onto the confirmation; the extra
	 * data is only logged.
	 */
	@Override
	public ConfirmacaoDePagamento trataResponsePagamento(ConfirmacaoDePagamento confirmacaoDePagamento, ResponseApiVendaBroker responseApiVendaBroker) {

		ResponseApiPagamentoPagar response = responseApiVendaBroker.getComprovante();
		log.info("RJ API - MobiPix - response: " + response.getExtra());
		confirmacaoDePagamento.setStatusOperacao(response.getStatusOperacao());
		confirmacaoDePagamento.setPagamentoAutorizacao(response.getPagamentoAutorizacao());

		return confirmacaoDePagamento;
	}

	@Override
	public Class<? extends ResponseApiPagamentoStatus> classResponseStatusPagamento() {
		return ResponseApiPagamentoStatusMobiPix.class;
	}

	/**
	 * CONFIRMADA sets CONFIRMADA and returns true, and DEVOLVIDA sets ANULADA and returns false.
	 * Any other status leaves the confirmation unchanged and returns false. The cast expects the
	 * status object to be of the class named by classResponseStatusPagamento.
	 */
	@Override
	public boolean trataNotificacaoStatusPagamento(ConfirmacaoDePagamento confirmacaoDePagamento, NotificacaoStatusPagamento notificacao) {

		ResponseApiPagamentoStatusMobiPix statusPagamentoMobiPix = (ResponseApiPagamentoStatusMobiPix) notificacao.getStatus();

		log.info("RJ API - MobiPixProvider - status pagamento: " + statusPagamentoMobiPix.getStatus());

		if (statusPagamentoMobiPix.isPagamentoConfirmado()) {
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.CONFIRMADA);
			return true;
		} else if (statusPagamentoMobiPix.isPagamentoCancelado()) {
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.ANULADA);
			return false;
		}

		return false;
	}

	@Override
	public Class<? extends ResponseApiPagamentoPagarDadosExtras> classResponseApiPagamentoPagarDadosExtras() {
		return ResponseApiPagamentoPagarDadosExtrasMobiPix.class;
	}

	/**
	 * The refund targets the MobiPix cancellation code for the cancellation total. This argument
	 * order picks a different RequestBodyPagamentoEstornar constructor from the Nupay one, so keep
	 * it.
	 */
	@Override
	public RequestBodyPagamentoEstornar geraRequestEstorno(ConfirmacaoDePagamento confirmacaoDePagamento) {
		int idFormaPagamento = getFormapagoIdMobiPix();
		BigDecimal valorEstornar = confirmacaoDePagamento.getValorTotalCancelamento();
		String mobiCodigoCancelamento = confirmacaoDePagamento.getCodigoMobiPixCancelamento();
		Integer empresaId = confirmacaoDePagamento.getEmpresaIdFromViagem();

		return new RequestBodyPagamentoEstornar(valorEstornar, empresaId, mobiCodigoCancelamento, idFormaPagamento);
	}

	/**
	 * An error reply logs the cancellation code and returns false; otherwise the result is
	 * whatever sucesso() reports.
	 */
	@Override
	public boolean trataResponseEstorno(ConfirmacaoDePagamento confirmacaoDePagamento, ResponseApiPagamentoEstornar response) {
		if (response.erro()) {
			log.info(String.format("MobiPix - erro no estorno: paymentId: %s", confirmacaoDePagamento.getCodigoMobiPixCancelamento()));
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
		// localAuthCode is the operation number of the first outbound ticket, so the outbound list
		// must hold at least one ticket or get(0) throws.
		extras.put("localAuthCode", confirmacaoDePagamento.getLsPassagemIda().get(0).getNumOperacion());
		extras.put("voucherId", confirmacaoDePagamento.getCodigoMobiPixPagamento());
		extras.put("tickets", getRequestBodyTikectMoPix(confirmacaoDePagamento));

		return extras;
	}

	/**
	 * Outbound lines come first, then return lines. The outbound list is a new ArrayList, so
	 * appending to it leaves the confirmation's own lists untouched.
	 */
	private List<RequestBodyTicketMobiPix> getRequestBodyTikectMoPix(ConfirmacaoDePagamento confirmacaoDePagamento) {
		List<RequestBodyTicketMobiPix> listRequestBodyTicketMobiPix = createRequestBodyTicketMobiPix(confirmacaoDePagamento.getLsPassagemIda());
		listRequestBodyTicketMobiPix.addAll(createRequestBodyTicketMobiPix(confirmacaoDePagamento.getLsPassagemVolta()));

		return listRequestBodyTicketMobiPix;
	}

	/**
	 * A null or empty list gives an empty, mutable list rather than null, so the caller can addAll
	 * without checks. Each ticket adds one line built from its trip, so two tickets on one trip
	 * give two equal lines.
	 */
	private List<RequestBodyTicketMobiPix> createRequestBodyTicketMobiPix(List<Passagem> listPassagens) {
		List<RequestBodyTicketMobiPix> listRequestBodyTicketMobiPixByPassagem = new ArrayList<RequestBodyTicketMobiPix>();

		if (hasPassagemByList(listPassagens)) {
			for (Passagem passagem : listPassagens) {
				RequestBodyTicketMobiPix requestBodyTicketMobiPix = new RequestBodyTicketMobiPix(passagem.getViagem());
				listRequestBodyTicketMobiPixByPassagem.add(requestBodyTicketMobiPix);
			}
		}

		return listRequestBodyTicketMobiPixByPassagem;
	}

	private Boolean hasPassagemByList(List<Passagem> listPassagens) {
		return ObjectUtil.isNotNull(listPassagens) && !listPassagens.isEmpty();
	}
}
