/*
 * Contract that each payment gateway implements for PagamentoRjApi and the notification handling.
 * A payment builds the request with geraRequestPagamento and then interprets the API answer with
 * trataResponsePagamento. A refund pairs geraRequestEstorno with trataResponseEstorno in the same
 * way. The two class methods tell deserialization which concrete status and extras classes to
 * build.
 */
package br.com.lanbemex.vendaweb.pagamento.rjapi;

import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.rjapi.pagamento.RequestBodyPagamentoEstornar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.RequestBodyVendaBrokerConfirmar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoEstornar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoPagarDadosExtras;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoStatus;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiVendaBroker;

import java.util.Map;

public interface GatewayProvider {

	RequestBodyVendaBrokerConfirmar geraRequestPagamento(ConfirmacaoDePagamento confirmacaoDePagamento);
	
	ConfirmacaoDePagamento trataResponsePagamento(ConfirmacaoDePagamento confirmacaoDePagamento, ResponseApiVendaBroker response);
	
	Class<? extends ResponseApiPagamentoStatus> classResponseStatusPagamento();
	
	Class<? extends ResponseApiPagamentoPagarDadosExtras> classResponseApiPagamentoPagarDadosExtras();

	RequestBodyPagamentoEstornar geraRequestEstorno(ConfirmacaoDePagamento confirmacaoDePagamento);

	boolean trataResponseEstorno(ConfirmacaoDePagamento confirmacaoDePagamento, ResponseApiPagamentoEstornar response);

	/**
	 * NupayProvider returns true only for an authorized or completed payment, and false for
	 * cancelled, failed or still pending ones.
	 */
	boolean trataNotificacaoStatusPagamento(ConfirmacaoDePagamento confirmacaoDePagamento,
			NotificacaoStatusPagamento statusPagamento);
	
	/**
	 * NupayProvider adds a fixed buffer to the configured Pix timeout.
	 */
	int defineTimeoutQrCode();

	/**
	 * Key/value pairs sent along with the payment request; NupayProvider fills them from
	 * geraRequestPagamento.
	 */
	Map<String, Object> extras();
	
}
