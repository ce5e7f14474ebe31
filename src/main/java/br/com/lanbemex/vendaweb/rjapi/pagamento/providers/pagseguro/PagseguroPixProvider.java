/*
 * Builds PIX payment and refund requests for the payment broker and turns its replies into state
 * on a ConfirmacaoDePagamento. A payment request takes its amount and company from the
 * confirmation, the customer and address from the logged-in user, the payment-form id from a
 * system parameter, and an expiration date computed from another parameter. When the reply carries
 * QR code data, it fills in the QR code, the ids, a pending status and a display timeout. The
 * transaction code saved from that reply is what a later refund request sends. Status
 * notifications move the confirmation to authorized or not authorized.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.providers.pagseguro;

import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Endereco;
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
import br.com.lanbemex.vendaweb.rjapi.pagamento.providers.GatewayProvider;
import br.com.lanbemex.vendaweb.rjapi.servicos.vendabroker.RequestBodyVendaBrokerConfirmar;
import br.com.lanbemex.vendaweb.rjapi.servicos.vendabroker.ResponseApiVendaBroker;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.EstadosBrasileiros;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class PagseguroPixProvider extends RequestBodyPagamentoVendaBroker
		implements GatewayProvider {

	private static Logger log = Logger.getLogger(PagseguroPixProvider.class);

	public static final String PAGSEGURO_PIX_PROVIDER = "pagseguro_pix";
	/**
	 * Added to the configured PIX timeout in defineTimeoutQrCode, so the default of 180 yields
	 * 210.
	 */
	public static final int BUFFER_TIMEOUT_QRCODE = 30;

	/**
	 * Looked up from the Spring context each time a provider is constructed, so the context must
	 * already be available then; every parameter this class uses is read through it again on each
	 * call.
	 */
	private ParametrosService parametrosService = ApplicationContextHolder.getContext() 
	        .getBean(ParametrosService.class);

	@Override
	public RequestBodyVendaBrokerConfirmar geraRequestPagamento(ConfirmacaoDePagamento confirmacaoDePagamento) {
		RequestBodyPagamentoPagar requestBodyPagamentoPagar = createRequestBodyPagamentoPagar(confirmacaoDePagamento);
		return createRequestFullPagamentoVendaBroker(requestBodyPagamentoPagar, confirmacaoDePagamento);
	}

	private RequestBodyPagamentoPagar createRequestBodyPagamentoPagar(ConfirmacaoDePagamento confirmacaoDePagamento) {
		RequestBodyPagamentoPagar requestBodyPagamentoPagar = new RequestBodyPagamentoPagar();
		// getClienteApi sets the address country to BRA and the state to its two-letter form
		// before the client and address are placed in the body.
		ClienteApi clienteApi = getClienteApi();
		requestBodyPagamentoPagar.setValorTransacao(confirmacaoDePagamento.getValorFinalCompra());
		requestBodyPagamentoPagar.setEmpresaId(confirmacaoDePagamento.getEmpresaIdFromViagem());
		requestBodyPagamentoPagar.setFormapagoId(getFormapagoId());
		requestBodyPagamentoPagar.setDadosCliente(clienteApi);
		requestBodyPagamentoPagar.setEndereco(clienteApi.getEndereco());
		// The expiration timestamp is computed here, while the body is built, so it counts from
		// the moment the request is prepared.
		requestBodyPagamentoPagar.setExtras(extras());
		return requestBodyPagamentoPagar;
	}

	private Integer getFormapagoId() {
		// Integer.parseInt throws NumberFormatException when the parameter is absent or not an
		// integer, which stops request building, reply handling and refund building alike, since
		// all three call this.
		String buscarValorPorChave = parametrosService.buscarValorPorChave("api_pagamento_pagseguro_pix_id");
		return Integer.parseInt(buscarValorPorChave);
	}

	@Override
	public ConfirmacaoDePagamento trataResponsePagamento(ConfirmacaoDePagamento confirmacaoDePagamento,
			ResponseApiVendaBroker responseVendaBroker) {
		ResponseApiPagamentoPagar response = responseVendaBroker.getComprovante();
		// A null extra passes the cast and is then rejected by hasDataQrCodePagSeguro; an extra of
		// another class throws ClassCastException here.
		ResponseApiPagamentoPagarDadosExtrasPagSeguro dadosExtras = (ResponseApiPagamentoPagarDadosExtrasPagSeguro) response.getExtra();
		// Without QR code data the confirmation is returned untouched, keeping whatever status it
		// already had.
		if (hasDataQrCodePagSeguro(dadosExtras)) {
			log.info("RJ API - PagSeguroPixProvider - response: " + response.getExtra());
			PixQrCode pixQrCode = new PixQrCode(dadosExtras.getQrCodeString(), dadosExtras.getQrCodeBase64Image(), response.getPaymentId());
			confirmacaoDePagamento.setPixQrCode(pixQrCode);
			confirmacaoDePagamento.setIdFormaPagamento(getFormapagoId());
			confirmacaoDePagamento.setPaymentId(response.getPaymentId());
			// Stored so that geraRequestEstorno can later send it as the payment id of the refund.
			confirmacaoDePagamento.setPagseguroTransactionCode(response.getPagseguroTransactionCode());
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.PIX_PENDENTE_PAGAMENTO);
			// This timeout is the configured value plus the 30 buffer and is computed apart from
			// the expirationDate sent in the request: with both parameters unset, the QR code
			// expires 180 seconds after the request while the timeout is 210.
			int timeoutPixQrCode = defineTimeoutQrCode();
			confirmacaoDePagamento.setTimeoutPixQrCode(timeoutPixQrCode);
		}
		return confirmacaoDePagamento;
	}

    /**
     * True only when the extras exist and at least one QR field is non-null; one field is enough,
     * so PixQrCode may receive null for the other.
     */
    private Boolean hasDataQrCodePagSeguro(
            ResponseApiPagamentoPagarDadosExtrasPagSeguro responseDadosExtrasPagseguro) {
        Boolean hasDataExtra = ObjectUtil.isNotNull(responseDadosExtrasPagseguro);
        return hasDataExtra 
                && (ObjectUtil.isNotNull(responseDadosExtrasPagseguro.getQrCodeString())
                    || ObjectUtil.isNotNull(responseDadosExtrasPagseguro.getQrCodeBase64Image()));
    }

    @Override
    public Class<? extends ResponseApiPagamentoStatus> classResponseStatusPagamento() {
        return ResponseApiPagamentoStatusPagseguro.class;
    }

    @Override
    public Class<? extends ResponseApiPagamentoPagarDadosExtras> classResponseApiPagamentoPagarDadosExtras() {
        return ResponseApiPagamentoPagarDadosExtrasPagSeguro.class;
    }

	@Override
	public RequestBodyPagamentoEstornar geraRequestEstorno(ConfirmacaoDePagamento confirmacaoDePagamento) {
		int idFormaPagamento = getFormapagoId();
		BigDecimal valorEstornar = confirmacaoDePagamento.getValorTotalCancelamento();
		// Refunds reuse the transaction code saved by trataResponsePagamento; if that reply had no
		// QR data, the code was not set by this provider.
		String paymentId = confirmacaoDePagamento.getPagseguroTransactionCode();
		Integer empresaId = confirmacaoDePagamento.getEmpresaIdFromViagem();
		return new RequestBodyPagamentoEstornar(empresaId, paymentId, idFormaPagamento, valorEstornar);
	}

	@Override
	public boolean trataResponseEstorno(ConfirmacaoDePagamento confirmacaoDePagamento,
			ResponseApiPagamentoEstornar response) {
		// An error result returns false before success is checked, and a response that reports
		// neither also yields false.
		if (response.erro()) {
			log.info("PagSeguroPix - erro no estorno: paymentId: %s" + confirmacaoDePagamento.getPagseguroTransactionCode());
			return false;
		}
		
		return response.sucesso();
	}

	@Override
	public boolean trataNotificacaoStatusPagamento(ConfirmacaoDePagamento confirmacaoDePagamento,
			NotificacaoStatusPagamento notificacao) {
		// Throws ClassCastException if the notification's status is not the PagSeguro status type
		// that classResponseStatusPagamento reports.
		ResponseApiPagamentoStatusPagseguro statusPagamentoPixPagseguro = (ResponseApiPagamentoStatusPagseguro) notificacao.getStatus();
		log.info("RJ API - PagSeguroPix - status pagamento: " + statusPagamentoPixPagseguro.getStatus());
		// Only an authorized payment is marked authorized and returns true; denied and pending are
		// marked not authorized, and any other status string leaves the status as it was.
		if (statusPagamentoPixPagseguro.isPagamentoAutorizado()) {
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.PIX_AUTORIZADO_PAGAMENTO);
			return true;
		} else if (statusPagamentoPixPagseguro.isPagamentoNegadoOperadora()) {
		    confirmacaoDePagamento.setStatusOperacao(StatusOperacao.PIX_PAGAMENTO_CANCELADO_OU_NAO_AUTORIZADO);
			return false;
		} else if (statusPagamentoPixPagseguro.isTransacaoPixPendentePagamento()) {
            confirmacaoDePagamento.setStatusOperacao(StatusOperacao.PIX_PAGAMENTO_CANCELADO_OU_NAO_AUTORIZADO);
		    return false;
		}
		return false;
	}

	@Override
	public int defineTimeoutQrCode() {
		String timeoutParam = parametrosService.buscarValorPorChave("pagamento_pix_timeout");
		// An unset parameter falls back to 180, and a non-numeric one throws
		// NumberFormatException; for example, a value of 300 gives 330.
		int timeout = ObjectUtil.isNotNull(timeoutParam) ? Integer.parseInt(timeoutParam) : 180;
		return timeout + BUFFER_TIMEOUT_QRCODE;
	}

    @Override
    public Map<String, Object> extras() {
        Map<String, Object> extras = new HashMap<>();
        String validadeQrCode = defineValidadeQrCode();
        // The only entry this provider puts in the request extras.
        extras.put("expirationDate", validadeQrCode);
        return extras;
    }

	/**
	 * Por padrão é um timout de 180 segundos
	 */
    private String defineValidadeQrCode() {
        String validadeParam = parametrosService.buscarValorPorChave("pagamento_pix_data_validade");
        // Seconds added to the current time; null or empty uses 180, and anything else must parse
        // as an int or NumberFormatException is thrown.
        int validade = (validadeParam != null && !validadeParam.isEmpty())
            ? Integer.parseInt(validadeParam) : 180;

        ZoneOffset deslocamentoFusoHorario = ZoneOffset.ofHours(-3);
        // now() reads the clock at -03:00 whatever the server's zone; atOffset only attaches
        // -03:00 without shifting the time.
        LocalDateTime validadeComFuso = LocalDateTime.now(deslocamentoFusoHorario)
            .plusSeconds(validade)
            .atOffset(deslocamentoFusoHorario)
            .toLocalDateTime();
        // The pattern holds no zone, so the offset text -03:00 is appended by hand, giving the
        // form yyyy-MM-ddTHH:mm:ss.SSS-03:00.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");
        String validadeString = validadeComFuso.format(formatter) + deslocamentoFusoHorario.toString();
        return validadeString;
    }

	/**
	 * Fetches the logged-in user twice, once for the client and once for the address, and
	 * normalizes the address country and state before wrapping both.
	 */
	private ClienteApi getClienteApi() {
		Cliente cliente = UsuarioLogado.getUsuarioLogado().getCliente();
		Endereco endereco = UsuarioLogado.getUsuarioLogado().getEndereco();
		endereco.setPais("BRA");
		endereco.setEstado(convertNomeEstadoParaISO3166_2_BR(endereco.getEstado()));
		return new ClienteApi(cliente, endereco);
	}

	/**
	 * Se a string possuir mais de 2 caracteres, pegar do MAP o equivalente com 2 caracteres. Caso contrário, retornar a string original.
	 */
	private String convertNomeEstadoParaISO3166_2_BR(String nomeEstado) {
		// A missing state stays missing and a full name the map does not hold is kept as it is, so
		// the logged-in user's address, changed in place, never loses its state here.
		if (nomeEstado != null && nomeEstado.length() > 2) {
			return EstadosBrasileiros.ESTADOS_MAP.getOrDefault(nomeEstado, nomeEstado);
		}

		return nomeEstado;
	}
}
