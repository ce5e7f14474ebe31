package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Path;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.serialization.JSONSerialization;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.vendaweb.rjapi.RjApiService;
import br.com.lanbemex.vendaweb.rjapi.requests.RequestBodyBuscaCorridas;
import br.com.lanbemex.vendaweb.rjapi.requests.RequestBodyBuscaOnibus;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * VRaptor resource; every route below is served under the "/api" prefix and writes its answer as
 * JSON through the injected Result.
 */
@Resource
@Path(value = "/api")
public class RJApiController {

	private final Result result;
	
	private static Logger log = Logger.getLogger(RJApiController.class);
	
	/**
	 * Field-injected by Spring after construction, so it is null inside the constructor and must
	 * not be used there.
	 */
	@Autowired private RjApiService rjApiService;
	
	/**
	 * VRaptor supplies the Result per request through this constructor; it is final so each
	 * handler writes to the same request's output.
	 */
	public RJApiController(Result result) {
		this.result = result;
	}
	
	/**
	 * empresaId comes from the path segment and is passed through as text without any conversion
	 * or check.
	 */
	@Get("/trechos/{empresaId}")
	public void buscaTrechos(String empresaId) {
		// The service already returns a String, so withoutRoot() keeps the JSON output from being
		// wrapped in an extra root key.
		String response = rjApiService.buscarOrigenDestino(empresaId);
		((JSONSerialization) result.use(Results.json())).withoutRoot().from(response).serialize();
	}
	
	@Get("/corridas")
	public void buscaCorridas(String origem, String destino, String dataViagem, boolean isVolta) {
		
		// Built from the query parameters but not yet sent anywhere; the response below is always
		// an empty string.
		RequestBodyBuscaCorridas corridas = new RequestBodyBuscaCorridas(origem, destino, dataViagem, isVolta);
		
		// FIXME fazer chamada pra api de busca corridas
		
		String response = "";
		((JSONSerialization) result.use(Results.json())).withoutRoot().from(response).serialize();
	}
	
	@Get("/onibus")
	public void buscaOnibus(String origem, String destino, String dataViagem, String servico, boolean isVolta) {
		
		// Same pattern as the trips search: the request body is built, but the reply is always an
		// empty string.
		RequestBodyBuscaOnibus onibus = new RequestBodyBuscaOnibus(origem, destino, dataViagem, servico, isVolta);
		
		// FIXME fazer chamada pra api de busca de onibus
		
		String response = "";
		((JSONSerialization) result.use(Results.json())).withoutRoot().from(response).serialize();
	}
	
	/**
	 * All parameters arrive as text, while RequestBodyBloqueioPoltrona holds numeric ids, so any
	 * future call needs parsing and a rule for bad input.
	 */
	@Post("/poltronas:bloquear")
	public void bloqueiaPoltrona(String poltrona, String origem, String destino, String data, String servico
			                   , String categoriaId, String clienteId, String numOperacion) {
		
		// FIXME fazer chamada pra api de bloqueio de poltronas
		
		String response = "";
		((JSONSerialization) result.use(Results.json())).withoutRoot().from(response).serialize();
	}

	/**
	 * Amounts and counts arrive as strings here, but RequestBodyConfirmarVenda expects BigDecimal,
	 * Integer and Long for them.
	 */
	@Post("/poltronas:confirmar")
	public void confirmarVenda(String autorizacao, String bandeiraCartao, String cartao, String titularCartao
			                 , String nomePassageiro, String documentoPassageiro, String tipoDocumentoPassageiro
			                 , String email
			                 , String formaPagamento, String idFormaPagamento
			                 , String localizador, String numParcelas
			                 , String porcentagem, String pricingId, String transacao
			                 , String valorTotalPagoCestaCompra) {
		
		// FIXME fazer chamada pra api de confirmacao de venda
		
		String response = "";
		((JSONSerialization) result.use(Results.json())).withoutRoot().from(response).serialize();
	}
	
}
