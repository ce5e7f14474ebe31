/*
 * Builds card payment and refund requests for the payment broker and applies its replies to a
 * ConfirmacaoDePagamento. The payment body combines the confirmation's amount, company and card
 * fields with the logged-in user's client and normalized address, plus a payment-form id read from
 * a system parameter. The reply's status and authorization are copied onto the confirmation, and
 * that authorization is what a later refund sends as the transaction code. Notifications map three
 * status strings to confirmation statuses, while the QR code hooks return null and 0.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.providers.pagseguro;

import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Endereco;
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
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoPagarDadosExtrasSitef;
import br.com.lanbemex.vendaweb.rjapi.servicos.vendabroker.RequestBodyVendaBrokerConfirmar;
import br.com.lanbemex.vendaweb.rjapi.servicos.vendabroker.ResponseApiVendaBroker;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.EstadosBrasileiros;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import java.math.BigDecimal;
import java.util.Map;

import org.apache.log4j.Logger;

public class PagseguroProvider extends RequestBodyPagamentoVendaBroker
		implements GatewayProvider {

	private static Logger log = Logger.getLogger(PagseguroProvider.class);

	public static final String PAGSEGURO_PROVIDER = "pagseguro";

	/**
	 * Resolved from the Spring context at construction; only getFormapagoId reads it.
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
		// Resolving the customer also sets the address country to BRA and converts a full state
		// name to its two-letter code before the address is copied into the body.
		ClienteApi clienteApi = getClienteApi();
		requestBodyPagamentoPagar.setEmpresaId(confirmacaoDePagamento.getEmpresaIdFromViagem());
		requestBodyPagamentoPagar.setFormapagoId(getFormapagoId());
		requestBodyPagamentoPagar.setValorTransacao(confirmacaoDePagamento.getValorFinalCompra());
		requestBodyPagamentoPagar.setDadosCliente(clienteApi);
		requestBodyPagamentoPagar.setEndereco(clienteApi.getEndereco());
		// The encrypted data and the card fields below are copied from the confirmation without
		// any check or transformation.
		requestBodyPagamentoPagar.setEncryptedData(confirmacaoDePagamento.getPagSeguroCardEncrypted());
		requestBodyPagamentoPagar.setMes(confirmacaoDePagamento.getMes());
		requestBodyPagamentoPagar.setAno(confirmacaoDePagamento.getAno());
		requestBodyPagamentoPagar.setCvv(confirmacaoDePagamento.getCvv());
		requestBodyPagamentoPagar.setNumero(confirmacaoDePagamento.getCartao());
		requestBodyPagamentoPagar.setTitular(confirmacaoDePagamento.getTitularCartao());
		requestBodyPagamentoPagar.setParcelas(confirmacaoDePagamento.getParcelas());
		requestBodyPagamentoPagar.setBandeira(confirmacaoDePagamento.getBandeira());
		return requestBodyPagamentoPagar;
	}

	private Integer getFormapagoId() {
		// Throws NumberFormatException if the parameter is absent or not an integer; both the
		// payment and the refund request depend on it.
		return Integer.parseInt(parametrosService.buscarValorPorChave("api_pagamento_pagseguro_id"));
	}

	@Override
	public ConfirmacaoDePagamento trataResponsePagamento(ConfirmacaoDePagamento confirmacaoDePagamento,
			ResponseApiVendaBroker responseVendaBroker) {
		ResponseApiPagamentoPagar response = responseVendaBroker.getComprovante();
		log.info("RJ API - Pagseguro - response: " + response.getExtra());
		// Both values are copied from the reply without any check on the status.
		confirmacaoDePagamento.setStatusOperacao(response.getStatusOperacao());
		// geraRequestEstorno later sends this authorization as the PagSeguro transaction code.
		confirmacaoDePagamento.setPagamentoAutorizacao(response.getPagamentoAutorizacao());
		return confirmacaoDePagamento;
	}

	@Override
	public Class<? extends ResponseApiPagamentoStatus> classResponseStatusPagamento() {
		return ResponseApiPagamentoStatusPagseguro.class;
	}

	@Override
	public boolean trataNotificacaoStatusPagamento(ConfirmacaoDePagamento confirmacaoDePagamento,
			NotificacaoStatusPagamento notificacao) {
		// Throws ClassCastException if the notification's status is not the PagSeguro status type
		// that classResponseStatusPagamento reports.
		ResponseApiPagamentoStatusPagseguro statusPagamentoPagseguro = (ResponseApiPagamentoStatusPagseguro) notificacao.getStatus();
		log.info("RJ API - Pagseguro - status pagamento: " + statusPagamentoPagseguro.getStatus());
		// Only CONFIRMADA returns true; NEGADO_ERRO and NEGADO_BLOQUEIO record their matching
		// status and return false, and any other string, the PIX statuses included, leaves the
		// status as it was and returns false. Matching ignores case, so confirmada also counts.
		if (statusPagamentoPagseguro.isTransacaoConfirmada()) {
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.CONFIRMADA);
			return true;
		} else if (statusPagamentoPagseguro.isTransacaoNegadoErro()) {
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.NEGADO_ERRO);
			return false;
		} else if (statusPagamentoPagseguro.isTransacaoNegadoBloqueio()) {
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.NEGADO_BLOQUEIO);
			return false;
		}
		return false;
	}

	@Override
	public Class<? extends ResponseApiPagamentoPagarDadosExtras> classResponseApiPagamentoPagarDadosExtras() {
		// Card replies are described by the Sitef extras class rather than by
		// ResponseApiPagamentoPagarDadosExtrasPagSeguro.
		return ResponseApiPagamentoPagarDadosExtrasSitef.class;
	}

	@Override
	public RequestBodyPagamentoEstornar geraRequestEstorno(ConfirmacaoDePagamento confirmacaoDePagamento) {
		int idFormaPagamento = getFormapagoId();
		BigDecimal valorEstornar = confirmacaoDePagamento.getValorTotalCancelamento();
		// The authorization stored by trataResponsePagamento serves as the transaction code; if no
		// payment reply was applied, the field holds whatever the confirmation had before.
		String pagseguroTransactionCode = confirmacaoDePagamento.getPagamentoAutorizacao();
		Integer empresaId = confirmacaoDePagamento.getEmpresaIdFromViagem();
		return new RequestBodyPagamentoEstornar(empresaId, pagseguroTransactionCode, idFormaPagamento, valorEstornar);
	}

	@Override
	public boolean trataResponseEstorno(ConfirmacaoDePagamento confirmacaoDePagamento,
			ResponseApiPagamentoEstornar response) {
		// An error result returns false before success is checked, and a response that reports
		// neither also returns false.
		if (response.erro()) {
			log.info("Paseguro - erro no estorno: paymentId: %s" + confirmacaoDePagamento.getReference());
			return false;
		}
		return response.sucesso();
	}

	@Override
	public Map<String, Object> extras() {
		// createRequestBodyPagamentoPagar never calls this, so card requests get no extras from
		// this provider.
		return null;
	}

	@Override
	public int defineTimeoutQrCode() {
		// Card payments have no QR code, and the timeout reported for them is 0.
		return 0;
	}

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
