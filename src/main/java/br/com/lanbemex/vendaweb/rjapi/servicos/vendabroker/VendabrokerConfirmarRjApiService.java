/*
 * Sends sale payment and confirmation requests to the vendabroker/confirmar endpoint and parses
 * the reply. pagar and confirmar each first attach a ClientVendaBroker to the request. That client
 * holds the logged-in user's client id and, for pagar only, a notification queue and a
 * status-check interval. They then post the request and parse the JSON with a Gson instance built
 * for that call. The parser has a type adapter that turns the gateway-specific extra payment data
 * into the concrete class named by the GatewayProvider. Checked IOException and TimeoutException
 * from building the client are logged and rethrown as RjApiException. RjApiException thrown by the
 * post reaches the caller unchanged. The order matters: the client must be set on the request
 * before the post, or the API receives no client data.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.vendabroker;

import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.beans.ClientVendaBroker;
import br.com.lanbemex.vendaweb.rjapi.pagamento.DadosExtrasDeserializer;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoPagarDadosExtras;
import br.com.lanbemex.vendaweb.rjapi.pagamento.providers.GatewayProvider;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("vendabrokerConfirmarRjApiService")
public class VendabrokerConfirmarRjApiService {
	
	private static Logger log = Logger.getLogger(VendabrokerConfirmarRjApiService.class);

	@Autowired
	private RjApiClient rjApiClient;

	private static final String SERVICO_VENDABROKER_CONFIRMAR = "vendabroker/confirmar";

	/**
	 * Besides the request, the caller supplies the gateway that decides the extra-data class, and
	 * the name of a temporary notification queue.
	 */
	public ResponseApiVendaBroker pagar(RequestBodyVendaBrokerConfirmar requestPagamento, GatewayProvider gatewayProvider, String filaTemporariaNotificacao) throws RjApiException{
		ClientVendaBroker clientVendaBroker=null;
		try {
			// The status-check interval is read from the payment section of the request, so
			// getPagamento() must not be null here.
			Long tempoChecagemStatus = requestPagamento.getPagamento().getTempoChecagemStatusPagamento();
			clientVendaBroker = getClientVendaBroker(filaTemporariaNotificacao,	tempoChecagemStatus);
		} catch (IOException e) {
			log.error("RJAPI - Erro ClientVendaBroker: erro na comunicacao com servidor de mensageria", e);
			throw new RjApiException("Ocorreu um erro ao iniciar o processo de pagamento");
		} catch (TimeoutException e) {
			log.error("RJAPI - Erro ClientVendaBroker: erro na comunicacao com servidor de mensageria", e);
			throw new RjApiException("Ocorreu um erro ao iniciar o processo de pagamento");
		}
		requestPagamento.setCliente(clientVendaBroker);
		// The post returns the raw JSON body, which is parsed below rather than by the client.
		String response = rjApiClient.post(SERVICO_VENDABROKER_CONFIRMAR, requestPagamento);
		Class<? extends ResponseApiPagamentoPagarDadosExtras> clazz = gatewayProvider.classResponseApiPagamentoPagarDadosExtras();
		// The adapter is registered for the abstract extra-data type, and DadosExtrasDeserializer
		// builds the gateway's concrete class. A new Gson is built on each call, so parsing keeps
		// no state between requests.
		ResponseApiVendaBroker retornoApi = new GsonBuilder().registerTypeAdapter(ResponseApiPagamentoPagarDadosExtras.class, new DadosExtrasDeserializer<ResponseApiPagamentoPagarDadosExtras>(clazz)).create().fromJson(response, ResponseApiVendaBroker.class);
		return retornoApi;
	}

	/**
	 * Same post and parsing as pagar, but the client is built with no notification queue and no
	 * check interval.
	 */
	public ResponseApiVendaBroker confirmar(RequestBodyVendaBrokerConfirmar requestConfirmacao, GatewayProvider gatewayProvider) throws RjApiException{
		try {
			requestConfirmacao.setCliente(getClientVendaBroker(null, null));
		} catch (IOException e) {
			log.error("RJAPI - Erro ClientVendaBroker: erro na comunicacao com servidor de mensageria", e);
			throw new RjApiException("Ocorreu um erro ao iniciar o processo de pagamento");
		} catch (TimeoutException e) {
			log.error("RJAPI - Erro ClientVendaBroker: erro na comunicacao com servidor de mensageria", e);
			throw new RjApiException("Ocorreu um erro ao iniciar o processo de pagamento");
		}
		String response = rjApiClient.post(SERVICO_VENDABROKER_CONFIRMAR, requestConfirmacao);
		Class<? extends ResponseApiPagamentoPagarDadosExtras> clazz = gatewayProvider.classResponseApiPagamentoPagarDadosExtras();
		ResponseApiVendaBroker retornoApi = new GsonBuilder().registerTypeAdapter(ResponseApiPagamentoPagarDadosExtras.class, new DadosExtrasDeserializer<ResponseApiPagamentoPagarDadosExtras>(clazz)).create().fromJson(response, ResponseApiVendaBroker.class);
		return retornoApi;
	}

	/**
	 * Builds the broker client from the current user. The extras map has a single key,
	 * "dados.clienteId", holding the client id as a string.
	 */
	private ClientVendaBroker getClientVendaBroker(String filaTemporariaNotificacao, Long tempoChecagemStatus) throws IOException, TimeoutException {
		Map<String, Object> dadosExtras = new HashMap<>();
		// A logged-in user with a non-null client id is required, because toString is called on
		// the id.
		dadosExtras.put("dados.clienteId", UsuarioLogado.getUsuarioLogado().getClienteId().toString());
		 return new ClientVendaBroker(filaTemporariaNotificacao,dadosExtras,tempoChecagemStatus);
	}
}
