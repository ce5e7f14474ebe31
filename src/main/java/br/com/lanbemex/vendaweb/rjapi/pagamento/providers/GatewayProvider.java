/*
 * Defines what each payment gateway supplies to the payment flow. A gateway builds the broker
 * confirm request from a ConfirmacaoDePagamento, then reads the broker response back into a
 * confirmation. It likewise builds an estorno request and turns its response into a boolean, and
 * it handles status notifications. It also names the response classes for status and extra payment
 * data, and gives a QR code timeout and a map of extras.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.providers;

import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.rjapi.pagamento.NotificacaoStatusPagamento;
import br.com.lanbemex.vendaweb.rjapi.pagamento.RequestBodyPagamentoEstornar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoEstornar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoPagarDadosExtras;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoStatus;
import br.com.lanbemex.vendaweb.rjapi.servicos.vendabroker.RequestBodyVendaBrokerConfirmar;
import br.com.lanbemex.vendaweb.rjapi.servicos.vendabroker.ResponseApiVendaBroker;

import java.util.Map;

public interface GatewayProvider {

	RequestBodyVendaBrokerConfirmar geraRequestPagamento(ConfirmacaoDePagamento confirmacaoDePagamento);
	
	ConfirmacaoDePagamento trataResponsePagamento(ConfirmacaoDePagamento confirmacaoDePagamento, ResponseApiVendaBroker responseVendaBroker);
	
	/**
	 * Returns a class rather than an instance, so each gateway names its own subtype of
	 * ResponseApiPagamentoStatus.
	 */
	Class< ? extends ResponseApiPagamentoStatus> classResponseStatusPagamento();
	
	Class<? extends ResponseApiPagamentoPagarDadosExtras> classResponseApiPagamentoPagarDadosExtras();
	
	RequestBodyPagamentoEstornar geraRequestEstorno(ConfirmacaoDePagamento confirmacaoDePagamento);
	
	boolean trataResponseEstorno(ConfirmacaoDePagamento confirmacaoDePagamento, ResponseApiPagamentoEstornar response);
	
	boolean trataNotificacaoStatusPagamento(ConfirmacaoDePagamento confirmacaoDePagamento, NotificacaoStatusPagamento notificacao);
	
	int defineTimeoutQrCode();
	
	Map<String, Object> extras();
	
}
