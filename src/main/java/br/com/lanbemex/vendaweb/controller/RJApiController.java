/*
 * Exposes a VRaptor resource under /api that relays calls to the RJ API through RjApiService. Each
 * action turns its request parameters into a request-body object and hands it, with its ServicoApi
 * constant, to responde. responde posts the body and writes the answer as JSON, or turns an
 * RjApiException into an HTTP error status. buscaTrechos calls the service directly instead of
 * going through responde.
 */
package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Path;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.RjApiService;
import br.com.lanbemex.vendaweb.rjapi.ServicoApi;
import br.com.lanbemex.vendaweb.rjapi.requests.RequestBodyBloqueioPoltrona;
import br.com.lanbemex.vendaweb.rjapi.requests.RequestBodyBuscaCorridas;
import br.com.lanbemex.vendaweb.rjapi.requests.RequestBodyBuscaOnibus;
import br.com.lanbemex.vendaweb.rjapi.requests.RequestBodyConfirmarVenda;

import java.math.BigDecimal;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
@Path(value = "/api")
public class RJApiController {

	/**
	 * Per-request VRaptor result, handed in through the constructor; every action writes its
	 * response through it.
	 */
	private final Result result;
	
	private static Logger log = Logger.getLogger(RJApiController.class);
	
	@Autowired private RjApiService rjApiService;
	
	public RJApiController(Result result) {
		this.result = result;
	}
	
	@Get("/trechos/{empresaId}")
	public void buscaTrechos(String empresaId) {
		// The service already returns the API's JSON text; it is written as is (serializing it would
		// quote it into a JSON string).
		String response = rjApiService.buscarOrigenDestino(empresaId);
		result.use(Results.http()).addHeader("Content-Type", "application/json").body(response);
	}
	
	@Get("/corridas")
	public void buscaCorridas(String origem, String destino, String dataViagem, boolean isVolta) {
		
		RequestBodyBuscaCorridas corridas = new RequestBodyBuscaCorridas(origem, destino, dataViagem, isVolta);
		responde(ServicoApi.BUSCA_CORRIDA, corridas);
	}
	
	@Get("/onibus")
	public void buscaOnibus(String origem, String destino, String dataViagem, String servico, boolean isVolta) {
		
		RequestBodyBuscaOnibus onibus = new RequestBodyBuscaOnibus(origem, destino, dataViagem, servico, isVolta);
		responde(ServicoApi.BUSCA_ONIBUS, onibus);
	}
	
	/**
	 * All parameters arrive as text and are parsed into the numeric ids of RequestBodyBloqueioPoltrona;
	 * a non-numeric id fails the request.
	 */
	@Post("/poltronas:bloquear")
	public void bloqueiaPoltrona(String poltrona, String origem, String destino, String data, String servico
			                   , String categoriaId, String clienteId, String numOperacion) {
		
		// Integer.valueOf and Long.valueOf throw NumberFormatException for null as well as for
		// non-numeric text, so origem, destino and servico are mandatory. Only categoriaId and
		// clienteId are null-checked and may be left out. An empty string is not null, so
		// categoriaId="" still fails. The exception is raised before responde is called, so it is
		// not turned into a 502.
		RequestBodyBloqueioPoltrona bloqueio = new RequestBodyBloqueioPoltrona(poltrona, Integer.valueOf(origem), Integer.valueOf(destino), data,
				Long.valueOf(servico), categoriaId == null ? null : Integer.valueOf(categoriaId), clienteId == null ? null : Long.valueOf(clienteId),
				numOperacion);
		responde(ServicoApi.BLOQUEAR_POLTRONA, bloqueio);
	}

	/**
	 * Amounts and counts arrive as strings here and are parsed into the BigDecimal, Integer and Long
	 * fields of RequestBodyConfirmarVenda.
	 */
	@Post("/poltronas:confirmar")
	public void confirmarVenda(String autorizacao, String bandeiraCartao, String cartao, String titularCartao
			                 , String nomePassageiro, String documentoPassageiro, String tipoDocumentoPassageiro
			                 , String email
			                 , String formaPagamento, String idFormaPagamento
			                 , String localizador, String numParcelas
			                 , String porcentagem, String pricingId, String transacao
			                 , String valorTotalPagoCestaCompra) {
		
		// Arguments are positional and the first nine are Strings, so a swapped pair still
		// compiles; the order must follow the RequestBodyConfirmarVenda constructor. new
		// BigDecimal keeps the text's scale: "10.50" becomes 10.50 with scale 2, not 10.5.
		RequestBodyConfirmarVenda venda = new RequestBodyConfirmarVenda(autorizacao, bandeiraCartao, cartao, titularCartao, nomePassageiro,
				documentoPassageiro, tipoDocumentoPassageiro, email, formaPagamento, idFormaPagamento == null ? null : Integer.valueOf(idFormaPagamento),
				localizador, numParcelas == null ? null : Integer.valueOf(numParcelas), porcentagem == null ? null : new BigDecimal(porcentagem),
				pricingId == null ? null : Long.valueOf(pricingId), transacao,
				valorTotalPagoCestaCompra == null ? null : new BigDecimal(valorTotalPagoCestaCompra));
		responde(ServicoApi.CONFIRMAR_VENDA, venda);
	}

	/** Sends the request to the RJ API and writes its JSON answer, or its error status and body. */
	private void responde(ServicoApi servico, Object requisicao) {
		try {
			result.use(Results.http()).addHeader("Content-Type", "application/json").body(rjApiService.post(servico, requisicao));
		} catch (RjApiException e) {
			log.error("RJ API - " + servico.getUrl() + ": " + e.getMessage());
			// A status of zero or below falls back to 502: getCodigoStatus() 0 gives 502, while
			// 409 is passed through unchanged.
			result.use(Results.http()).setStatusCode(e.getCodigoStatus() > 0 ? e.getCodigoStatus() : 502);
			// The API's own error body is preferred; the exception message is sent only when no
			// response body was captured.
			result.use(Results.http()).body(e.getResponse() == null ? e.getMessage() : e.getResponse());
		}
	}
	
}
