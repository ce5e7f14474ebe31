/*
 * Builds the payment request for an Izipay Pix charge sent through the sale broker, and turns the
 * broker's replies into states on a ConfirmacaoDePagamento. geraRequestPagamento assembles the
 * body from system parameters, the order and the logged-in customer, including an expiry timestamp
 * computed in Luanda time. trataResponsePagamento reads the returned extras to mark the charge
 * pending or refused, and trataNotificacaoStatusPagamento later moves it to authorized or
 * cancelled. Numeric parameters are read through ParametrosService and parsed, so each must be
 * present and numeric or the call throws NumberFormatException.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.providers.izipaypix;

import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.rjapi.beans.ClienteApi;
import br.com.lanbemex.vendaweb.rjapi.pagamento.DadosPagamentoIzipayPix;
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

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class IzipayPixProvider extends RequestBodyPagamentoVendaBroker implements GatewayProvider{
	
	private static Logger log = Logger.getLogger(IzipayPixProvider.class);
	
	public static final String IZIPAY_PIX_PROVIDER = "izipay_pix";
	public static final String RJ_API_IZIPAY_PIX_PROVIDER = "izipayrestpix";
	
	/**
	 * Resolved from the Spring context when each instance is created, so the context must already
	 * be started before this provider is instantiated.
	 */
	private ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);

	@Override
	public RequestBodyVendaBrokerConfirmar geraRequestPagamento(ConfirmacaoDePagamento confirmacaoDePagamento) {
	
			// The inner payment body is built first and then wrapped with the order data by the
			// inherited createRequestFullPagamentoVendaBroker.
			RequestBodyPagamentoPagar requestBodyPagamentoPagar = 
					createRequestBodyPagamentoPagar(confirmacaoDePagamento);
			return createRequestFullPagamentoVendaBroker(requestBodyPagamentoPagar, confirmacaoDePagamento);
	}

	private RequestBodyPagamentoPagar createRequestBodyPagamentoPagar(ConfirmacaoDePagamento confirmacaoDePagamento) {
		
		RequestBodyPagamentoPagar requestBodyPagamentoPagar =  new RequestBodyPagamentoPagar();
		requestBodyPagamentoPagar.setFormapagoId(getFormapagoIdIzipayPix());
		requestBodyPagamentoPagar.setEmpresaId(confirmacaoDePagamento.getEmpresaIdFromViagem());
		requestBodyPagamentoPagar.setValorTransacao(confirmacaoDePagamento.getValorFinalCompra());
		// Customer data comes from the session user, so this needs a logged-in user with a
		// customer attached.
		requestBodyPagamentoPagar.setDadosCliente(new ClienteApi(UsuarioLogado.getUsuarioLogado().getCliente()));
		// The expiry minutes are read from parameters and turned into an absolute Luanda date-time
		// string inside the extras map.
		requestBodyPagamentoPagar.setExtras(extras(confirmacaoDePagamento,
				getMinutosParaExpirarPagamento(confirmacaoDePagamento)));
		// The "tempo_status_max_retries" parameter becomes the status-check time sent in the
		// request body.
		requestBodyPagamentoPagar.setTempoChecagemStatusPagamento
							(Long.parseLong(parametrosService.buscarValorPorChave("tempo_status_max_retries")));
		return requestBodyPagamentoPagar;
		
	}
	
	private Integer getFormapagoIdIzipayPix() {
		return Integer.parseInt(parametrosService.buscarValorPorChave("api_pagamento_izipay_pix_id"));
	}

	@Override
	public ConfirmacaoDePagamento trataResponsePagamento(ConfirmacaoDePagamento confirmacaoDePagamento, 
			ResponseApiVendaBroker responseApiVendaBroker) {
		
		ResponseApiPagamentoPagar response = responseApiVendaBroker.getComprovante();
		// The cast assumes the broker deserialized the extras as the Izipay Pix type, which
		// classResponseApiPagamentoPagarDadosExtras declares; any other type throws
		// ClassCastException.
		ResponseApiPagamentoPagarDadosExtrasIzipayPix dadosExtrasIzipayPix = 
				(ResponseApiPagamentoPagarDadosExtrasIzipayPix) response.getExtra();
		
		log.info("RJ API - Izipay - response: " + response.getExtra());
		
		// A non-null validade is the only sign that a charge was issued; missing extras or a
		// missing validade mark the payment as cancelled or not authorized, with no Pix data
		// attached.
		if(hasDataValidadeIzipayPix(dadosExtrasIzipayPix)) {
			confirmacaoDePagamento.setIdFormaPagamento(getFormapagoIdIzipayPix());
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.PIX_PENDENTE_PAGAMENTO);
			
			DadosPagamentoIzipayPix dadosPagamentoIzipayPix = new DadosPagamentoIzipayPix();
			dadosPagamentoIzipayPix.setValor(dadosExtrasIzipayPix.getMontante());
			dadosPagamentoIzipayPix.setEntidade(dadosExtrasIzipayPix.getEntidade());
			// The reference stored for the payer comes from the receipt's authorization field, not
			// from the extras.
			dadosPagamentoIzipayPix.setReferencia(response.getPagamentoAutorizacao());
			dadosPagamentoIzipayPix.setDataExpiracaoPagamento(dadosExtrasIzipayPix.getValidade());
			confirmacaoDePagamento.setDadosPagamentoIzipayPix(dadosPagamentoIzipayPix);
		} else {
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.PIX_PAGAMENTO_CANCELADO_OU_NAO_AUTORIZADO);
		}
		
		return confirmacaoDePagamento;
	}
	
	private Boolean hasDataValidadeIzipayPix(ResponseApiPagamentoPagarDadosExtrasIzipayPix responseDadosExtrasIzipayPix) {
		return ObjectUtil.isNotNull(responseDadosExtrasIzipayPix) && 
					ObjectUtil.isNotNull(responseDadosExtrasIzipayPix.getValidade());
	}


	@Override
	public Class<? extends ResponseApiPagamentoStatus> classResponseStatusPagamento() {
		return ResponseApiPagamentoStatusIzipayPix.class;
	}


	@Override
	public boolean trataNotificacaoStatusPagamento(ConfirmacaoDePagamento confirmacaoDePagamento,
			NotificacaoStatusPagamento notificacao) {
		
		ResponseApiPagamentoStatusIzipayPix statusPagamentoIzipayPix = 
				(ResponseApiPagamentoStatusIzipayPix) notificacao.getStatus();
		
		log.info("RJ API - IzipayPixProvider - status pagamento: " + statusPagamentoIzipayPix.getStatus());
		
		// Only an authorized status returns true. DEVOLVIDA sets the cancelled state and returns
		// false; any other status, including pending, leaves the confirmation untouched and
		// returns false so it can keep waiting.
		if(statusPagamentoIzipayPix.isPagamentoAutorizado()) {
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.PIX_AUTORIZADO_PAGAMENTO);
			return true;
		} else if(statusPagamentoIzipayPix.isPagamentoCancelado()) {
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.PIX_PAGAMENTO_CANCELADO_OU_NAO_AUTORIZADO);
			return false;
		} else {
			return false;
		}
		
	}

	
	
	@Override
	public Class<? extends ResponseApiPagamentoPagarDadosExtras> classResponseApiPagamentoPagarDadosExtras() {
		return ResponseApiPagamentoPagarDadosExtrasIzipayPix.class;
	}


	@Override
	public RequestBodyPagamentoEstornar geraRequestEstorno(ConfirmacaoDePagamento confirmacaoDePagamento) {
		return null;
	}

	@Override
	public boolean trataResponseEstorno(ConfirmacaoDePagamento confirmacaoDePagamento,
			ResponseApiPagamentoEstornar response) {
		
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
	
	private Map<String, Object> extras(ConfirmacaoDePagamento confirmacaoDePagamento,
			Long tempoExpiracaoPagamento) {
		Map<String, Object> extras = new HashMap<String, Object>();
		// Takes the operation number from the first outbound passage, so an empty list throws
		// IndexOutOfBoundsException.
		extras.put("numOperacion", formatarNumOperacion(confirmacaoDePagamento.getLsPassagemIda().get(0).getNumOperacion()));
		extras.put("validadeReferencia", createDateValidadeReferencia(tempoExpiracaoPagamento));
		return extras;
	}
	
	// Keeps only the last 9 characters of the operation number
	private static String formatarNumOperacion(String numOperacion) {
        // Example: "ABC1234567890" (13 characters) yields "234567890"; an 8-character value is
        // returned unchanged, and a null value throws NullPointerException.
        if (numOperacion.length() >= 9) {
            return numOperacion.substring(numOperacion.length() - 9);
        }
        return numOperacion;
    }
	
	private String createDateValidadeReferencia(Long tempoExpiracaoPagamento) {
		// The result carries no zone. For example, at 23:50 Luanda time with 30 minutes, the
		// string holds the next day's date and 00:20.
		LocalDateTime dataExpiracaoPagamento = createLocalDateTimeAngola(tempoExpiracaoPagamento);
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");
		return dataExpiracaoPagamento.format(formatter);
	}

	private LocalDateTime createLocalDateTimeAngola(Long tempoExpiracaoPagamento) {
		ZoneId zoneId = ZoneId.of("Africa/Luanda");
		// The clock is read in the Africa/Luanda zone rather than the server default, so the
		// expiry does not depend on where the server runs.
		ZonedDateTime nowInAngola = ZonedDateTime.now(zoneId);
		ZonedDateTime expirationTime = nowInAngola.plusMinutes(tempoExpiracaoPagamento);
		LocalDateTime dataExpiracaoPagamento = expirationTime.toLocalDateTime();
		return dataExpiracaoPagamento;
	}

	private Long getMinutosParaExpirarPagamento(ConfirmacaoDePagamento confirmacaoDePagamento) {
		Long tempoExpiracaoPagamento = Long.parseLong(parametrosService.buscarValorPorChave
				("tempo_expiracao_pagamento_izipay_pix"));
		return tempoExpiracaoPagamento;
	}
	
	
}
